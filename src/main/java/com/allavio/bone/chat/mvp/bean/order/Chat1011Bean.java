/*
 * Holds an order notification message parsed from JSON. After the base ChatBean fields are read,
 * parse takes the titles, order ids and scene strings and keeps the rich_content array as given.
 * It turns service_data, buttons and label_content into ServiceBean, ButtonBean and LabelBean
 * objects. The no-argument constructor leaves everything unset so the bean can be filled through
 * the setters. Setting the template id then selects a left or right view type from the message
 * position.
 */
package com.allavio.bone.chat.mvp.bean.order;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.base.mvp.bean.ChatBean;
import com.allavio.mall.common.android.bean.ButtonBean;

import java.util.ArrayList;

/**
 * @see 订单相关通知bean
 */
public class Chat1011Bean extends ChatBean {
    private String previewTitle;//预览标题
    private String oid;//订单id
    private String title;//消息题目
    private String scene;//消息场景
    private String oidUid;
    private JSONArray richContent;
    private ArrayList<ButtonBean> buttons;//按钮
    private ArrayList<LabelBean> labels;//文案，如“护理人：xxx”
    private ServiceBean serviceData;//服务信息

    public Chat1011Bean() {
    }

    public Chat1011Bean(JSONObject jsonObject) {
        super(jsonObject);
        parse(jsonObject);
    }

    public void parse(JSONObject jsonObject) {
        this.setPreviewTitle(jsonObject.getString("preview_title"));
        this.setOid(jsonObject.getString("oid"));
        this.setTitle(jsonObject.getString("title"));
        this.setScene(jsonObject.getString("scene"));
        this.setOidUid(jsonObject.getString("oid_uid"));
        // richContent is assigned only when rich_content is a non-empty array. Otherwise it keeps
        // its current value, which is null on a freshly built bean.
        JSONArray tempJsonArray = jsonObject.getJSONArray("rich_content");
        if (null != tempJsonArray && tempJsonArray.size() > 0) {
            this.setRichContent(tempJsonArray);
        }
        // service_data is parsed eagerly into a new ServiceBean, which reads its own nested image,
        // target and date objects.
        this.setServiceData(new ServiceBean(jsonObject.getJSONObject("service_data")));
        // buttons and labels are always set to new lists, empty when the source array is missing
        // or empty, and they keep the server's order. Note that the labels come from the
        // label_content key.
        ArrayList<ButtonBean> buttonBeans = new ArrayList<>();
        JSONArray jsonArray = jsonObject.getJSONArray("buttons");
        if (jsonArray != null && jsonArray.size() > 0) {
            int size = jsonArray.size();
            for (int i = 0; i < size; i++) {
                buttonBeans.add(new ButtonBean(jsonArray.getJSONObject(i)));
            }
        }
        this.setButtons(buttonBeans);
        ArrayList<LabelBean> labelBeans = new ArrayList<>();
        JSONArray labelJsonArray = jsonObject.getJSONArray("label_content");
        if (labelJsonArray != null && labelJsonArray.size() > 0) {
            int size = labelJsonArray.size();
            for (int i = 0; i < size; i++) {
                labelBeans.add(new LabelBean(labelJsonArray.getJSONObject(i)));
            }
        }
        this.setLabels(labelBeans);
    }

    public void setPreviewTitle(String previewTitle) {
        this.previewTitle = previewTitle;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setOidUid(String oidUid) {
        this.oidUid = oidUid;
    }

    public void setRichContent(JSONArray richContent) {
        this.richContent = richContent;
    }

    public void setButtons(ArrayList<ButtonBean> buttons) {
        this.buttons = buttons;
    }

    public void setLabels(ArrayList<LabelBean> labels) {
        this.labels = labels;
    }

    public void setServiceData(ServiceBean serviceData) {
        this.serviceData = serviceData;
    }

    public String getPreviewTitle() {
        return previewTitle;
    }

    public String getOid() {
        return oid;
    }

    public String getTitle() {
        return title;
    }

    public String getScene() {
        return scene;
    }

    public String getOidUid() {
        return oidUid;
    }

    public JSONArray getRichContent() {
        return richContent;
    }

    public ArrayList<ButtonBean> getButtons() {
        return buttons;
    }

    public ArrayList<LabelBean> getLabels() {
        return labels;
    }

    public ServiceBean getServiceData() {
        return serviceData;
    }

    @Override
    public void setTemplateId(int templateId) {
        super.setTemplateId(templateId);
        // The stored position decides the layout: "left" maps to 101101, and any other value, null
        // included, maps to 101102. For this reason the position must be assigned before the
        // template id.
        this.setViewType("left".equals(this.getPosition()) ? 101101 : 101102);
    }
}
