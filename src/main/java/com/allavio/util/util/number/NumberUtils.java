/*
 * Formats a float with a DecimalFormat pattern supplied by the caller, and rounds doubles and
 * floats to int through a BigDecimal built from their decimal string form. doubleToint takes a
 * BigDecimal rounding-mode constant.
 */
package com.allavio.util.util.number;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class NumberUtils {

    /**
     * 按指定格式格式化float
     * @param value
     * @return
     */
    public static String  floatToDecimal( float value,String formatStyle){
        DecimalFormat   df   =new DecimalFormat(formatStyle);
        return df.format(value);
    }
    /**
     * 四舍五入取整
     * @param d
     * @return
     */
    public static int doubleTointUp(double d){
        return  doubleToint(d,4);
    }

    /**
     * 根据规则取整
     * @param d
     * @param roundingmode  0远离零，1趋向零，2向上，3向下，4四舍五入
     * @return
     */
    public static int doubleToint(double d,int roundingmode){
        int ceil=0;
        try {
            // With mode 4 (half-up), 2.5 becomes 3 and -2.5 becomes -3.
            BigDecimal b = new BigDecimal(String.valueOf(d));
            // NaN, infinities and results outside int range raise NumberFormatException, which the
            // empty catch absorbs, so the method returns 0.
            ceil = Integer.parseInt(b.setScale(0, roundingmode).toString());
        }catch (NumberFormatException e){
        }
        return ceil;
    }
     // 四舍五入取整
    public  static int roundUp(float price ) {
        int               a;
        BigDecimal b = new BigDecimal(String.valueOf(price));
        BigDecimal b2   = b.setScale(0, RoundingMode.HALF_UP);
        a=b2.intValue();
        return a;
    }
}
