/*
 * Gives process-wide access to one private SharedPreferences file, created lazily on the
 * application context under double-checked locking, plus a getAll view of its contents.
 */
package com.allavio.mall.common.util;

import android.content.Context;

import com.allavio.base.library.android.BasePreferences;
import com.allavio.mall.common.android.BaseApplication;

import java.util.Map;

public class EpetPrePreferences extends BasePreferences {
    public static final String EPET_SHARE_NAME = "com.allavio.sheguo.bone.share";
    private EpetPrePreferences(){
        super(BaseApplication.getContext(), EPET_SHARE_NAME, Context.MODE_PRIVATE);
    }
    /**
     * volatile so that a thread skipping the lock sees a fully constructed instance.
     */
    private volatile static EpetPrePreferences instances;
    public static EpetPrePreferences newInstance(){
        if(instances == null){
            synchronized (EpetPrePreferences.class){
                if(instances == null){
                    instances = new EpetPrePreferences();
                }
            }
        }
        return instances;
    }

    public Map<String,?> getAll(){
        // Returns null instead of an empty map when the inherited preferences object is missing.
        return preferences == null ? null : preferences.getAll();
    }
}
