/*
 * Flattens a personal-home circle feed into mResultArray, inherited from CircleDataParse. Each row
 * gets a type, ids, a year and style so an adapter can render it. parseListData switches on each
 * element's "type". A "3005" timeline group is unpacked into its child cards (3001, 3010, 3012,
 * 3013, 3014), while 3002, 3003 and 3004 stay top-level rows, and other types are dropped. Style
 * builders held in fields set margins, padding and gaps, with HOME_MARGIN_LEFT indenting content.
 * addSpaceItem appends a bottom-space marker row for the adapter.
 */
package com.allavio.bone.home.mvp;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.json.style.StyleColumnBuilder;
import com.allavio.mall.common.util.json.style.StyleStickyBuilder;
import com.allavio.mall.content.circle.bean.template.CT1001.BaseCircleTemplate1001;
import com.allavio.mall.content.circle.bean.template.CT1001.CT1011AttributeData;
import com.allavio.mall.content.circle.mvp.model.CircleDataParse;

/**
 * 个人主页的数据，对于圈子的数据处理沟通
 */
public class PersonalHomeCircleParse extends CircleDataParse {
    public PersonalHomeCircleParse() {
        // The page name passed up here is what the base class uses as this parser's page name.
        super("person_home");
        // Indents 1001 cards with HOME_MARGIN_LEFT in the last padding slot, matching the margin
        // given to 3010 cards in the initializer below.
        this.mCard1001Style.setPadding(new int[]{0, 12, 0, HOME_MARGIN_LEFT});
    }

    /**
     * 3003 day/week rows use a sticky style with scrolling enabled.
     */
    protected final StyleStickyBuilder mCard3003Style = new StyleStickyBuilder().setEnableScroll(true);
    // 三列-档案卡
    protected final StyleColumnBuilder mCard3002Style = new StyleColumnBuilder().setvGap(2).sethGap(2)
            .setMargin(new int[]{0, 50, 20, 0});
    // 个人主页文字提示的边距
    public static final int HOME_MARGIN_LEFT = 73;

    {
        // This instance initializer runs after the super constructor, so it replaces the inherited
        // 3010 style for this page only.
        mCard3010Style = new StyleColumnBuilder().setMargin(new int[]{0, 12, 10, HOME_MARGIN_LEFT}).setPadding(T3010_STYLE_ALIGN_NICKNAME);
    }

    /**
     * 处理后台数据吧，放到国际结构的数组里面
     */
    public final void parseListData(boolean isInit, JSONArray result) {
        // With isInit the earlier rows are dropped. Otherwise new rows are appended after the
        // existing ones, as when loading more.
        if (isInit) {
            mResultArray.clear();
        }
        // A null or empty result returns after the clear, so an empty first load leaves an empty
        // list.
        final int totalCount = result == null ? 0 : result.size();
        if (totalCount <= 0) {
            return;
        }
        // One copy of the 1001 style is made per call and shared by every 3001 card built in it.
        StyleColumnBuilder cardStyleBuilder1 = mCard1001Style.copy();
        String year, month;
        JSONObject json, dataJson;
        for (int position = 0; position < totalCount; position++) {
            json = result.getJSONObject(position);
            String type = json.getString("type");
            String groupId = json.getString("groupId");
            // Only 3005 elements carry a nested "list" of child cards.
            if ("3005".equals(type)) {
                // 时间轴结构的数据
                dataJson = json.getJSONObject("data");
                // The group's "days" value is kept and written into each 3014 child in this group.
                month = dataJson.getString("days");
                JSONArray listJson = dataJson.getJSONArray("list");
                int childCount = listJson == null ? 0 : listJson.size();
                // year resets for each group, and a child without "year" takes the last one seen.
                // Children with years A, none, B, none get A, A, B, B; a child without a year
                // before any year gets "".
                year = "";
                for (int childIndex = 0; childIndex < childCount; childIndex++) {
                    json = listJson.getJSONObject(childIndex);
                    type = json.getString("type");
                    groupId = json.getString("groupId");
                    String aid = json.getString("aid");
                    if (json.containsKey("year")) {
                        year = json.getString("year");
                    } else {
                        json.put("year", year);
                    }
                    // When a child has no sensor object, a default exposure payload keyed on its
                    // aid is built and written back into the child.
                    JSONObject sensorJson = json.getJSONObject("sensor");
                    if (null == sensorJson) {
                        sensorJson = new JSONObject();
                        sensorJson.put("exposure_id_type", "aid");
                        sensorJson.put("exposure_id", aid);
                        json.put("sensor", sensorJson);
                    }
                    if ("3001".equals(type)) {
                        // 数据1时间相同的内容
                        mResultArray.add(generateCard3001(json, groupId, sensorJson, cardStyleBuilder1));
                    } else if ("3010".equals(type)) {
                        // 大狗狗 和 环境数据，以及日期
                        JSONObject jsonObject = this.generateCard3010Template_(json);
                        // A 3010 child is skipped when its generator returns null.
                        if (jsonObject != null) {
                            mResultArray.add(jsonObject);
                        }
                    } else if ("3012".equals(type)) {
                        // 底部按钮
                        mResultArray.add(generateTemplate3012Handler(json, json.getJSONObject("data"), groupId, json.getString("aid")));
                    } else if ("3013".equals(type)) {
                        // 底部提示
                        mResultArray.add(json);
                    } else if ("3014".equals(type)) {
                        // 切换月份
                        json.put("days", month);
                        // The 3014 id is derived from the group id.
                        json.put("id", getCircle3014Id(groupId));
                        mResultArray.add(json);
                    }
                }
            } else if ("3003".equals(type)) {
                // 日周的时间
                json.put("type", "3003");
                // Wrapped in a one-column container that uses groupId as both ids and has the
                // sticky 3003 style.
                mResultArray.add(generateColumnOne(json, groupId, groupId, "3003", mCard3003Style));
            } else if ("3002".equals(type)) {
                // 一行三列结构的体重长
                mResultArray.add(generateCard3002(json, groupId, mCard3002Style));
            } else if ("3004".equals(type)) {
                // 周/日 统计单元格
                mResultArray.add(json);
            }
        }
    }

    /**
     * 添加底部的间距空隙
     *
     * @param pageName 当前页面的名称
     */
    public void addSpaceItem(String pageName) {
        //添加类型和页面的名称，配合适配器处理底部间距的空隙
        JSONObject object = new JSONObject();
        // The adapter matches this type and page name to size the bottom gap.
        object.put("type", "BOTTOM_SPACE");
        object.put("page_name", pageName);
        mResultArray.add(object);
    }

    /**
     * 生成生活统计单元格的数据
     *
     * @param json       生活统计单元格的数据
     * @param groupId    分组ID
     * @param sensorJson 埋点数据
     * @param adapterBuilder 模板的内容
     * @return 生活统计单元格的一列 描述的数据容器
     */
    protected JSONObject generateCard3001(JSONObject json, String groupId, JSONObject sensorJson, StyleColumnBuilder adapterBuilder) {
        // The attribute data is tied to this parser's page name.
        CT1011AttributeData attributeData = new CT1011AttributeData(getPageName());
        JSONObject card3001Json = new JSONObject();
        // The container's items are the cells added by generateCard1001Cell, followed by one 3005
        // menu.
        card3001Json.put("type", "container-oneColumn");
        card3001Json.put("groupId", groupId);
        card3001Json.put("id", getCircle3001Id(groupId));
        card3001Json.put("year", json.get("year"));
        String aid = json.getString("aid");
        JSONObject dataJson = json.getJSONObject("data");
        JSONArray cardItem = new JSONArray();
        super.generateCard1001Cell(json, cardItem, groupId, aid, sensorJson, attributeData);
        cardItem.add(generateTemplate3005Menu(json, dataJson, groupId, aid));
        card3001Json.put("items", cardItem);
        // build() runs once per card on the shared style copy.
        card3001Json.put("style", adapterBuilder.build());
        return card3001Json;
    }

    /**
     * 生成3005对应的菜单
     * @param json 外部数据源
     * @param dataJson 内部的data数据
     * @param groupId 分组ID
     * @param aid 圈子ID
     * @return 3005_menu 对应的数据容器
     */
    private JSONObject generateTemplate3005Menu(JSONObject json, JSONObject dataJson, String groupId, String aid) {
        JSONObject menuJson = new JSONObject();
        menuJson.put("type", "3005_menu");
        menuJson.put("groupId", groupId);
        // The menu id comes from aid, not groupId, so each item in a group gets its own menu id.
        menuJson.put("id", CircleDataParse.getCircleListMenuId(aid));
        menuJson.put("year", json.get("year"));
        menuJson.put("topic", dataJson.get("topic"));
        menuJson.put("like_info", dataJson.get("like_info"));
        menuJson.put("comment_info", dataJson.get("comment_info"));
        menuJson.put("data_like", dataJson.get("data_like"));
        menuJson.put("link", dataJson.get("link"));
        menuJson.put("location", dataJson.get("location"));
        menuJson.put("target", dataJson.get("target"));
        menuJson.put("tags", dataJson.get("tags"));
        // Copies the shared 1001 fields from the source item into the menu.
        BaseCircleTemplate1001.parse1001Common(json, menuJson);
        return menuJson;
    }

    /**
     * 生成一行 三列-档案卡的数据
     *
     * @param json          1001的数据 通用
     * @param groupId       分组Id 1001的数据 通用
     * @param adapterBuilder 单元格适配的一些内容
     * @return 一行 三列-档案卡的数据容器
     */
    private JSONObject generateCard3002(JSONObject json, String groupId, StyleColumnBuilder adapterBuilder) {
        // 年份
        String year = json.getString("year");
        JSONObject originJsonObject = new JSONObject();
        originJsonObject.put("type", "container-fourColumn");
        originJsonObject.put("groupId", groupId);
        originJsonObject.put("year", year);
        originJsonObject.put("type_name", "档案卡图片");
        // The id is the group id plus "_3002", so group "g7" gives "g7_3002".
        originJsonObject.put("id", String.format("%s_3002", groupId));
        JSONArray jsonArray = new JSONArray();
        // 标题描述
        jsonArray.add(generate3002Text(year, json.getString("month")));
        JSONArray imageArray = json.getJSONArray("data");
        // Null or empty data gives a container holding only the title text.
        int total = imageArray == null ? 0 : imageArray.size();
        if (total > 0) {
            JSONObject temp;
            for (int index = 0; index < total; index++) {
                // An empty text cell is added before image 3, 6 and so on, so each four-column row
                // is one text cell plus up to three images. With 7 images: text, 0, 1, 2, text, 3,
                // 4, 5, text, 6.
                if (index % 3 == 0 && index > 0) {
                    jsonArray.add(generate3002Text(year, ""));
                }
                temp = new JSONObject();
                temp.put("type", "3002_image");
                temp.put("year", year);
                temp.put("image", imageArray.getJSONObject(index));
                // position is the image's index within "data", not its index among the items.
                temp.put("position", index);
                jsonArray.add(temp);
            }
        }
        originJsonObject.put("items", jsonArray);
        originJsonObject.put("style", adapterBuilder.build());
        return originJsonObject;
    }

    /**
     * 一行三列-档案卡文字
     *
     * @param title 标题内容
     * @return 一行三列-档案卡文字的数据容器
     */
    private JSONObject generate3002Text(String year, String title) {
        JSONObject json = new JSONObject();
        json.put("type", "3002_text");
        json.put("year", year);
        json.put("text", title);
        return json;
    }
}
