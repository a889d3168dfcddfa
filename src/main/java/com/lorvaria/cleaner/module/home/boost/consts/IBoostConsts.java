/*
 * Holds the boost feature's constants in nested interfaces whose fields are implicitly public
 * static final, so they are read without an instance. String values come from StringDecoder when
 * each interface is initialized.
 */
package com.lorvaria.cleaner.module.home.boost.consts;

import java.util.ArrayList;

import unnamed.StringDecoder;

/**
 * 加速的常量配置
 */
public interface IBoostConsts {

    interface TextConsts {
        String text = StringDecoder.decode("");
    }
     
    /**
     * 结果码
     */
    interface ResultCodes {
        int statusBase = 30400;
        int status30100 = 30100;
        int status30101 = 30101;
        int status30102 = 30102;
        int status30200 = 30200;
        int status30202 = 30202;
        int status30201 = 30201;
        int status30300 = 30300;
        int status30301 = 30301;
        int status30401 = 30401;
        int status30402 = 30402;
        int status30403 = 30403;
        int status30505 = 30505;
        int status30504 = 30504;
        int status30506 = 30506;
        int status30507 = 30507;
        int status30700 = 30700;
        int status30600 = 30600;
        int status30701 = 30701;
    }

    /**
     * 文本常量
     */
    interface LabelConsts {
        String titleText = StringDecoder.decode("");
        String subtitleText = StringDecoder.decode("");
        String messageText = StringDecoder.decode("");
        String buttonText = StringDecoder.decode("");
        String tipText = StringDecoder.decode("");
        String hintText = StringDecoder.decode("");
        String footerText = StringDecoder.decode("");
    }

    /**
     * 模式常量
     */
    interface ModeConsts {
        int modeOne = 1;
        int modeTwo = 2;
        int modeThree = 3;
        int modeFour = 4;
    }

    /**
     * 数字常量（数量等）
     */
    interface ThresholdConsts {
        int lowLevel = 1;
        int minLevel = 1;
        int midLevel = 2;
        /**
         * These are stored as double, so they compare with fractional percentages without a cast.
         */
        double lowPercent = 40;
        double highPercent = 60;
        int maxCount = 2;
        int minCount = 1;
        /**
         * The product is evaluated in int arithmetic (104857600 here and 314572800 below) and then
         * widened to double; both values fit in an int, so nothing overflows.
         */
        double smallSize = 100 * 1024 * 1024;
        double largeSize = 300 * 1024 * 1024;
        int retryCount = 2;
    }

     
    /**
     * Double-brace initialization builds an anonymous ArrayList subclass that adds one decoded
     * entry; as an interface field it is static final, so all callers share this one list.
     */
    ArrayList<String> defaultList = new ArrayList<String>() {{
        add(StringDecoder.decode(""));
    }};

}
