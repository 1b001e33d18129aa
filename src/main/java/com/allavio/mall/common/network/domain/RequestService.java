/*
 * Fills a sorted parameter map with client, OS, location and device fields, then adds a passkey
 * built from that map, and returns the online base URL. Subclasses call getDomain through super so
 * they get the same parameter filling, then return their own URL.
 */
package com.allavio.mall.common.network.domain;

import android.os.Build;

import com.allavio.mall.common.common.SystemConfig;
import com.allavio.mall.common.network.HttpParamEncodeUtils;
import com.allavio.mall.common.util.service.EpetService;
import com.allavio.util.util.system.UUIDUtil;

import java.util.TreeMap;

public class RequestService {

    public String getDomain(String path, TreeMap<String, Object> params) {
        // Common fields go in first, so the passkey built at the end of addParamsNoCdn is computed
        // over them too.
        initCommonParams(params);
        addParamsNoCdn(params);
        return "https://mallapi.petmall.example/v5/";
    }

    protected void initCommonParams(TreeMap<String, Object> params) {
        // put overwrites any value the caller already set for these keys. The TreeMap keeps all
        // keys in sorted order.
        params.put("system", "android");
        params.put("version", "3.4.7");
        params.put("business_fromway", "gt5");
        //华为
        if (UUIDUtil.isHarmonyOs()) {
            params.put("brand", "harmony");
            params.put("system_version", UUIDUtil.getHarmonyVersion());
        } else {
            params.put("brand", String.valueOf(Build.BRAND));
            params.put("system_version", String.valueOf(Build.VERSION.SDK_INT));
        }
        // The cached location is added only when the caller set neither lat nor lng. Index 0 is
        // read as lat and index 1 as lng.
        if (!params.containsKey("lat") && !params.containsKey("lng")) {
            String[] gooleLatAndLng = EpetService.getAddressService().getCacheLocation();
            if (gooleLatAndLng != null && gooleLatAndLng.length == 2) {
                params.put("lng", gooleLatAndLng[1]);
                params.put("lat", gooleLatAndLng[0]);
            }
        }
    }

    protected void addParamsNoCdn(TreeMap<String, Object> params) {
        //post提交验证
        String postSubmt = "YOUR_POST_SUBMIT_KEY";
        // passkey is computed from the map as it stands at that call. It is added after
        // postsubmit, duuid and app_channel, so those entries are part of it.
        params.put("postsubmit", postSubmt);
        //设备唯一标识 终端
        params.put("duuid", EpetService.getDeviceService().getDeviceCode());
        //渠道号
        params.put("app_channel", SystemConfig.CHANNEL_NAME);
        //密钥
        params.put("passkey", HttpParamEncodeUtils.formatParamByMD5(params));
    }
}
