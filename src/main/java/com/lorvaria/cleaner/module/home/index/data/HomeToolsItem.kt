/*
 * Carries one row of the home tools list: title, styled message, icon number, button text, button
 * state and the Uri it routes to. The button state chooses the button's text color, and toString
 * joins every field.
 */
package com.lorvaria.cleaner.module.home.index.data

import android.graphics.Color
import android.net.Uri
import android.text.Spanned

import unnamed.StringDecoder

/**
 * 首页工具列表项数据bean
 *
 */
data class HomeToolsItem(var title:String, var msgSpannable: Spanned, var icon:Int, var buttonText:String, var buttonState: Int, var routerUri: Uri){

    /**
     * 按扭上的文本字体颜色
     */
    fun getButtonTextColor(): Int {
        // States 1 and 3 each get their own color, and every other state falls to the else branch;
        // the color text is decoded and parsed again on each call.
        return when(buttonState){
            1->Color.parseColor(StringDecoder.decode(""))
            3->Color.parseColor(StringDecoder.decode(""))
            else->Color.parseColor(StringDecoder.decode(""))
        }
    }

    override fun toString(): String {

        val sb = StringBuilder()
        sb.append(StringDecoder.decode(""))
                .append(title)
        sb.append(StringDecoder.decode(""))
                .append(msgSpannable)
        sb.append(StringDecoder.decode(""))
                .append(icon)
        sb.append(StringDecoder.decode(""))
                .append(buttonText)
        sb.append(StringDecoder.decode(""))
                .append(buttonState)
        sb.append(StringDecoder.decode(""))
                .append(routerUri)
        sb.append(")")

        return sb.toString()
    }
}
