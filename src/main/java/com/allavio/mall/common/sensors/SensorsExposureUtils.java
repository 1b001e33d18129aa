/*
 * Keeps exposure records per screen in two levels. An outer map keyed by the activity's hashCode
 * holds an inner map from sensor id to SensorsExposureEntity. The putData overloads add a record
 * only when the id has none yet and stamp it with the current time, while getData, getIds,
 * getDataIds and clearData read or drop single entries. Nothing in this class removes a screen's
 * whole inner map. The maps are plain HashMaps with no locking, so calls need to come from one
 * thread.
 */
package com.allavio.mall.common.sensors;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsExposureUtils {
    Map<Integer, Map<String, SensorsExposureEntity>> exposureMap = new HashMap<>();
    /**
     * Creates and stores an empty inner map on first use, so the put methods always have one; the
     * read methods look up without creating one.
     */
    private Map<String, SensorsExposureEntity> getSensorsMap(Activity activity) {
        Map<String, SensorsExposureEntity> map = exposureMap.get(activity.hashCode());
        if (map == null) {
            map = new HashMap<>();
            exposureMap.put(activity.hashCode(), map);
        }
        return map;
    }

    /**
     * 放置曝光数据
     *
     * @param activity   页面
     * @param sensorData 曝光所需要的数据
     */
    public void putData(Activity activity, String sensorId, SensorsExposureEntity sensorData) {
        Map<String, SensorsExposureEntity> map = getSensorsMap(activity);
        // First write wins: if the id already maps to a non-null entity, the new one is ignored,
        // so a card scrolled out and back keeps its first inTime. A stored null counts as free and
        // is replaced.
        if(!map.containsKey(sensorId) || map.get(sensorId) == null){
            sensorData.setInTime(System.currentTimeMillis());
            map.put(sensorId, sensorData);
        }
    }

    /**
     * 放置曝光数据
     * @param activity 页面
     * @param sensorId id
     * @param sensorData 数据
     */
    public void putData(Activity activity, String sensorId, JSONObject sensorData) {
        Map<String, SensorsExposureEntity> map = getSensorsMap(activity);
        // Copies eight known keys out of the raw sensor object instead of storing it whole;
        // missing keys become empty strings. exposure_show_time is the same inTime as decimal
        // text, so 1234 ms becomes "1234".
        if((!map.containsKey(sensorId) || map.get(sensorId) == null) && sensorData != null){
            SensorsExposureEntity sensorsExposureEntity = new SensorsExposureEntity();
            sensorsExposureEntity.setInTime(System.currentTimeMillis());
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("page_type",sensorData.optString("page_type"));
                jsonObject.put("exposure_show_time",sensorsExposureEntity.getInTime()+"");
                jsonObject.put("page_pam",sensorData.optString("page_pam"));
                jsonObject.put("exposure_id_type",sensorData.optString("exposure_id_type"));
                jsonObject.put("exposure_id",sensorData.optString("exposure_id"));
                jsonObject.put("rec_rank",sensorData.optString("rec_rank"));
                jsonObject.put("rec_track",sensorData.optString("rec_track"));
                jsonObject.put("rec_session",sensorData.optString("rec_session"));


                sensorsExposureEntity.setSensor(jsonObject);
                map.put(sensorId, sensorsExposureEntity);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 放置曝光数据
     * @param activity 页面
     * @param sensorId id
     */
    public void putData(Activity activity, String sensorId,String exposure_id,String page_type,String exposure_id_type,String page_pam) {
        Map<String, SensorsExposureEntity> map = getSensorsMap(activity);
        if((!map.containsKey(sensorId) || map.get(sensorId) == null)){
            SensorsExposureEntity sensorsExposureEntity = new SensorsExposureEntity();
            sensorsExposureEntity.setInTime(System.currentTimeMillis());
            JSONObject jsonObject = new JSONObject();
            try {
                // org.json put with a null value removes the key, so any null argument leaves its
                // key out of the record.
                jsonObject.put("page_type",page_type);
                jsonObject.put("exposure_show_time",sensorsExposureEntity.getInTime()+"");
                jsonObject.put("page_pam",page_pam);
                jsonObject.put("exposure_id_type",exposure_id_type);
                jsonObject.put("exposure_id",exposure_id);

                sensorsExposureEntity.setSensor(jsonObject);
                map.put(sensorId, sensorsExposureEntity);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the four identity keys without exposure_show_time or rec_ fields and touches no
     * stored state.
     */
    public static JSONObject initJson(String exposure_id,String page_type,String exposure_id_type,String page_pam){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page_type",page_type);
            jsonObject.put("page_pam", page_pam);
            jsonObject.put("exposure_id_type",exposure_id_type);
            jsonObject.put("exposure_id",exposure_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * 清除单个页面暴露数据
     * @param activity
     * @param sensorId
     */
    public void clearData(Activity activity, String sensorId) {
        // Removes one id only; the screen's inner map stays even when it becomes empty.
        Map<String, SensorsExposureEntity> map = exposureMap.get(activity.hashCode());
        if (map != null) {
            map.remove(sensorId);
        }
    }

    public SensorsExposureEntity getData(Activity activity, String sensorId) {
        Map<String, SensorsExposureEntity> map = exposureMap.get(activity.hashCode());
        if (map != null && map.containsKey(sensorId)) {
            return map.get(sensorId);
        }
        return null;

    }

    /**
     * 获取曝光的ID列表
     *
     * @param activity 页面
     * @return ids 获取曝光的ID列表
     */
    public ArrayList<String> getIds(Activity activity) {
        // A screen with no records yields an empty list. The list is a new copy, so changing it
        // does not touch the stored keys.
        Map<String, SensorsExposureEntity> map = exposureMap.get(activity.hashCode());
        if (map == null) {
            map = new HashMap<>();
        }
        Set<String> keysSet = map.keySet();

        return new ArrayList<>(keysSet);
    }

    /**
     * Returns the entity's code followed by a comma, so code "a1" gives "a1,". It returns an empty
     * string when the screen or the id has no entity.
     */
    public String getDataIds(Activity activity,String id){
        StringBuilder stringBuilder = new StringBuilder();
        Map<String,SensorsExposureEntity> map = exposureMap.get(activity.hashCode());
        if(map != null && map.containsKey(id) && map.get(id) != null){
            SensorsExposureEntity sensorsExposureEntity = map.get(id);
            if(sensorsExposureEntity != null){
                stringBuilder.append(sensorsExposureEntity.getCode());
                stringBuilder.append(",");
            }
        }
        return stringBuilder.toString();
    }
}
