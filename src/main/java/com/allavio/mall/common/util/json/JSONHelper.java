/*
 * Moves data between JSON objects, Android Intent extras and parameter maps, and builds bean lists
 * from JSON arrays. Both fastjson and org.json types are handled, so most helpers come in pairs of
 * overloads. Image and button beans are filled through their own parsers. The generic parseArray
 * overloads create each element reflectively through a public no-arg constructor and call parse on
 * the IData or IData_ interface. One reader consumes a temporary parameter held by SystemConfig
 * and removes it afterwards, and the class also holds shared layout key and container type
 * strings.
 */
package com.allavio.mall.common.util.json;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.bean.UserBean;
import com.allavio.mall.common.common.SystemConfig;
import com.allavio.mall.common.util.MLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;

public class JSONHelper {
    /**
     * Implemented by beans read from fastjson; parseArray creates one instance per array element
     * with its no-arg constructor and calls parse on it once.
     */
    public interface IData{
        /**
         * 使用FastJson
         * @param jsonObject FastJson
         */
        void parse(JSONObject jsonObject);
    }
    /**
     * Same contract as IData but for org.json objects, used by the org.json parseArray overload.
     */
    public interface IData_{
        /**
         * 使用Json
         * @param jsonObject Json
         */
        void parse(org.json.JSONObject jsonObject);
    }

    /**
     * Returns the given bean untouched, possibly null, when the JSON is null or has no keys;
     * otherwise fills the given bean, or a new one when none is given, and returns what
     * parserJson4 returns.
     */
    public static ImageBean parseImageBean(@Nullable ImageBean imageBean, @Nullable JSONObject jsonObject){
        if(isEmpty(jsonObject)){
            //此时处理无效字节段
            return imageBean;
        }
        if(imageBean == null){
            imageBean = new ImageBean();
        }
        return imageBean.parserJson4(jsonObject);
    }

    /**
     * Builds one ImageBean per element in array order; optJSONObject yields null for a non-object
     * element, and that null is passed to parserJson4. A null array gives an empty list, never
     * null.
     */
    public static ArrayList<ImageBean> parseImageBeans(@Nullable JSONArray jsonArray){
        final int size = jsonArray == null?0:jsonArray.length();
        ArrayList<ImageBean> imageBeans = new ArrayList<>(size);

        if(size>0){
            org.json.JSONObject item;
            for(int i=0;i<size;i++){
                item = jsonArray.optJSONObject(i);
                imageBeans.add(new ImageBean().parserJson4(item));
            }
        }
        return imageBeans;
    }

    /**
     * fastjson counterpart of the overload above; the list is sized to the array up front and is
     * empty for null or empty input.
     */
    public static List<ImageBean> parseImageBeans(@Nullable com.alibaba.fastjson.JSONArray jsonArray){
        final int size = jsonArray == null?0:jsonArray.size();
        ArrayList<ImageBean> imageBeans = new ArrayList<>(size);

        if(size>0){
            JSONObject item;
            for(int i=0;i<size;i++){
                item = jsonArray.getJSONObject(i);
                imageBeans.add(new ImageBean().parserJson4(item));
            }
        }
        return imageBeans;
    }

    /**
     * Null and key-less objects both count as empty, so callers need no separate null check.
     */
    public static boolean isEmpty(JSONObject jsonObject) {
        return jsonObject == null || jsonObject.isEmpty();
    }
    public static boolean isEmpty(com.alibaba.fastjson.JSONArray jsonValues) {
        return jsonValues == null || jsonValues.isEmpty();
    }
    public static boolean isNotEmpty(com.alibaba.fastjson.JSONArray jsonValues) {
        return jsonValues != null && !jsonValues.isEmpty();
    }

    /**
     * Copies each key into the map with its value turned into a string by getString, overwriting
     * keys already present; nothing happens when either argument is null or the object is empty.
     */
    public static void putParamByJson(TreeMap<String,Object> paramList, JSONObject jsonObject){
        if(paramList!=null && jsonObject!=null && !jsonObject.isEmpty()){
            for (String key: jsonObject.keySet()){
                paramList.put(key, jsonObject.getString(key));
            }
        }
    }

    /**
     * Same copy for a plain string map; the two overloads differ only in the map type they accept.
     */
    public static void putParamByJson(Map<String,String> paramList, JSONObject jsonObject){
        if(paramList!=null && jsonObject!=null && !jsonObject.isEmpty()){
            for (String key: jsonObject.keySet()){
                paramList.put(key, jsonObject.getString(key));
            }
        }
    }


    /**
     * Copies every Intent extra into the map; Bundle.getString returns null for an extra that is
     * not a String, so such keys are stored with a null value.
     */
    public static void putParamsByIntent(TreeMap<String,Object> paramList, Intent intent){
        if(paramList==null || intent==null){
            return;
        }
        Bundle bundle = intent.getExtras();
        if(bundle != null && !bundle.isEmpty()){
            for (String key: bundle.keySet()){
                paramList.put(key, bundle.getString(key));
            }
        }
    }

    /**
     * HashMap variant of the copy above, with the same handling of non-string extras.
     */
    public static void putParamsByIntent(HashMap<String,String> paramList, Intent intent){
        if(paramList==null || intent==null){
            return;
        }
        Bundle bundle = intent.getExtras();
        if(bundle != null && !bundle.isEmpty()){
            for (String key: bundle.keySet()){
                paramList.put(key, bundle.getString(key));
            }
        }
    }

    /**
     * Writes each key as a String extra, so a number or nested object arrives in the Intent as its
     * string form; a null Intent or JSON does nothing.
     */
    public static void putIntentByParams(Intent intent, JSONObject paramList){
        if(paramList != null && intent!=null){
            for (String key : paramList.keySet()){
                intent.putExtra(key, paramList.getString(key));
            }
        }
    }

    /**
     * Reads in the opposite direction: collects the Intent's string extras into a new JSON object,
     * which is empty, not null, when the Intent or its extras are missing.
     */
    public static JSONObject putIntentByParams(Intent intent){
        JSONObject result = new JSONObject();
        if(intent!=null){
            Bundle bundle = intent.getExtras();
            if(bundle != null && !bundle.isEmpty()){
                for (String key: bundle.keySet()){
                    result.put(key,bundle.getString(key));
                }
            }
        }
        return result;
    }

    /**
     * 解析按钮数据
     * @param jsonArray JSON数据
     * @return 集合
     */
    public static List<ButtonBean> parseButtonBeans(@Nullable com.alibaba.fastjson.JSONArray jsonArray){
        // A null array yields an empty list; each element is wrapped by the ButtonBean constructor
        // in array order.
        final int size = jsonArray == null?0:jsonArray.size();
        final List<ButtonBean> beans = new ArrayList<>(size);
        if(size>0){
            JSONObject item;
            for(int i=0;i<size;i++){
                item = jsonArray.getJSONObject(i);
                beans.add(new ButtonBean(item));
            }
        }
        return beans;
    }

    // 从临时参数 invite_friend_result 中读取用户列表并移除该参数，每一项的结构：
    // {
    //   "nickname": "...",
    //   "uid": "...",
    //   "target": { "type_name": ..., "id": ..., "css": ..., "type": ... },
    //   "avatar": { "url": "..." }
    // }
    public static List<UserBean> parseSearchUserByJMD() {
        List<UserBean> userBeans = new ArrayList<>();
        // The stored value can be any object; its toString text is parsed as a JSON array.
        Object array = SystemConfig.getTempParam("invite_friend_result");
        if (array == null){
            return userBeans;
        }
        try {
        com.alibaba.fastjson.JSONArray jsonArray = JSON.parseArray(array.toString());
        JSONObject item;
        final int size = jsonArray == null?0:jsonArray.size();
        if(size > 0){
            for (int i = 0; i < size; i++) {
                item = jsonArray.getJSONObject(i);
                UserBean userBean = new UserBean();
                userBean.setUid(item.getString("uid"));
                userBean.setNickName(item.getString("nickname"));
                ImageBean imageBean = new ImageBean().parserJson4(item.getJSONObject("avatar"));
                // The avatar's own target takes priority; the item-level target is copied in only
                // when the avatar has none.
                if (imageBean.isEmptyTarget()){
                    imageBean.setTarget(item.getJSONObject("target"));
                }
                userBean.setAvatar(imageBean);
                // The item target is also kept as an extended parameter, whether or not the avatar
                // took it.
                userBean.putExtendsParam("target",item.getJSONObject("target"));
                userBeans.add(userBean);
            }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }finally {
            // Removal sits in finally, so the temporary parameter is consumed even when parsing
            // fails; a later call without a new value returns an empty list.
            SystemConfig.removeTempParam("invite_friend_result");
        }
        return userBeans;
    }

    /**
     * @param sourceList 数据需要放入到的数据源
     * @param jsonArray 解析的json数据
     * @param tClass 数据类型
     * @param <T> 数据类型
     * @return 获取的结果，解析出的数据追加到 sourceList 末尾
     */
    public static <T extends IData> List<T> parseArray(List<T> sourceList, com.alibaba.fastjson.JSONArray jsonArray, Class<T> tClass){
        // Appends to the existing contents without clearing them first.
        return parseArray(sourceList, false,jsonArray, tClass);
    }

    /**
     * Reuses sourceList when given, so the caller's list is changed and returned; with clear set,
     * old items are removed before appending. Example: a list of 3 and an array of 2 gives 5
     * items, or 2 when clear is true.
     */
    public static <T extends IData> List<T> parseArray(List<T> sourceList, boolean clear, com.alibaba.fastjson.JSONArray jsonArray, Class<T> tClass){
        if(sourceList==null){
            sourceList = new ArrayList<>();
        }
        if(clear){
            sourceList.clear();
        }
        final int size = jsonArray == null?0:jsonArray.size();
        // A null or empty array returns early, but a requested clear has already taken effect.
        if(size==0){
            return sourceList;
        }
        try {
            JSONObject jsonObject;
            for (int i=0;i<size;i++){
                // Each element needs a fresh instance; a class without an accessible no-arg
                // constructor throws here.
                IData iData = tClass.newInstance();
                jsonObject = jsonArray.getJSONObject(i);
                iData.parse(jsonObject);
                //noinspection unchecked
                sourceList.add((T) iData);
            }
        } catch (IllegalAccessException | InstantiationException e) {
            e.printStackTrace();
            MLog.d("请检查解析对象是否有公开的零参构造函数~");
        }

        return sourceList;
    }

    /**
     * org.json variant with the same clear and append rules; optJSONObject gives null for a
     * non-object element, and that null is passed to parse.
     */
    public static <T extends IData_> List<T> parseArray(List<T> sourceList, boolean clear, JSONArray jsonArray, Class<T> tClass) {
        if(sourceList==null){
            sourceList = new ArrayList<>();
        }
        if(clear){
            sourceList.clear();
        }
        final int size = jsonArray == null?0:jsonArray.length();
        if(size==0){
            return sourceList;
        }
        try {
            org.json.JSONObject jsonObject;
            for (int i=0;i<size;i++){
                IData_ iData = tClass.newInstance();
                jsonObject = jsonArray.optJSONObject(i);
                iData.parse(jsonObject);
                //noinspection unchecked
                sourceList.add((T) iData);
            }
        } catch (IllegalAccessException | InstantiationException e) {
            e.printStackTrace();
            MLog.d("请检查解析对象是否有公开的零参构造函数~");
        }

        return sourceList;
    }

    public static final String KEY_ID = "id";
    public static final String KEY_TYPE = "type";
    public static final String KEY_POSITION = "position";
    public static final String KEY_BACKGROUND = "background_color";
    public static final String KEY_CSS = "css";
    public static final String KEY_STYLE = "style";
    public static final String KEY_ITEMS = "items";
    public static final String KEY_TYPE_NAME = "type_name";

    /**
     * 基础类型
     */
    public static final String CONTAINER_FIX = "container-fix";//固定容器
    public static final String CONTAINER_SCROLL = "container-scroll";//横向滚动容器
    public static final String CONTAINER_FIX_SCROLL = "container-scrollFix";//固定+横向滚动容器
    public static final String CONTAINER_WATER_FALL = "container-waterfall";
    public static final String CONTAINER_ONE_PLUSN = "container-onePlusN";
    public static final String CONTAINER_FLOAT = "container-float";
    public static final String CONTAINER_STICKY = "container-sticky";
    public static final String CONTAINER_BANNER = "container-banner";

    /**
     * 布局专用的类型
     */
    public static final String COLUMN_1 = "container-oneColumn";
    public static final String COLUMN_2 = "container-twoColumn";
    public static final String COLUMN_3 = "container-threeColumn";
    public static final String COLUMN_4 = "container-fourColumn";
    public static final String COLUMN_5 = "container-fiveColumn";
    public static final String COLUMN_N = "container-flow";
}
