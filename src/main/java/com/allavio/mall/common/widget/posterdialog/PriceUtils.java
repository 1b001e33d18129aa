/*
 * Splits a price string at its dot into the integer part and the dot-prefixed fraction, e.g.
 * "12.50" gives "12" and ".50".
 */
package com.allavio.mall.common.widget.posterdialog;

public class PriceUtils {
    private static String point = ".";
    /**
     * 获取价格的一部分
     * @param price
     * @return
     */
    public static String getIntegerPrice(String price){
        String temp = price;
        if (price.contains(point)){
            temp = price.split("\\.")[0];
        }
        return temp;
    }

    /**
     * 获取小数点后的部分
     * @param price
     * @return
     */
    public static String getDecimalPrice(String price){
        // With no dot the fraction is empty, so "12" gives "12" and "".
        String temp = "";
        if (price.contains(point)){
          temp = point + price.split("\\.")[1];
        }
        return temp;
    }
}
