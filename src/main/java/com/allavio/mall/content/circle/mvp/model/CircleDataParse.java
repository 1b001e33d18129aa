/*
 * Turns a server feed list of typed entries into a flat fastjson array of render items and hands
 * it out as org.json. parse walks the list once, stamps each entry with the page name and one
 * shared request time, then dispatches on its type string: some entries pass through, some are
 * wrapped in one-column containers, and some are split into child cells. A 1001 entry fans out
 * into text, content, tags, menu and optional space cells, while 3010 and 3017 entries build child
 * lists from nested arrays. isOfficeMember is set by a 1000 entry and carries over to the entries
 * parsed after it, so entry order matters. Static helpers build the ids that tie containers and
 * cells to their group and aid.
 */
package com.allavio.mall.content.circle.mvp.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.util.json.style.IStyle;
import com.allavio.mall.common.util.json.style.StyleColumnBuilder;
import com.allavio.mall.common.util.json.style.StyleWaterFallBuilder;
import com.allavio.mall.content.circle.bean.template.CT1001.BaseCircleTemplate1001;
import com.allavio.mall.content.circle.bean.template.CT1001.CT1011AttributeData;
import com.allavio.util.util.ScreenUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页和个人中心拼装数据的原始封装逻辑
 */
public class CircleDataParse {

    /**
     * Type codes compared against each entry's type field in parse; codes with no branch there,
     * such as 3001 to 3005 and 3012 to 3014, add nothing to the result when parse meets them.
     */
    public static final String TEMPLATE_1000 = "1000";
    public static final String TEMPLATE_1001 = "1001";
    public static final String TEMPLATE_1004 = "1004";
    public static final String TEMPLATE_3001 = "3001";//首页顶部通告容器
    public static final String TEMPLATE_3002 = "3002";//文字轮播的容器
    public static final String TEMPLATE_3002_TEXT = "3002_text";
    public static final String TEMPLATE_3002_IMAGE = "3002_image";
    public static final String TEMPLATE_3003 = "3003";
    public static final String TEMPLATE_3004 = "3004";//推荐好友的容器
    public static final String TEMPLATE_3004_1 = "3004_1";//推荐的好友单条子项
    public static final String TEMPLATE_3005 = "3005";
    public static final String TEMPLATE_3005_MENU = "3005_menu";
    public static final String TEMPLATE_3008 = "3008";
    public static final String TEMPLATE_3009 = "3009";
    public static final String TEMPLATE_3010 = "3010";
    /**
     * These two become the type of the child cells that generateCell3010Items builds under a 3010
     * card: one like cell and one cell per comment.
     */
    public static final String TEMPLATE_3010_LIKE = "3010_like";
    public static final String TEMPLATE_3010_COMMENT = "3010_comment";
    public static final String TEMPLATE_3010_LINE = "3010_line";
    public static final String TEMPLATE_3010_HOLDER = "3010_holder";
    public static final String TEMPLATE_3011 = "3011";
    public static final String TEMPLATE_3012 = "3012";
    public static final String TEMPLATE_3013 = "3013";
    public static final String TEMPLATE_3014 = "3014";
    public static final String TEMPLATE_3016 = "3016";
    public static final String TEMPLATE_3017 = "3017";
    /**
     * Child types of the container built by generateCard3017: a title row, one cell per list entry
     * and an optional more row, or only the empty row when total is zero or below.
     */
    public static final String TEMPLATE_3017_TITLE = "3017_L";
    public static final String TEMPLATE_3017_CELL = "3017_C";
    public static final String TEMPLATE_3017_MORE = "3017_M";
    public static final String TEMPLATE_3017_EMPTY = "3017_E";
    public static final String TEMPLATE_3019 = "3019";
    public static final String TEMPLATE_3020 = "3020";
    public static final String TEMPLATE_3021 = "3021";
    public static final String TEMPLATE_3022 = "3022";

    /**
     * 底部撑开高度
     */
    public static final String TEMPLATE_BOTTOM_SPACE = "BOTTOM_SPACE";

    /**
     * 公共属性：数据请求时间
     */
    public static final String REQUEST_DATA_TIME = "request_data_time";

    //1001 文本信息
    public static final String TEMPLATE_1001_PIC = "1001_pic";
    /**
     * Cell types that generateCard1001Cell writes onto a clone of the wrapper, one per known
     * content type; for example, content type goods becomes 1001_goods and rich_text becomes
     * 1001_rich_text.
     */
    public static final String TEMPLATE_1001_GOODS = "1001_goods";
    public static final String TEMPLATE_1001_VIDEO = "1001_video";
    public static final String TEMPLATE_1001_LIVE = "1001_live";
    public static final String TEMPLATE_1001_TEXT = "1001_text";
    public static final String TEMPLATE_1001_TEXT_RICH = "1001_rich_text";
    public static final String TEMPLATE_1001_LINK_WECHAT = "1001_wechat_link";
    public static final String TEMPLATE_1001_MENU = "1001_menu";
    public static final String TEMPLATE_1001_TOPIC = "1001_topic";
    public static final String TEMPLATE_1001_ACTIVE = "1001_active";
    public static final String TEMPLATE_1001_ACCOUNT = "1001_keep_account";

    /**
     * 1001_space is the filler cell added after the menu when the attribute data asks for height
     * fill; 1001_link and 1001_remind map from the content types link and remind.
     */
    public static final String TEMPLATE_1001_SPACE = "1001_space";
    public static final String TEMPLATE_1001_LINK = "1001_link";
    public static final String TEMPLATE_1001_REMIND = "1001_remind";

    /**
     * 当前数据加载的页面，为后续保存在container中，方便数据点击跳转等动作的处理
     * 后续如果container可以做全局处理的时候，就可以直接删除该属性和相关的调用处了
     */
    public static final String PAGE_NAME = "page_name";

    /**
     * dp12
     */
    public static final int CIRCLE_LIST_MARGIN_SIDE = 12;
    /**
     * dp66
     */
    public static final int CIRCLE_LIST_PHOTO_WIDTH_DP = 66;

    /**
     * 通告容器中间部分的padding
     */
    public static final int T1001_STYLE_ALIGN_NICKNAME[] = {0, CIRCLE_LIST_MARGIN_SIDE, 0, CIRCLE_LIST_PHOTO_WIDTH_DP};
    /**
     * 综合逻辑处理之后生成的结果数据集合
     */
    protected final JSONArray mResultArray = new JSONArray();

    /**
     * 基础样式
     */
    protected StyleColumnBuilder styleColumnBuilder;

    /**
     * 10dp 对应的像素值
     */
    protected final int dp10;

    /**
     * Margin and padding for the bordered like and comment cards (3010) and for the pass-through
     * 3016 entries; both are held in mCard3010Style.
     */
    public static final int[] T3010_STYLE_MARGIN = {0, CIRCLE_LIST_MARGIN_SIDE, 15, CIRCLE_LIST_PHOTO_WIDTH_DP};
    public static final int[] T3010_STYLE_ALIGN_NICKNAME = {7, 10, 7, 0};

    /**
     * 1001模板的样式
     */
    protected StyleColumnBuilder mCard1001Style;
    /**
     * Base style for 3010 cards and 3016 entries; the code builds from copy() of this field, and
     * the per-card background image is set on the copy rather than on this field.
     */
    protected StyleColumnBuilder mCard3010Style;

    //3020卡片样式的适配
    protected StyleWaterFallBuilder mCard3020WaterFallBuilder;

    /**
     * 当前数据加载的页面，为后续保存在container中，方便数据点击跳转等动作的处理
     * 后续如果container可以做全局处理的时候，就可以直接删除该属性和相关的调用处了
     */
    protected String mPageName;

    //1000模板数据中的office_member标识
    protected boolean isOfficeMember;

    /**
     * dp10 is the pixel size of 10dp on the current screen and feeds the picture offsets in
     * generateCard1001Cell. The 1001 base style has a vertical gap of 5 and nickname-aligned
     * padding {0,12,0,66}. The 3020 waterfall builder is set to two columns.
     */
    public CircleDataParse(String pageName) {
        setPageName(pageName);
        dp10 = ScreenUtils.dip2px(BaseApplication.getContext(), 5 * 2);
        styleColumnBuilder = new StyleColumnBuilder().setMargin(new int[]{0, 0, 0, 0});
        mCard1001Style = new StyleColumnBuilder().setvGap(5).setPadding(T1001_STYLE_ALIGN_NICKNAME);
        mCard3010Style = new StyleColumnBuilder().setMargin(T3010_STYLE_MARGIN).setPadding(T3010_STYLE_ALIGN_NICKNAME);
        mCard3020WaterFallBuilder = new StyleWaterFallBuilder().setColumn(2);
    }

    public void setPageName(String pageName) {
        mPageName = pageName;
    }

    public String getPageName() {
        return mPageName;
    }

    /**
     * A non-empty source can still leave this true, because types without a branch, and 3010
     * entries with neither likes nor comments, add nothing.
     */
    public boolean isEmpty() {
        return mResultArray.isEmpty();
    }

    /**
     * Empties the result only; the page name and isOfficeMember keep their values.
     */
    public void clear() {
        mResultArray.clear();
    }

    /**
     * 获取当前已经填充了数据的最新的数据集合
     *
     * @return 源数据对应的JSONArray
     */
    public org.json.JSONArray getData() {
        return getData(mResultArray);
    }

    /**
     * Round-trips through a JSON string to move the fastjson tree into org.json types.
     * DisableCircularReferenceDetect makes fastjson write an object met more than once in full
     * rather than as a $ref path, which org.json would keep as plain text. A parse failure returns
     * null instead of throwing, so callers must check.
     */
    public org.json.JSONArray getData(com.alibaba.fastjson.JSONArray source) {
        try {
            return new org.json.JSONArray(com.alibaba.fastjson.JSONArray.toJSONString(source, SerializerFeature.DisableCircularReferenceDetect));
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Same string round-trip as the array form, for a single object; returns null when org.json
     * cannot parse the text.
     */
    public JSONObject getData(com.alibaba.fastjson.JSONObject source) {
        try {
            return new JSONObject(com.alibaba.fastjson.JSONObject.toJSONString(source, SerializerFeature.DisableCircularReferenceDetect));
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Always a refresh: earlier results are cleared before the list array of the source is parsed.
     * A source without a list array leaves the result empty.
     */
    public final void parse(com.alibaba.fastjson.JSONObject source) {
        parse(true, source.getJSONArray("list"));
    }

    /**
     * 使用指定数据集合执行封装
     *
     * @param isRefresh 是否先清空已有数据
     * @param source    参数数据集合
     */
    public final void parse(boolean isRefresh, com.alibaba.fastjson.JSONArray source) {
        if (isRefresh) {
            mResultArray.clear();
        }
        // A null or empty source returns here, after any refresh clear, so a refresh with no data
        // still empties the result. With isRefresh false the new items are appended after the
        // earlier ones.
        int size = source == null ? 0 : source.size();
        if (size <= 0) {
            return;
        }
        // One timestamp per call, so every entry of the same batch gets the same
        // request_data_time.
        long requestDataTime = System.currentTimeMillis();
        for (int i = 0; i < size; i++) {
            com.alibaba.fastjson.JSONObject data = source.getJSONObject(i);

            String type = data.getString("type");
            String groupId = data.getString("groupId");
            String aid = data.getString("aid");
            // These fields are written into the source entry itself, so the caller's array is
            // changed, and pass-through entries carry both fields into the result.
            data.put(PAGE_NAME, mPageName);
            data.put(REQUEST_DATA_TIME, requestDataTime);

            if (TEMPLATE_1000.equals(type)) {
                com.alibaba.fastjson.JSONObject innerDataObj = data.getJSONObject("data");
                // Updates the shared flag that generateTemplate1001Text and the picture offset
                // read later. A 1000 entry without data, or without office_member set to true,
                // resets it to false.
                isOfficeMember = innerDataObj != null && innerDataObj.getBooleanValue("office_member");
                // Wraps the whole entry in a one-column container whose id, and the inner entry's
                // id, are groupId_1000; for example, group g1 gives g1_1000.
                mResultArray.add(generateColumnOne(data, aid, groupId, getCircle1000Id(groupId), styleColumnBuilder));
            } else if (TEMPLATE_1001.equals(type)) {
                //外部通告容器的样式标题在内部样式
                CT1011AttributeData attributeData = new CT1011AttributeData(getPageName());
                // Padding is set on the copy: alignment nickname gives {0,12,0,66}, avatar gives
                // {0,12,0,12}, and any other value keeps the nickname padding already in the base
                // style.
                StyleColumnBuilder styleTemp = mCard1001Style.copy();
                String alignment = data.getString("alignment");
                if ("nickname".equals(alignment)) {
                    styleTemp.setPadding(T1001_STYLE_ALIGN_NICKNAME);
                } else if ("avatar".equals(alignment)) {
                    styleTemp.setPadding(T1001_STYLE_ALIGN_PHOTO);
                }
                mResultArray.add(generateCard1001(data, groupId, styleTemp, attributeData));
            } else if (TEMPLATE_1004.equals(type)) {
                //类型为1004的单独处理，主要是处理id的问题，但是type是一样的，而1004之间没有包裹容器
                data.put("id", getCircle1004Id(groupId));
                mResultArray.add(data);
            } else if (TEMPLATE_3008.equals(type)) {
                mResultArray.add(generateCard3008(data));
            } else if (TEMPLATE_3009.equals(type)) {
                mResultArray.add(data);
            } else if (TEMPLATE_3010.equals(type)) {
                // Null when the entry has no data or has neither likes nor comments; such entries
                // are left out of the result.
                com.alibaba.fastjson.JSONObject card3010Template = generateCard3010Template_(data);
                if (card3010Template != null) {
                    mResultArray.add(card3010Template);
                }
            } else if (TEMPLATE_3011.equals(type)) {
                com.alibaba.fastjson.JSONObject innerDataObj = data.getJSONObject("data");
                // generateTemplate3011Handler reads this inner object field by field, so a 3011
                // entry is expected to carry data.
                mResultArray.add(generateTemplate3011Handler(data, innerDataObj, groupId, aid));
            } else if (TEMPLATE_3016.equals(type)) {
                // Unwrapped like 1004, but given the 3010 card style, built from a copy of
                // mCard3010Style.
                data.put("id", getCircle3016Id(groupId));
                data.put("style", mCard3010Style.copy().build());
                mResultArray.add(data);
            } else if (TEMPLATE_3017.equals(type)) {
                mResultArray.add(generateCard3017(data));
            } else if (TEMPLATE_3019.equals(type)) {
                // 3019 reuses a copy of the 1001 style with avatar-aligned padding {0,12,0,12} and
                // wraps the entry in a one-column container with id groupId_3019.
                String cardId = String.format("%s_%s", groupId, TEMPLATE_3019);
                StyleColumnBuilder styleTemp = mCard1001Style.copy();
                styleTemp.setPadding(T1001_STYLE_ALIGN_PHOTO);
                mResultArray.add(generateColumnOne(data, aid, groupId, cardId, styleTemp));
            } else if (TEMPLATE_3020.equals(type)) {
                // 3020, 3021 and 3022 entries, like 3009, go into the result unchanged apart from
                // the two fields stamped above.
                mResultArray.add(data);
            } else if (TEMPLATE_3021.equals(type)) {
                mResultArray.add(data);
            } else if (TEMPLATE_3022.equals(type)) {
                mResultArray.add(data);
            }
        }
    }

    /**
     * Builds a one-column container with id groupId_1001 that holds the cells of one 1001 entry in
     * this order: text if present, the content cell, tags if present, the menu, then the space
     * cell. generateCard1001Cell fills attributeData before isNeedFillHeight is read, so that call
     * must stay first.
     */
    protected com.alibaba.fastjson.JSONObject generateCard1001(com.alibaba.fastjson.JSONObject data, String groupId, StyleColumnBuilder style, CT1011AttributeData attributeData) {
        com.alibaba.fastjson.JSONObject container = new com.alibaba.fastjson.JSONObject();
        container.put("type", "container-oneColumn");
        container.put("groupId", groupId);
        container.put("id", getCircle1001Id(groupId));
        // page_name and page are written into the entry before generateCard1001Cell clones it for
        // the content cell, so the clone carries both.
        data.put("page_name", mPageName);
        data.put("page", mPageName);
        String aid = data.getString("aid");
        com.alibaba.fastjson.JSONObject innerDataObj = data.getJSONObject("data");
        JSONArray innerItems = new JSONArray();
        generateCard1001Cell(data, innerItems, groupId, aid, null, attributeData);
        //构建底部选项按钮区域
        innerItems.add(generateTemplate1001Menu(data, innerDataObj, groupId, aid));

        if (attributeData.isNeedFillHeight()) {
            innerItems.add(generateTemplate1001Space(attributeData, aid));
        }
        container.put("items", innerItems);
        container.put("style", style.build());
        return container;
    }

    /**
     * 生成通告相关逻辑
     *
     * @param data 参数数据，也就是后台直接返回的数据
     */
    protected final CT1011AttributeData generateCard1001Cell(com.alibaba.fastjson.JSONObject data, JSONArray innerItems, String groupId, String aid, com.alibaba.fastjson.JSONObject sensor, CT1011AttributeData attributeData) {
        // Without inner data nothing is added and attributeData comes back unchanged;
        // generateCard1001 still appends a menu, built from an empty object.
        com.alibaba.fastjson.JSONObject innerDataObj = data.getJSONObject("data");
        if (innerDataObj == null) return attributeData;

        // A given sensor is written into the inner data before the text cell is built and before
        // the wrapper is cloned below; the text cell then has it set again on its own data object.
        if (sensor != null) {
            data.getJSONObject("data").put("sensor", sensor);
        }
        String type = innerDataObj.getString("type");
        // The content type and the text are stored on attributeData before its isHasText and
        // getTextMaxLine are read below.
        attributeData.setContentType(type);

        attributeData.setText(innerDataObj.getString("text"));
        if (attributeData.isHasText()) {
            com.alibaba.fastjson.JSONObject textItem = generateTemplate1001Text(data, groupId, aid, attributeData.getTextMaxLine());
            if (sensor != null) {
                textItem.getJSONObject("data").put("sensor", sensor);
            }
            innerItems.add(textItem);
        }

        // Top offset in pixels, derived from dp10, and applied only to the picture cell. With dp10
        // = 30: person_home gives 18 with text and 0 without; an official member gives 6 with text
        // and -15 without; anyone else gives 0 with text and 6 without. The page-name check runs
        // first, and 30/5*3 divides before it multiplies.
        int offset = 0;
        if ("person_home".equals(mPageName)) {
            offset = attributeData.isHasText() ? (dp10 / 5 * 3) : 0;
        } else if (isOfficeMember) {
            offset = attributeData.isHasText() ? (dp10 / 5) : -(dp10 / 2);
        } else {
            offset = attributeData.isHasText() ? (offset) : (dp10 / 5);
        }

        // Each known content type becomes a clone of the whole wrapper with its type replaced by
        // the matching 1001 cell type. An unknown or missing type adds no content cell, leaving
        // only the text, tags and menu.
        if ("goods".equals(type)) {
            com.alibaba.fastjson.JSONObject item = data.clone();
            item.put("type", TEMPLATE_1001_GOODS);
            innerItems.add(item);
        } else if ("pic".equals(type)) {
            com.alibaba.fastjson.JSONObject item = data.clone();
            item.put("type", TEMPLATE_1001_PIC);
            item.put("marginTop", offset);
            innerItems.add(item);
        } else if ("live".equals(type)) {
            com.alibaba.fastjson.JSONObject item = data.clone();
            item.put("type", TEMPLATE_1001_LIVE);
            innerItems.add(item);
        } else if ("video".equals(type)) {
            com.alibaba.fastjson.JSONObject item = data.clone();
            item.put("type", TEMPLATE_1001_VIDEO);
            innerItems.add(item);
        } else if ("link".equals(type)) {
            com.alibaba.fastjson.JSONObject item = data.clone();
            item.put("type", TEMPLATE_1001_LINK);
            innerItems.add(item);
        } else if ("activity".equals(type)) {
            com.alibaba.fastjson.JSONObject item = data.clone();
            item.put("type", TEMPLATE_1001_ACTIVE);
            innerItems.add(item);
        } else if ("rich_text".equals(type)) {
            com.alibaba.fastjson.JSONObject item = data.clone();
            item.put("type", TEMPLATE_1001_TEXT_RICH);
            innerItems.add(item);
        } else if ("wechat_link".equals(type)) {
            com.alibaba.fastjson.JSONObject item = data.clone();
            item.put("type", TEMPLATE_1001_LINK_WECHAT);
            innerItems.add(item);
        } else if ("remind".equals(type)) {
            com.alibaba.fastjson.JSONObject item = data.clone();
            item.put("type", TEMPLATE_1001_REMIND);
            innerItems.add(item);
        } else if ("keep_account".equals(type)) {
            com.alibaba.fastjson.JSONObject item = data.clone();
            item.put("type", TEMPLATE_1001_ACCOUNT);
            innerItems.add(item);
        }
        // A non-empty tags array marks attributeData and adds a topic cell whose id comes from
        // getCircleTagsId(aid), giving circle_tags_<aid>.
        JSONArray tags = innerDataObj.getJSONArray("tags");
        if (null != tags && tags.size() > 0) {
            attributeData.setHasTag(true);
            innerItems.add(generateTemplate1001Tags(innerDataObj, TEMPLATE_1001_TOPIC, getCircleTagsId(aid), groupId, aid));
        }
        return attributeData;
    }

    /**
     * Builds the text cell with id 1001_text_<groupId>_<aid>, the current office-member flag and
     * max_line. Its new data object holds only label, text, target, sensor and at_friend_list from
     * the wrapper's inner data, which must not be null. The wrapper and the new cell then go to
     * BaseCircleTemplate1001.parse1001Common.
     */
    protected com.alibaba.fastjson.JSONObject generateTemplate1001Text(com.alibaba.fastjson.JSONObject wrapperObj, String groupId, String aid, int textMax) {
        com.alibaba.fastjson.JSONObject resultObj = new com.alibaba.fastjson.JSONObject();
        resultObj.put("type", TEMPLATE_1001_TEXT);
        resultObj.put("id", String.format("%s_%s_%s", TEMPLATE_1001_TEXT, groupId, aid));
        resultObj.put("groupId", groupId);
        resultObj.put("page_name", mPageName);
        resultObj.put("office_member", isOfficeMember);
        resultObj.put("max_line", textMax);

        com.alibaba.fastjson.JSONObject tempObj = wrapperObj.getJSONObject("data");
        com.alibaba.fastjson.JSONObject dataObj = new com.alibaba.fastjson.JSONObject();
        dataObj.put("label", tempObj.get("label"));
        dataObj.put("text", tempObj.get("text"));
        dataObj.put("target", tempObj.get("target"));
        dataObj.put("sensor", tempObj.get("sensor"));
        dataObj.put("at_friend_list", tempObj.get("at_friend_list"));
        resultObj.put("data", dataObj);
        BaseCircleTemplate1001.parse1001Common(wrapperObj, resultObj);
        return resultObj;
    }

    /**
     * The text cell without a given line limit takes the limit the 1001 rule gives its content
     * type.
     */
    protected com.alibaba.fastjson.JSONObject generateTemplate1001Text(com.alibaba.fastjson.JSONObject wrapperObj, String groupId, String aid) {
        // A fresh attribute object that has only the content type set, so the line limit does not
        // depend on text or tags from any earlier call.
        CT1011AttributeData attributeData = new CT1011AttributeData(mPageName);
        attributeData.setContentType(wrapperObj.getJSONObject("data").getString("type"));
        return generateTemplate1001Text(wrapperObj, groupId, aid, attributeData.getTextMaxLine());
    }

    /**
     * Menu cell with id circle_list_menu_<aid>. A null tempData is read as an empty object, so
     * every copied field is null rather than the call failing.
     */
    private com.alibaba.fastjson.JSONObject generateTemplate1001Menu(com.alibaba.fastjson.JSONObject wrapperObj, com.alibaba.fastjson.JSONObject tempData, String groupId, String aid) {
        com.alibaba.fastjson.JSONObject resultObj = new com.alibaba.fastjson.JSONObject();
        resultObj.put("type", TEMPLATE_1001_MENU);
        resultObj.put("id", getCircleListMenuId(aid));
        resultObj.put("groupId", groupId);
        resultObj.put("aid", aid);
        com.alibaba.fastjson.JSONObject dataObj = tempData == null ? new com.alibaba.fastjson.JSONObject() : tempData;
        resultObj.put("topic", dataObj.get("topic"));
        resultObj.put("bottom_left_text", dataObj.get("bottom_left_text"));
        resultObj.put("bottom_right_button", dataObj.get("bottom_right_button"));
        resultObj.put("link", dataObj.get("link"));
        resultObj.put("location", dataObj.get("location"));
        resultObj.put("target", dataObj.get("target"));
        resultObj.put("tags", dataObj.get("tags"));
        BaseCircleTemplate1001.parse1001Common(wrapperObj, resultObj);
        return resultObj;
    }

    /**
     * The filler cell has no id; its data is the attribute data as produced by toJSONObject.
     */
    private com.alibaba.fastjson.JSONObject generateTemplate1001Space(CT1011AttributeData attributeData, String aid) {
        com.alibaba.fastjson.JSONObject resultObj = new com.alibaba.fastjson.JSONObject();
        resultObj.put("type", TEMPLATE_1001_SPACE);
        resultObj.put("aid", aid);
        resultObj.put("data", attributeData.toJSONObject());
        return resultObj;
    }

    /**
     * Copies the tags array from tempData as it is; the type and id come from the caller rather
     * than being fixed here.
     */
    protected final com.alibaba.fastjson.JSONObject generateTemplate1001Tags(com.alibaba.fastjson.JSONObject tempData, String type, String id, String groupId, String aid) {
        com.alibaba.fastjson.JSONObject resultObj = new com.alibaba.fastjson.JSONObject();
        resultObj.put("type", type);
        resultObj.put("id", id);
        resultObj.put("groupId", groupId);
        resultObj.put("aid", aid);
        resultObj.put("tags", tempData.getJSONArray("tags"));
        resultObj.put("page_name", mPageName);
        return resultObj;
    }

    /**
     * Wraps only the inner data object, not the wrapper, in a container with id groupId_3008 and a
     * fresh style with a vertical gap of 10 and nickname padding. The inner object's own type is
     * overwritten with 3008 in place, so an entry without data fails at that put.
     */
    protected com.alibaba.fastjson.JSONObject generateCard3008(com.alibaba.fastjson.JSONObject data) {
        com.alibaba.fastjson.JSONObject container = new com.alibaba.fastjson.JSONObject();
        container.put("type", "container-oneColumn");
        container.put("groupId", data.getString("groupId"));
        container.put("type_name", "便便3008模板");
        container.put("id", String.format("%s_3008", data.getString("groupId")));
        JSONArray innerItems = new JSONArray();

        com.alibaba.fastjson.JSONObject innerData = data.getJSONObject("data");
        innerData.put("type", "3008");
        innerItems.add(innerData);

        container.put("items", innerItems);
        container.put("style", new StyleColumnBuilder()
                .setvGap(10)
                .setPadding(T1001_STYLE_ALIGN_NICKNAME)
                .build());
        return container;
    }

    /**
     * Returns null when there is no inner data, or when comment_list and data_like are both
     * missing or empty. Otherwise it builds a container with id <aid>_<groupId>_3010, the
     * wrapper's year copied up, child cells from generateCell3010Items, and a style copy whose
     * background image is set to place_holder.
     */
    public com.alibaba.fastjson.JSONObject generateCard3010Template_(com.alibaba.fastjson.JSONObject data) {
        com.alibaba.fastjson.JSONObject innerDataObj = data.getJSONObject("data");
        if (innerDataObj == null) return null;
        JSONArray commentList = innerDataObj == null ? null : innerDataObj.getJSONArray("comment_list");
        JSONArray data_like = innerDataObj == null ? null : innerDataObj.getJSONArray("data_like");
        int commentCount = commentList == null ? 0 : commentList.size();
        int likeCount = data_like == null ? 0 : data_like.size();

        if (commentCount == 0 && likeCount == 0) {
            return null;
        }

        String aid = data.getString("aid");
        String groupId = data.getString("groupId");
        //带边框样式的一个点赞评论样式
        StyleColumnBuilder card3010Style = mCard3010Style.copy();
        card3010Style.setBgImgUrl("place_holder");

        com.alibaba.fastjson.JSONObject cardDataObj;
        cardDataObj = new com.alibaba.fastjson.JSONObject();
        cardDataObj.put("type", "container-oneColumn");
        cardDataObj.put("groupId", data.getString("groupId"));
        cardDataObj.put("id", getCircleList3010CardId(aid, groupId));
        //这里需要把data中的年字段提取出来
        cardDataObj.put("year", data.get("year"));
        cardDataObj.put("items", generateCell3010Items(data));
        cardDataObj.put("style", card3010Style.build());
        return cardDataObj;
    }

    /**
     * Repeats the emptiness check, so when called alone it also returns null if there are neither
     * likes nor comments. Children come in a fixed order: at most one like cell, then one comment
     * cell per comment_list entry in list order, each carrying the wrapper's year.
     */
    public JSONArray generateCell3010Items(com.alibaba.fastjson.JSONObject wrapperObj) {
        com.alibaba.fastjson.JSONObject innerDataObj = wrapperObj.getJSONObject("data");
        JSONArray commentList = innerDataObj == null ? null : innerDataObj.getJSONArray("comment_list");
        JSONArray data_like = innerDataObj == null ? null : innerDataObj.getJSONArray("data_like");
        int commentCount = commentList == null ? 0 : commentList.size();
        int likeCount = data_like == null ? 0 : data_like.size();

        if (commentCount == 0 && likeCount == 0) {
            return null;
        }

        String aid = wrapperObj.getString("aid");
        String groupId = wrapperObj.getString("groupId");
        //这里需要把data中的年字段提取出来
        Object year = wrapperObj.get("year");

        JSONArray innerItems = new JSONArray();
        // For example, 3 likes and 2 comments give 3 cells, the like cell with show_line true
        // followed by two comment cells; 3 likes and no comments give a single like cell with
        // show_line false.
        if (likeCount > 0) {
            com.alibaba.fastjson.JSONObject likeCell;
            likeCell = new com.alibaba.fastjson.JSONObject();
            likeCell.put("type", TEMPLATE_3010_LIKE);
            likeCell.put("id", getCircle3010LikeCellId(aid, groupId));
            likeCell.put("year", year);
            com.alibaba.fastjson.JSONObject likeCellData = new com.alibaba.fastjson.JSONObject();
            likeCellData.put("likes_text", innerDataObj.getString("likes_text"));
            likeCellData.put("data_like", data_like);
            likeCellData.put("aid", aid);
            likeCell.put("data", likeCellData);
            //当只有点赞数据，而没有评论数据的时候，就不需要再显示横线了
            likeCell.put("show_line", commentCount > 0);
            innerItems.add(likeCell);
        }

        if (commentCount > 0) {
            com.alibaba.fastjson.JSONObject commentCell;
            // Comment cells get no id; each one wraps one comment_list object as its data.
            for (int j = 0; j < commentCount; j++) {
                commentCell = new com.alibaba.fastjson.JSONObject();
                commentCell.put("type", TEMPLATE_3010_COMMENT);
                commentCell.put("data", commentList.getJSONObject(j));
                commentCell.put("aid", aid);
                commentCell.put("year", year);
                innerItems.add(commentCell);
            }
        }

        return innerItems;
    }

    /**
     * Handler cell with id circle_list_handler_3011_<aid>. tempData is read directly, so it must
     * be non-null.
     */
    protected com.alibaba.fastjson.JSONObject generateTemplate3011Handler(com.alibaba.fastjson.JSONObject wrapperObj, com.alibaba.fastjson.JSONObject tempData, String groupId, String aid) {
        com.alibaba.fastjson.JSONObject resultObj = new com.alibaba.fastjson.JSONObject();
        resultObj.put("type", TEMPLATE_3011);
        resultObj.put("id", getCircleListHandler3011Id(aid));
        resultObj.put("groupId", groupId);
        resultObj.put("aid", aid);
        resultObj.put("page_name", mPageName);
        com.alibaba.fastjson.JSONObject dataObj = tempData;
        resultObj.put("reward_list", dataObj.get("reward_list"));
        resultObj.put("like_info", dataObj.get("like_info"));
        resultObj.put("comment_info", dataObj.get("comment_info"));

        resultObj.put("target", dataObj.get("target"));
        resultObj.put("smell_value", dataObj.get("smell_value"));
        resultObj.put("office_member", dataObj.get("office_member"));
        resultObj.put("feed_image", dataObj.get("feed_image"));
        BaseCircleTemplate1001.parse1001Common(wrapperObj, resultObj);
        return resultObj;
    }

    /**
     * Same shape as the 3011 handler, but with id circle_list_handler_3012_<aid>, plus year and
     * is_self from the wrapper and cp_article from the data; it copies no page_name and no
     * feed_image.
     */
    protected com.alibaba.fastjson.JSONObject generateTemplate3012Handler(com.alibaba.fastjson.JSONObject wrapperObj, com.alibaba.fastjson.JSONObject tempData, String groupId, String aid) {
        com.alibaba.fastjson.JSONObject resultObj = new com.alibaba.fastjson.JSONObject();
        resultObj.put("type", TEMPLATE_3012);
        resultObj.put("aid", aid);
        resultObj.put("groupId", groupId);
        resultObj.put("id", getCircleListHandler3012Id(aid));
        resultObj.put("year", wrapperObj.get("year"));
        //自己的评论
        resultObj.put("is_self", wrapperObj.get("is_self"));
        com.alibaba.fastjson.JSONObject dataObj = tempData;
        resultObj.put("reward_list", dataObj.get("reward_list"));
        resultObj.put("cp_article", dataObj.get("cp_article"));
        resultObj.put("like_info", dataObj.get("like_info"));
        resultObj.put("comment_info", dataObj.get("comment_info"));
        resultObj.put("target", dataObj.get("target"));
        resultObj.put("smell_value", dataObj.get("smell_value"));
        resultObj.put("office_member", dataObj.get("office_member"));

        BaseCircleTemplate1001.parse1001Common(wrapperObj, resultObj);
        return resultObj;
    }

    /**
     * The entry must carry data, because is_self, total and member_num are read from it at once;
     * missing numbers count as 0 and a missing is_self as false.
     */
    public com.alibaba.fastjson.JSONObject generateCard3017(com.alibaba.fastjson.JSONObject wrapperObj) {
        String groupId = wrapperObj.getString("groupId");
        com.alibaba.fastjson.JSONObject tempData = wrapperObj.getJSONObject("data");

        boolean isSelf = tempData.getBooleanValue("is_self");
        int total = tempData.getIntValue("total");
        int memberNum = tempData.getIntValue("member_num");

        com.alibaba.fastjson.JSONObject result = new com.alibaba.fastjson.JSONObject();
        result.put("type", "container-oneColumn");
        result.put("id", getCircleList3017Id(groupId));
        result.put("groupId", groupId);

        JSONArray innerItems = new JSONArray();
        // A zero or negative total shows only the empty row with its tip target: no title, cells
        // or more row.
        if (total <= 0) {
            com.alibaba.fastjson.JSONObject emptyRankObj = new com.alibaba.fastjson.JSONObject();
            emptyRankObj.put("type", TEMPLATE_3017_EMPTY);
            emptyRankObj.put("tip_target", tempData.get("tip_target"));
            innerItems.add(emptyRankObj);
        } else {
            com.alibaba.fastjson.JSONObject headObj = new com.alibaba.fastjson.JSONObject();
            headObj.put("type", TEMPLATE_3017_TITLE);
            headObj.put("smell_value", tempData.get("smell_value"));
            headObj.put("tip_target", tempData.get("tip_target"));
            headObj.put("rank_content", tempData.get("rank_content"));
            innerItems.add(headObj);


            // The number of cells follows the list size, not total; an absent list gives a title
            // with no cells.
            JSONArray list = tempData.getJSONArray("list");
            int size = list == null ? 0 : list.size();
            if (size > 0) {
                com.alibaba.fastjson.JSONObject cellObj;
                for (int i = 0; i < size; i++) {
                    cellObj = new com.alibaba.fastjson.JSONObject();
                    cellObj.put("type", TEMPLATE_3017_CELL);
                    cellObj.put("data", list.get(i));
                    innerItems.add(cellObj);
                }
            }

            // The count checked depends on is_self: when true, total must exceed 3; otherwise
            // member_num must. For example, is_self false with total 10 and member_num 3 adds no
            // more row, while is_self true with total 4 adds it.
            if ((!isSelf && memberNum > 3) || (isSelf && total > 3)) {
                com.alibaba.fastjson.JSONObject moreObj = new com.alibaba.fastjson.JSONObject();
                moreObj.put("type", TEMPLATE_3017_MORE);
                moreObj.put("target", tempData.get("target"));
                moreObj.put("total", tempData.get("total"));
                moreObj.put("is_self", tempData.get("is_self"));
                moreObj.put("member_num", tempData.get("member_num"));
                innerItems.add(moreObj);
            }
        }
        result.put("items", innerItems);
        return result;
    }

    /**
     * Returns null for a null wrapper, missing data or an empty list. Each list item gets its type
     * set to 3020 in place and is added to a scroll container with id <groupId>_card_3020; the
     * wrapper itself is not included.
     */
    public com.alibaba.fastjson.JSONObject generateCard3020(com.alibaba.fastjson.JSONObject wrapperData) {
        com.alibaba.fastjson.JSONObject tempObj = wrapperData == null ? null : wrapperData.getJSONObject("data");
        JSONArray commentList = tempObj == null ? null : tempObj.getJSONArray("list");
        int size = commentList == null ? 0 : commentList.size();

        if (size == 0) return null;

        String groupId = wrapperData.getString("groupId");
        JSONArray data_list = new JSONArray();
        com.alibaba.fastjson.JSONObject item;
        for (int i = 0; i < size; i++) {
            item = commentList.getJSONObject(i);
            item.put("type", TEMPLATE_3020);
            data_list.add(item);
        }
        com.alibaba.fastjson.JSONObject resultObj = new com.alibaba.fastjson.JSONObject();
        resultObj.put("type", "container-scroll");
        resultObj.put("id", getCircleList3020Id(groupId));
        resultObj.put("groupId", groupId);
        resultObj.put("items", data_list);
        return resultObj;
    }

    //=========================================================================================================================================================================================
    //定义一些Id信息
    public static String getCircle1000Id(String groupId) {
        // Group-based ids join groupId and the template code with an underscore, so g1 and 1000
        // give g1_1000; a null groupId is formatted as the text null.
        return String.format("%s_%s", groupId, TEMPLATE_1000);
    }

    public static String getCircle1001Id(String groupId) {
        return String.format("%s_%s", groupId, TEMPLATE_1001);
    }

    public static String getCircle1004Id(String groupId) {
        return String.format("%s_%s", groupId, TEMPLATE_1004);
    }

    /**
     * Keyed by aid only, so menus with the same aid in different groups share an id.
     */
    public static String getCircleListMenuId(String aid) {
        return String.format("circle_list_menu_%s", aid);
    }

    public static String getCircle3001Id(String groupId) {
        return String.format("%s_%s", groupId, TEMPLATE_3001);
    }

    /**
     * Aid comes first, then group, so a1 and g1 give a1_g1_3010; the like-cell id below uses the
     * same form, ending in 3010_like.
     */
    public static String getCircleList3010CardId(String aid, String groupId) {
        return String.format("%s_%s_%s", aid, groupId, TEMPLATE_3010);
    }

    public static String getCircle3010LikeCellId(String aid, String groupId) {
        return String.format("%s_%s_%s", aid, groupId, TEMPLATE_3010_LIKE);
    }

    public static String getCircleListHandler3011Id(String aid) {
        return String.format("circle_list_handler_%s_%s", TEMPLATE_3011, aid);
    }

    public static String getCircleListHandler3012Id(String aid) {
        return String.format("circle_list_handler_%s_%s", TEMPLATE_3012, aid);
    }

    public static String getCircle3014Id(String groupId) {
        return String.format("%s_%s", groupId, TEMPLATE_3014);
    }

    public static String getCircle3016Id(String groupId) {
        return String.format("%s_%s", groupId, TEMPLATE_3016);
    }

    /**
     * For example, g1 gives g1_card_3017; the 3020 scroll container uses the same _card_ form.
     */
    public static String getCircleList3017Id(String groupId) {
        return String.format("%s_card_%s", groupId, TEMPLATE_3017);
    }

    public static String getCircleList3020Id(String groupId) {
        return String.format("%s_card_%s", groupId, TEMPLATE_3020);
    }

    /**
     * parse passes an aid here, and getPersonTagsId forwards to this method, so both give
     * circle_tags_<value>.
     */
    public static String getCircleTagsId(String groupId) {
        return String.format("circle_tags_%s", groupId);
    }

    public static String getPersonTagsId(String aid) {
        return getCircleTagsId(aid);
    }
    //=========================================================================================================================================================================================

    public void addData(com.alibaba.fastjson.JSONObject resultObj) {
        // Replaces the whole result with this one object; earlier items are dropped, not kept.
        mResultArray.clear();
        mResultArray.add(resultObj);
    }

    //=========================================================================================================================================================================================
    //==========================================================工   具   方   法=================================================================================================================
    //=========================================================================================================================================================================================

    /**
     * 获取原始数据的容器封装包裹
     *
     * @param source   原始数据
     * @param aid      数据aid，实际上就是唯一id
     * @param groupId  数据分组id
     * @param templeId 最终容器的id信息
     * @param style    容器指定的样式
     * @return 最终的包裹原始数据的容器数据
     */
    public final com.alibaba.fastjson.JSONObject generateColumnOne(com.alibaba.fastjson.JSONObject source, String aid, String groupId, String templeId, IStyle style) {
        JSONArray targetArray = new JSONArray();
        // The source is changed in place: page_name is set and its id is overwritten with
        // templeId, so the inner cell and the container share that id. A null style leaves the
        // container without a style key.
        source.put("page_name", mPageName);
        //支持子cell需要使用id和groupId作为唯一标识的情况
        source.put("id", templeId);
        targetArray.add(source);

        com.alibaba.fastjson.JSONObject resultData = new com.alibaba.fastjson.JSONObject();
        resultData.put("type", "container-oneColumn");
        resultData.put("id", templeId);
        resultData.put("aid", aid);
        resultData.put("groupId", groupId);
        resultData.put("items", targetArray);
        if (style != null) {
            resultData.put("style", style.build());
        }
        return resultData;
    }

    /**
     * 将对应的毫秒时长转换为对应的推荐时间描述
     *
     * @param timeMillis 时长的毫秒数
     * @return 转换完毕的信息
     */
    public static String formatRecommendTime(long timeMillis) {
        // Converts to whole seconds by truncation, then uses the largest unit that fits, also
        // truncated. 9999 ms is 9 s and gives the just-now text; 90000 ms gives 1 minute, 7200000
        // ms gives 2 hours and 259200000 ms gives 3 days. Negative input falls below 10 seconds
        // and also gives the just-now text.
        long seconds = timeMillis / 1000;
        if (seconds < 10) {
            return "刚刚推荐";
        }
        if (seconds < 60) {
            return String.format("%s秒前推荐", String.valueOf(seconds));
        }
        if (seconds < 60 * 60) {
            return String.format("%s分钟前推荐", String.valueOf(seconds / 60));
        }
        if (seconds < 60 * 60 * 24) {
            return String.format("%s小时前推荐", String.valueOf(seconds / (60 * 60)));
        }
        return String.format("%s天前推荐", String.valueOf(seconds / (60 * 60 * 24)));
    }

    /**
     * Avatar-aligned padding {0,12,0,12}, chosen in parse for alignment avatar and for every 3019
     * card. It is static, so it is set before any instance code reads it, even though it is
     * declared last.
     */
    public static final int[] T1001_STYLE_ALIGN_PHOTO = {0, CIRCLE_LIST_MARGIN_SIDE, 0, CIRCLE_LIST_MARGIN_SIDE};
}
