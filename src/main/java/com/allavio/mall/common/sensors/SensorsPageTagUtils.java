/*
 * Keeps one page-tag JSON object per activity, keyed by its hashCode, holding page_type, $title
 * and $screen_name plus any extra keys merged in. initDataPageTag creates the entry only once,
 * upDataPageTag refreshes it from the activity's title, and upDataPageTitle sets a chosen title.
 * getPageTag returns the stored object itself, so a caller's changes show up in later reads. The
 * int-keyed methods expect the activity.hashCode() value as their page id.
 */
package com.allavio.mall.common.sensors;

import android.app.Activity;
import android.text.TextUtils;
import android.util.ArrayMap;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsPageTagUtils {
    private Map<Integer, JSONObject> pageMap = new ArrayMap<>();

    public JSONObject getPageTag(Activity activity) {
        if (activity == null) {
            // A null activity gets a fresh object that is not stored, so writes to it are lost.
            return new JSONObject();
        }
        JSONObject jsonObject = pageMap.get(activity.hashCode());
        if (jsonObject == null) {
            jsonObject = new JSONObject();
            pageMap.put(activity.hashCode(), jsonObject);
        }
        // Fills the title from the activity only when none is stored, so a title set by
        // upDataPageTitle is kept.
        if (!jsonObject.has("$title")) {
            upDataPageTag(activity);
        }
        return jsonObject;
    }

    public void initDataPageTag(Activity activity) {
        if (activity == null) {
            return;
        }
        JSONObject jsonObject = pageMap.get(activity.hashCode());
        if (jsonObject == null) {
            jsonObject = new JSONObject();
            try {
                // getTitle returns a CharSequence, which is stored as is and turned into text by
                // optString on read; a null title removes the key instead.
                jsonObject.put("page_type", activity.getTitle());
                jsonObject.put("$title", activity.getTitle());
                jsonObject.put("$screen_name",activity.getClass().getCanonicalName());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            pageMap.put(activity.hashCode(), jsonObject);
        }
    }

    public void upDataPageTag(Activity activity) {
        if (activity == null) {
            return;
        }
        JSONObject jsonObject = pageMap.get(activity.hashCode());
        if (jsonObject == null) {
            jsonObject = new JSONObject();
            pageMap.put(activity.hashCode(), jsonObject);
        }
        try {
            // Unlike initDataPageTag, this overwrites the three keys every time, replacing a title
            // set by upDataPageTitle.
            jsonObject.put("page_type", activity.getTitle());
            jsonObject.put("$title", activity.getTitle());
            jsonObject.put("$screen_name",activity.getClass().getCanonicalName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void upDataPageTitle(Activity activity,String pageTitle) {
        if (activity == null) {
            return;
        }
        JSONObject jsonObject = pageMap.get(activity.hashCode());
        if (jsonObject == null) {
            jsonObject = new JSONObject();
            pageMap.put(activity.hashCode(), jsonObject);
        }
        try {
            jsonObject.put("$screen_name",activity.getClass().getCanonicalName());
            // page_type gets the same custom title, so both keys stay equal to pageTitle.
            jsonObject.put("$title", pageTitle);
            jsonObject.put("page_type", pageTitle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void putDataPageValue(int pageID, String key, String value) {
        JSONObject jsonObject = pageMap.get(pageID);
        // Does nothing when the page has no entry yet, unlike the string overload below.
        if (jsonObject != null) {
            try {
                jsonObject.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    public void putDataPageValue(int pageID,String data){
        if(!TextUtils.isEmpty(data)){
            JSONObject jsonObject = pageMap.get(pageID);
            try {
                 JSONObject sensorsData = new JSONObject(data);
                 // An existing entry gets the parsed keys merged in, overwriting equal names. A
                 // page with no entry stores the parsed object as is, without $title until
                 // getPageTag fills it.
                 if(jsonObject != null){
                     Iterator<String> iterator = sensorsData.keys();
                     while(iterator.hasNext()){
                         String key = iterator.next();
                         jsonObject.put(key,sensorsData.opt(key));
                     }
                 }else {
                     pageMap.put(pageID,sensorsData);
                 }
            } catch (JSONException e) {
                // Malformed data is only logged, and the stored tag is left unchanged.
                e.printStackTrace();
            }
        }
    }

    public String getPageTitle(Activity activity) {
        if (activity == null) {
            return "";
        }
        JSONObject jsonObject = pageMap.get(activity.hashCode());
        // Falls back to the activity's own title when no $title is stored, and to an empty string
        // when that title is null.
        if(jsonObject != null && jsonObject.has("$title")){
            return jsonObject.optString("$title");
        }else if(activity.getTitle() != null){
            return activity.getTitle().toString();
        }else {
            return "";
        }
    }

    public void clearData(int pageHashCode) {
        pageMap.remove(pageHashCode);
    }


    /**
     * Returns the same object it was given, so calls can be chained; a null object throws
     * NullPointerException.
     */
    public JSONObject putJsonValue(JSONObject jsonObject,String key,String value){
        try {
            jsonObject.put(key,value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
