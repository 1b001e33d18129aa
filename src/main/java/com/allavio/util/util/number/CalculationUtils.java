package com.allavio.util.util.number;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * All arithmetic goes through BigDecimal; the double and float overloads start from the exact
 * binary value of each argument, not its decimal text.
 */
public class CalculationUtils {
    /**
     * 	除法运算, 提供四舍五入的处理
     * @param v1
     * 			数字1
     * @param v2
     * 			数字2
     * @param scale
     * 			数字的精度, 大于0为有效
     * @return
     * 			返回除法结果
     */
    public static BigDecimal divide(BigDecimal v1, BigDecimal v2, int scale){
        // Scale is clamped to 0..5: divide(1, 3, 8) gives 0.33333, and a negative scale gives a
        // whole number.
        if(scale <= 0){
            scale = 0;
        }
        if(scale > 5){
            scale = 5;
        }
        // Rounds half up at the clamped scale, e.g. 2/3 at scale 2 is 0.67; a zero divisor throws
        // ArithmeticException.
        return v1.divide(v2, scale, BigDecimal.ROUND_HALF_UP);
    }
    /**
     * 	除法运算, 提供四舍五入的处理
     * @param v1
     * 			数字1
     * @param v2
     * 			数字2
     * @param scale
     * 			数字的精度, 大于0为有效
     * @return
     * 			返回除法结果
     */
    public static double divide(double v1, double v2, int scale){
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return divide(b1, b2, scale).doubleValue();
    }

    /**
     * 	除法运算, 提供四舍五入的处理
     * @param v1
     * 			数字1
     * @param v2
     * 			数字2
     * @param scale
     * 			数字的精度, 大于0为有效
     * @return
     * 			返回除法结果
     */
    public static float divide(float v1, float v2, int scale){
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return divide(b1, b2, scale).floatValue();
    }


    /**
     * 	除法运算, 提供四舍五入的处理
     * @param v1
     * 			数字1
     * @param v2
     * 			数字2
     * @param scale
     * 			数字的精度, 大于0为有效
     * @return
     * 			返回除法结果
     */
    public static float divide(int v1, int v2, int scale){
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return divide(b1, b2, scale).floatValue();
    }

    /**
     * 	大字类型完成双精度加法运算
     * @param v1
     * 			值1
     * @param v2
     * 			值2
     * @return
     */
    public static double add(double v1, double v2){
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.add(b2).doubleValue();
    }

    /**
     * 	大字类型完成双精度减法运算
     * @param v1
     * 			值1
     * @param v2
     * 			值2
     * @return
     */
    public static double subtract(double v1, double v2){
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.subtract(b2).doubleValue();
    }

    /**
     * 	double类型进行乘法
     * @param v
     * 			乘数1
     * @param q
     * 			乘数2
     * @return
     */
    public static double multiply(double v, double q){
        BigDecimal b1 = new BigDecimal(v);
        BigDecimal b2 = new BigDecimal(q);
        return b1.multiply(b2).doubleValue();
    }

    /**
     * 	值float类型乘法
     * @param v
     * 			乘数1
     * @param q
     * 			乘数2
     * @return
     */
    public static BigDecimal multiply(float v, float q){
        BigDecimal b1 = new BigDecimal(v);
        BigDecimal b2 = new BigDecimal(q);
        return b1.multiply(b2);
    }

    /**
     * 	将double的类型的数字截取成保留1位小数
     * @param v
     * 			将要截取的值
     * @return
     */
    public static double double2Decimal1(double v){
        // This rounds rather than cuts, using DecimalFormat's default half-even mode: 2.25 becomes
        // 2.2, 2.26 becomes 2.3.
        DecimalFormat decimalFormat = new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.ROOT));
        return Double.parseDouble(decimalFormat.format(v));
    }

    /**
     * 	将double的类型的数字截取成保留2位小数
     * @param v
     * 			将要截取的值
     * @return
     */
    public static double double2Decimal2(double v){
        DecimalFormat decimalFormat = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
        return Double.parseDouble(decimalFormat.format(v));
    }

    public static float float2Decimal2(float v){
        // Pattern 0.00 keeps a leading zero, so 0.5f formats as 0.50 where #.00 would give .50.
        DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
        return Float.parseFloat(decimalFormat.format(v));
    }
}
