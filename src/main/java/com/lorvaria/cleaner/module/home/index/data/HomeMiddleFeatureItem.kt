/*
 * Holds one entry of the home page's middle feature list. The entry has a title, an optional
 * styled message, an icon number, a route path and a cleanable flag, and toString joins all of
 * these into one line.
 */
package com.lorvaria.cleaner.module.home.index.data

import android.text.Spanned

import unnamed.StringDecoder

/**
 * 首页中间功能列表项
 *
 */
data class HomeMiddleFeatureItem(var title:String,
                                 var msg:Spanned?,
                                 var icon:Int,
                                 var routerPath:String, //路由格式
                                 var cleanable:Boolean) //是否是可清理项

{

    /**
     * Replaces the generated data-class toString by appending a decoded label before each field. A
     * null msg prints as null, and the text ends with a closing parenthesis.
     */
    override fun toString(): String {

        val sb = StringBuilder()
        sb.append(StringDecoder.decode(""))
                .append(title)
        sb.append(StringDecoder.decode(""))
                .append(msg)
        sb.append(StringDecoder.decode(""))
                .append(icon)
        sb.append(StringDecoder.decode(""))
                .append(routerPath)
        sb.append(StringDecoder.decode(""))
                .append(cleanable)
        sb.append(")")

        return sb.toString()

    }
}
