package com.allavio.widget.util;

import java.math.BigDecimal;

/**
 * 数字处理工具类
 */
public class NumberUtils {


    /**
     * （相对）精确的除法运算。当发生除不尽的情况时，由scale参数指
     * 定精度，以后的数字四舍五入。
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static double divide(double v1, double v2, int scale) {
        // new BigDecimal(double) keeps the exact binary value, so 0.1 becomes
        // 0.1000000000000000055…; only the rounding in divide trims this.
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return divide(b1, b2, scale).doubleValue();
    }


    /**
     * （相对）精确的除法运算。当发生除不尽的情况时，由scale参数指
     * 定精度，以后的数字四舍五入。
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static float divide(float v1, float v2, int scale) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return divide(b1, b2, scale).floatValue();
    }


    /**
     * （相对）精确的除法运算。当发生除不尽的情况时，由scale参数指
     * 定精度，以后的数字四舍五入。
     *
     * @param b1    被除数
     * @param b2    除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    private static BigDecimal divide(BigDecimal b1, BigDecimal b2, int scale) {

        // The scale is clamped to 0..5. For example, divide(2, 3, 8) gives 0.66667 and divide(2,
        // 3, -1) gives 1.
        if (scale <= 0) {
            scale = 0;
        }
        if (scale > 5) {
            scale = 5;
        }
        // A zero divisor throws ArithmeticException. Rounding is half-up, so 1/8 at scale 2 gives
        // 0.13.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP);
    }

    public static double multiply(double d1, double d2) {
        BigDecimal bigDecimal = new BigDecimal(d1);
        BigDecimal target = new BigDecimal(d2);
        // No rounding is done here; the exact product of the binary values is converted straight
        // back.
        return bigDecimal.multiply(target).doubleValue();
    }

    public static float multiply(float f1, float f2) {
        BigDecimal b1 = new BigDecimal(f1);
        BigDecimal b2 = new BigDecimal(f2);
        return b1.multiply(b2).floatValue();
    }
}
