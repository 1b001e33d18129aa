/*
 * Two WeChat helpers: one wraps an authorization reply's code in an AuthResponseWxBean, and the
 * other encodes a bitmap as PNG bytes.
 */
package com.allavio.pay.core.wx;

import android.graphics.Bitmap;

import com.allavio.pay.bean.AuthResponseWxBean;
import com.allavio.pay.bean.BaseAuthResponse;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 微信工具：授权结果转换、缩略图字节
 */
public class Utils {

    /**
     * 授权成功的返回转为授权结果
     */
    public static BaseAuthResponse parseAuthResult(SendAuth.Resp resp) {
        AuthResponseWxBean bean = new AuthResponseWxBean();
        // Only resp.code is copied; a null resp throws NullPointerException.
        bean.setCode(resp.code);
        return bean;
    }

    /**
     * 图片转为PNG字节，needRecycle为true时转换后回收图片
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // The quality of 100 is ignored for PNG, which is lossless.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling comes after compress, when the bytes are already in output, so freeing the
        // bitmap does not affect the result.
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect, so it cannot change the bytes already
            // taken.
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
}
