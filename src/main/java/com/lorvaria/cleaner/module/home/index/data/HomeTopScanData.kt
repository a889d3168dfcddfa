/*
 * Holds the home page's top scan data: a numeric file size, a state code, the current app name,
 * the size as display text and an optional pair for its unit.
 */
package com.lorvaria.cleaner.module.home.index.data

import kotlin.Pair

import unnamed.StringDecoder

/**
 * 首页顶部扫描相关数据
 */
data class HomeTopScanData(var fileSize:Long, var state: Int, var currentAppName:String, var fileSizeText:String, var fileSizeUnit:Pair<String,String>?) {

   /**
    * Declared in the class body, so the generated equals, hashCode and copy leave it out, and the
    * toString below omits it too.
    */
   var unitStr = StringDecoder.decode("")

    override fun toString(): String {

        val sb = StringBuilder()
        sb.append(StringDecoder.decode(""))
                .append(fileSize)
        sb.append(StringDecoder.decode(""))
                .append(state)
        sb.append(StringDecoder.decode(""))
                .append(currentAppName)
        sb.append(StringDecoder.decode(""))
                .append(fileSizeText)
        sb.append(StringDecoder.decode(""))
                .append(fileSizeUnit)
        sb.append(")")

        return sb.toString()

    }
}
