/*
 * Models one service row of the management list. parseData copies the text fields, fills the
 * preset photo bean in place, and builds two lists of button beans from JSON arrays.
 * getWholeNumber derives the integer part of the price for display. Parsing never leaves a text
 * field null, because each one starts as "" and optString returns "" for a missing key.
 */
package com.allavio.bone.shop.service.management.bean;

import android.text.TextUtils;

import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShopServiceManagementItemBean extends BaseBean
{
    public ShopServiceManagementItemBean(JSONObject jsonObject){
        super();
        parseData(jsonObject);
    }

    public void parseData(JSONObject jsonObject)
    {
        if (jsonObject != null)
        {
            setLeft_text(jsonObject.optString("left_text"));
            setService_type(jsonObject.optString("service_type"));
            setService_name(jsonObject.optString("service_name"));
            setService_id(jsonObject.optString("service_id"));
            setPrice(jsonObject.optString("price"));
            setDescription(jsonObject.optString("description"));
            setRight_text(jsonObject.optString("right_text"));
            // Parses into the existing ImageBean, so this step does not replace photo.
            photo.parserJson4(jsonObject.optJSONObject("photo"));
            int size = 0;
            // The raw string test skips empty, "[]" and "{}" values before any array parsing. A
            // value that is not an array still passes the test, but then optJSONArray returns
            // null.
            String more_buttons = jsonObject.optString("more_buttons");
            if(!TextUtils.isEmpty(more_buttons) && !"[]".equals(more_buttons) && !"{}".equals(more_buttons) )
            {
                JSONArray array = jsonObject.optJSONArray("more_buttons");
                size = array == null ? 0 : array.length();
                ArrayList<HandlerButtonBean> moreButtons = new ArrayList<>();
                for(int i = 0 ; i < size ; i++){
                    moreButtons.add(new HandlerButtonBean(array.optJSONObject(i)));
                }
                // moreButtons is only set when an array was found. It stays null, or keeps an
                // earlier list, when the key is absent, empty or not an array.
                if (array != null) {
                    setMoreButtons(moreButtons);
                }
            }
            String outside_buttons = jsonObject.optString("outside_buttons");
            size = 0;
            ArrayList<HandlerButtonBean> outsideButtons = new ArrayList<>();
            if( !TextUtils.isEmpty(outside_buttons) && !"[]".equals(outside_buttons) && !"{}".equals(outside_buttons)){
                JSONArray array = jsonObject.optJSONArray("outside_buttons");
                size = array == null ? 0 : array.length();
                for(int i = 0 ; i < size ; i++){
                    outsideButtons.add(new HandlerButtonBean(array.optJSONObject(i)));
                }
            }
            // Unlike moreButtons, outsideButtons is always replaced, with an empty list when
            // nothing was parsed.
            setOutsideButtons(outsideButtons);
        }
    }
    private String left_text = "";
    private String service_type ="";
    private String service_name = "";
    private String price = "";
    private String service_id = "";
    private String description= "";
    private String right_text = "";
    private ImageBean photo = new ImageBean();
    private ArrayList<HandlerButtonBean> moreButtons;
    private ArrayList<HandlerButtonBean> outsideButtons;

    public String getLeft_text() {
        return left_text;
    }

    public void setLeft_text(String left_text) {
        this.left_text = left_text;
    }

    public String getService_type() {
        return service_type;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRight_text() {
        return right_text;
    }

    public void setRight_text(String right_text) {
        this.right_text = right_text;
    }

    public ImageBean getPhoto() {
        return photo;
    }

    public void setPhoto(ImageBean photo) {
        this.photo = photo;
    }

    public ArrayList<HandlerButtonBean> getMoreButtons() {
        return moreButtons;
    }

    public void setMoreButtons(ArrayList<HandlerButtonBean> moreButtons) {
        this.moreButtons = moreButtons;
    }

    public ArrayList<HandlerButtonBean> getOutsideButtons() {
        return outsideButtons;
    }

    public void setOutsideButtons(ArrayList<HandlerButtonBean> outsideButtons) {
        this.outsideButtons = outsideButtons;
    }
    /**
     * Keeps the text before the first dot of the price and appends a dot. "12.50" gives "12." and
     * "12" also gives "12.". A price of "." splits into no parts and gives "", as does an empty
     * price.
     */
    public String getWholeNumber(){
        if(!TextUtils.isEmpty(price)){
            String[] split = price.split("\\.");
            if(split.length > 0){
                return split[0]+".";
            }
        }
        return "";
    }
}
