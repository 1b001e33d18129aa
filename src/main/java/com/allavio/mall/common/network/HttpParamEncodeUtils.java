/*
 * Builds request signatures: parameter values are joined in key order, salted with a constant and
 * hashed with MD5 into lowercase hex.
 */
package com.allavio.mall.common.network;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Iterator;
import java.util.TreeMap;

/**
 * 参数编码的操作类
 */
public class HttpParamEncodeUtils {

    private final static String ACCESS_INTERNET_VALUE = "YOUR_ACCESS_SALT";


    /**
     * Returns the 32-character lowercase hex MD5 of the UTF-8 bytes. Null or empty input, or any
     * exception, returns the input unchanged.
     */
    public static String encryptionByMd5(String str) {
        // 确定计算方法
        if (!TextUtils.isEmpty(str)) {
            try {
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
                byte[] inputByteArray = md5.digest(str.getBytes("UTF8"));
                int j = inputByteArray.length;
                StringBuffer buf = new StringBuffer();
                for (int i = 0; i < j; i++) {
                    // Masking with 0xff turns the signed byte into 0–255, and dividing by 16 and
                    // taking the remainder pick the two hex digits, so -1 gives "ff" and 10 gives
                    // "0a".
                    buf.append(HEX_DIGITS[(inputByteArray[i] & 0xff) / 16]);
                    buf.append(HEX_DIGITS[(inputByteArray[i] & 0xff) % 16]);
                }
                str = buf.toString();
            } catch (Exception e) {
                //失败时返回原字符串
            }
        }
        return str;
    }

    /**
     * 根据map参数设置规则， 采用key排序，然后自己value MD5 加密
     *
     * @param params 参数
     * @return 返回需要设定的参数值
     */
    public static String formatParamByMD5(TreeMap<String, Object> params) {
        int length = params.size();
        String[] keys = new String[length];
        Iterator<String> iterator = params.keySet().iterator();
        int index = 0;
        while (iterator.hasNext()) {
            keys[index] = iterator.next();
            index++;
        }
        // Values are concatenated in sorted key order and null values are skipped, so {a="x", b=2}
        // hashes "x2" plus the salt, and an empty map hashes the salt alone.
        Arrays.sort(keys);

        String value = "";
        for (int i = 0; i < length; i++) {
            Object obj = params.get(keys[i]);
            if (obj != null) {
                value += obj;
            }
        }
        value += ACCESS_INTERNET_VALUE;
        value = encryptionByMd5(value);
        return value;
    }


}
