/*
 * Carries the identity and data of one tag view: TagListView fills in the id, parent id, position
 * and bean when it adds the view, stores the object as the view's tag, and passes it to the click
 * callbacks. toString renders these fields as JSON through object().
 */
package com.allavio.widget.tag3.core;

import com.allavio.widget.tag3.interfase.ITagBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 每一个Tag绑定的Tag数据信息，用他去返回给外部，注意！！！此对象出去之后，不能内部去转换指定的类型,以免出现指定类型的杂质数据
 *
 */
public class ItemViewTag{
    //标签的ID
    public  String id;
    //标签的父ID
    public  String parentId;
    //标签的位置
    public  int position;
    //关联的数据
    public ITagBean data;

    @Override
    public String toString() {
        return object().toString();
    }

    public JSONObject object(){
        JSONObject object = new JSONObject();
        // JSONException is caught and printed, so a failed put skips the remaining fields and the
        // partly filled object is still returned.
        try {
            object.put("id", id);
            object.put("parentId", parentId);
            object.put("position", position);
            object.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    public ItemViewTag(int position){
        this.position = position;
    }
    public void setId(String id){
        this.id = id;
    }
    public void setParentId(String parentId){
        this.parentId = parentId;
    }
    public void setData(ITagBean data){
        this.data = data;
    }
    public String getId(){
        return id;
    }
    public String getParentId(){
        return parentId;
    }
    public int getPosition(){
        return position;
    }
}
