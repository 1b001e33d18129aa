/*
 * Turns a personal-home list response into card objects appended to the inherited result array,
 * with parseListData as the entry point. parseListData walks the top-level list and dispatches by
 * item type. Groups of type 3005 are unpacked cell by cell into 3001 cards through
 * generateCard3001 and into 3010, 3012, 3013 and 3014 entries. Type 3003 items become sticky time
 * headers, 3002 items become image grids, and 3004 items pass through. The style builders set in
 * the constructor are shared across calls, and a first page clears earlier results while later
 * pages append.
 */
package com.allavio.mall.content.personal_news.mvp;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.util.json.style.StyleColumnBuilder;
import com.allavio.mall.common.util.json.style.StyleStickyBuilder;
import com.allavio.mall.content.circle.bean.template.CT1001.BaseCircleTemplate1001;
import com.allavio.mall.content.circle.mvp.model.CircleDataParse;
import com.allavio.util.util.ScreenUtils;

public class PersonalHomeCircleParse extends CircleDataParse {

    /**
     * Used as the last element of the inherited 1001 padding array and of the 3010 margin array,
     * so both card kinds get the same value there.
     */
    public static final int HOME_MARGIN_LEFT = 73;

    /**
     * Sticky style with scrolling enabled; it is built into every time-group container that
     * generateTimeGroup makes.
     */
    protected final StyleStickyBuilder mCard3003Style= new StyleStickyBuilder().setEnableScroll(true);

    /**
     * Column style with gaps of 2 both ways, set once in the constructor and built into each 3002
     * image grid container.
     */
    protected final StyleColumnBuilder mCard3002Style;

    /**
     * Passes the page name "person_home" to the parent, then overrides the inherited 1001 and 3010
     * styles, so those changes apply to every card this instance builds.
     */
    public PersonalHomeCircleParse() {
        super("person_home");
        mCard1001Style.setPadding(new int[]{0, 12, 0, HOME_MARGIN_LEFT});
        mCard3002Style = new StyleColumnBuilder().setvGap(2).sethGap(2).setMargin(new int[]{0, 50, 20, 0});
        mCard3010Style = new StyleColumnBuilder().setMargin(new int[]{0, 12, 10, HOME_MARGIN_LEFT}).setPadding(T3010_STYLE_ALIGN_NICKNAME);
    }

    /**
     * Appends the cards for one response page; dataObject must be non-null. A missing or empty
     * "list" returns before the no-data check, so a cleared first page gets no placeholder.
     */
    public void parseListData(boolean isFirstPage, JSONObject dataObject) {
        if (isFirstPage) {
            mResultArray.clear();
        }
        JSONArray listArray = dataObject.getJSONArray("list");
        int listSize = listArray == null ? 0 : listArray.size();
        if (listSize <= 0) {
            return;
        }
        // Copied once per call, so all 3001 cards of this page share one builder and the inherited
        // 1001 style itself is not passed on.
        StyleColumnBuilder leftBuilder = mCard1001Style.copy();
        for (int i = 0; i < listSize; i++) {
            final JSONObject itemObj = listArray.getJSONObject(i);
            String type = itemObj.getString("type");
            String groupId = itemObj.getString("groupId");
            if ("3005".equals(type)) {
                // A 3005 item must carry a "data" object. Its "days" value is later copied onto
                // each 3014 cell of the same group.
                JSONObject data = itemObj.getJSONObject("data");
                String days = data.getString("days");
                JSONArray list = data.getJSONArray("list");
                int size = list == null ? 0 : list.size();
                // Holds the last seen year across the cells of this 3005 group only. It starts as
                // null for each group.
                String pYearTemp = null;
                for (int j = 0; j < size; j++) {
                    JSONObject cell = list.getJSONObject(j);
                    String ytype = cell.getString("type");
                    String groupId_ = cell.getString("groupId");
                    String aid = cell.getString("aid");
                    // Fills missing years from the previous cell and writes them into the response
                    // in place. Example: years 2021, none, none, 2020, none become 2021, 2021,
                    // 2021, 2020, 2020. Cells before the first year get null.
                    if (cell.containsKey("year")) {
                        pYearTemp = cell.getString("year");
                    } else {
                        cell.put("year", pYearTemp);
                    }
                    // When no sensor object exists, a default one keyed by the cell's aid is
                    // created and stored on the cell. This means the 3001 card below always
                    // receives a non-null sensor.
                    JSONObject sensor = cell.getJSONObject("sensor");
                    if (sensor == null) {
                        sensor = new JSONObject();
                        sensor.put("exposure_id_type", "aid");
                        sensor.put("exposure_id", aid);
                        cell.put("sensor", sensor);
                    }
                    if ("3001".equals(ytype)) {
                        mResultArray.add(generateCard3001(cell, groupId_, sensor, leftBuilder));
                    } else if ("3010".equals(ytype)) {
                        // The inherited 3010 generator may return null, in which case the cell is
                        // skipped.
                        JSONObject item = generateCard3010Template_(cell);
                        if(item != null) {
                            mResultArray.add(item);
                        }
                    } else if ("3012".equals(ytype)) {
                        mResultArray.add(generateTemplate3012Handler(cell, cell.getJSONObject("data"), groupId_, cell.getString("aid")));
                    } else if ("3013".equals(ytype)) {
                        mResultArray.add(cell);
                    } else if ("3014".equals(ytype)) {
                        cell.put("days", days);
                        // Example: groupId "g7" gives the id "g7_3014".
                        cell.put("id", String.format("%s_3014", groupId_));
                        mResultArray.add(cell);
                    }
                }
            } else if ("3003".equals(type)) {
                itemObj.put("type", "3003");
                //分组使用吸顶模板进行展示
                mResultArray.add(generateTimeGroup(itemObj, mCard3003Style));
            } else if ("3002".equals(type)) {
                mResultArray.add(generateCard3002(itemObj, groupId, mCard3002Style));
            } else if ("3004".equals(type)) {
                // 3004 items pass through unchanged. Any top-level type not matched here is
                // dropped.
                mResultArray.add(itemObj);
            }
        }
        // The "3004_1" no-data card is appended only when a first page produced exactly one entry.
        if (mResultArray.size() == 1 && isFirstPage) {
            //添加暂无数据
            mResultArray.add(generateNoData());
        }
    }

    /**
     * 生成年份分割器数据
     * @param year 年份
     * @return 数据
     */
    public JSONObject createTimeGroupCell(final String year) {
        // Builds a standalone 3003 cell with an empty groupId, whose "data.text" repeats the year.
        JSONObject cell = new JSONObject();
        cell.put("type", "3003");
        cell.put("groupId", "");
        cell.put("type_name", "档案卡年份信息");
        cell.put("year", year);

        JSONObject data = new JSONObject();
        data.put("text", year);

        cell.put("data", data);
        return cell;
    }

    /**
     * 生成时间吸顶分组
     *
     * @param time 时间对象
     * @return 数据
     */
    public JSONObject generateTimeGroup(JSONObject time, StyleStickyBuilder style) {
        // Every time group gets the same id "3003". The source item is nested whole under "time",
        // with its year copied beside it.
        JSONObject cell = new JSONObject();
        cell.put("type", "container-oneColumn");
        cell.put("style", style.build());
        cell.put("type_name", "时间分组模板");
        cell.put("id", "3003");

        JSONArray items = new JSONArray();
        JSONObject cardTime = new JSONObject();
        cardTime.put("type", "3003");
        cardTime.put("time", time);
        cardTime.put("year", time.getString("year"));
        items.add(cardTime);
        cell.put("items", items);
        return cell;
    }

    /**
     * 生成暂无数据展示模板
     *
     * @return 数据
     */
    public JSONObject generateNoData() {
        JSONObject cell = new JSONObject();
        cell.put("type", "3004_1");
        return cell;
    }

    /**
     * 生成档案卡片模板,3001
     *
     * @param data    item
     * @param groupId groupId
     * @param sensor  data埋点数据
     * @return 数据
     */
    protected JSONObject generateCard3001(JSONObject data, String groupId, JSONObject sensor, StyleColumnBuilder style) {
        // Children follow a fixed order: optional text, at most one content card, optional tags,
        // then the menu, which is always added. The cell must carry a "data" object, which gets
        // the sensor written into it.
        JSONObject item = new JSONObject();
        item.put("type", "container-oneColumn");
        item.put("groupId", groupId);
        item.put("id", String.format("%s_3001", groupId));
        item.put("year", data.get("year"));

        JSONObject cellData = data.getJSONObject("data");
        cellData.put("sensor", sensor);

        String contentType = cellData.getString("type");

        JSONArray items = new JSONArray();
        String aid = data.getString("aid");
        // A null or empty text skips the text child. For pictures it also sets the top margin to
        // 0.
        boolean hasText = !TextUtils.isEmpty(cellData.getString("text"));
        if (hasText) {
            JSONObject text = generateTemplate1001Text(data, groupId, aid);
            text.getJSONObject("data").put("sensor", sensor);
            items.add(generateTemplate1001Text(data, groupId, aid));
        }

        // Each content card is a clone of the whole cell with its type set to a 3005 variant. A
        // content type not listed here adds no content card.
        if ("goods".equals(contentType)) {
            JSONObject cardGoods = data.clone();
            cardGoods.put("type", "3005_goods");
            items.add(cardGoods);
        } else if ("pic".equals(contentType)) {
            JSONObject cardGoods = data.clone();
            cardGoods.put("type", "3005_pic");
            // Only picture cards get a top margin: 6dp converted to pixels when text sits above
            // them, otherwise 0.
            cardGoods.put("marginTop", hasText ? ScreenUtils.dip2px(BaseApplication.getContext(), 6) : 0);
            items.add(cardGoods);
        } else if ("live".equals(contentType)) {
            JSONObject cardGoods = data.clone();
            cardGoods.put("type", "3005_live");
            items.add(cardGoods);
        } else if ("video".equals(contentType)) {
            JSONObject cardGoods = data.clone();
            cardGoods.put("type", "3005_video");
            items.add(cardGoods);
        } else if ("link".equals(contentType)) {
            JSONObject cardGoods = data.clone();
            cardGoods.put("type", "3005_link");
            items.add(cardGoods);
        } else if ("activity".equals(contentType)) {
            JSONObject cardGoods = data.clone();
            cardGoods.put("type", "3005_active");
            items.add(cardGoods);
        } else if ("wechat_link".equals(contentType)) {
            JSONObject cardGoods = data.clone();
            cardGoods.put("type", "3005_wechat_link");
            items.add(cardGoods);
        }

        //标签
        JSONArray tags = cellData.getJSONArray("tags");
        // Tags are added only when the array exists and has at least one entry.
        if (tags != null && tags.size() > 0) {
            items.add(generateTemplate1001Tags(cellData, groupId, aid));
        }
        items.add(generateTemplate3005Menu(data, cellData, groupId, aid));

        item.put("items", items);
        item.put("style", style.build());
        return item;
    }

    /**
     * pet is the outer list cell and data is its inner "data" object. The interaction fields come
     * from data and the year from pet, while the id derives from aid through
     * CircleDataParse.getCircleListMenuId.
     */
    private JSONObject generateTemplate3005Menu(JSONObject pet, JSONObject data, String groupId, String aid) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", "3005_menu");
        jsonObject.put("groupId", groupId);
        jsonObject.put("id", CircleDataParse.getCircleListMenuId(aid));
        jsonObject.put("year", pet.get("year"));

        jsonObject.put("topic", data.get("topic"));
        jsonObject.put("like_info", data.get("like_info"));
        jsonObject.put("comment_info", data.get("comment_info"));
        jsonObject.put("data_like", data.get("data_like"));
        jsonObject.put("link", data.get("link"));
        jsonObject.put("location", data.get("location"));
        jsonObject.put("target", data.get("target"));
        BaseCircleTemplate1001.parse1001Common(pet, jsonObject);
        return jsonObject;
    }

    /**
     * Builds a four-column grid: a month text cell first, then one image cell per entry of "data",
     * each carrying its zero-based position.
     */
    private JSONObject generateCard3002(JSONObject item, String groupId, StyleColumnBuilder style) {
        String year = item.getString("year");
        JSONObject container = new JSONObject();
        container.put("type", "container-fourColumn");
        container.put("groupId", groupId);
        container.put("year", year);
        container.put("type_name", "档案卡图片");
        container.put("id", String.format("%s_3002", groupId));

        JSONArray items = new JSONArray();
        items.add(generate3002Text(year, item.getString("month")));
        JSONArray imageArray = item.getJSONArray("data");
        int size = imageArray == null ? 0 : imageArray.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                // Before images 3, 6, 9 and so on, an empty text cell is inserted, so each run of
                // up to three images follows one text cell. Example: 7 images give month, 0, 1, 2,
                // blank, 3, 4, 5, blank, 6.
                if (i % 3 == 0 && i > 0) {
                    items.add(generate3002Text(year, ""));
                }
                JSONObject cell = new JSONObject();
                cell.put("type", "3002_image");
                cell.put("year", year);
                cell.put("image", imageArray.getJSONObject(i));
                cell.put("position", i);
                items.add(cell);
            }
        }
        container.put("items", items);
        container.put("style", style.build());
        return container;
    }

    private JSONObject generate3002Text(String year, String month) {
        JSONObject cell = new JSONObject();
        cell.put("type", "3002_text");
        cell.put("year", year);
        cell.put("text", month);
        return cell;
    }

    /**
     * 生成标签模板数据
     *
     * @param data    数据
     * @param groupId groupId
     * @param aid     aid
     * @return 数据
     */
    private JSONObject generateTemplate1001Tags(JSONObject data, String groupId, String aid) {
        // The tags id derives from aid through CircleDataParse.getPersonTagsId, and the inherited
        // page name is attached to the card.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", "1001_topic");
        jsonObject.put("id", CircleDataParse.getPersonTagsId(aid));
        jsonObject.put("groupId", groupId);
        jsonObject.put("aid", aid);
        jsonObject.put("tags", data.getJSONArray("tags"));
        jsonObject.put("page_name", mPageName);

        return jsonObject;
    }

}
