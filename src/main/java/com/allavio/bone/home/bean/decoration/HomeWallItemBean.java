/*
 * Shared model for the album, clock, notepad, water dispenser and feeder in the home scene. parse
 * takes the icon from "prop_icon" or, failing that, "album_icon", copies that icon's target, and
 * keeps the raw bubble dialog object and an optional banner. The dialog getters then read
 * "bubble_type" and "bubble_contents" from the stored object on demand.
 */
package com.allavio.bone.home.bean.decoration;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc : 相册、时钟、记事本、饮水机、喂食器
 */
public class HomeWallItemBean {

    private JSONObject bubbleDialog;
    private ImageBean propIcon;
    private ImageBean crossSlab;

    private EpetTargetBean targetBean;

    private boolean mIsSelf;

    public void parse(boolean isSelf, JSONObject data) {
        // The self flag is recorded even when data is empty; all other fields keep their earlier
        // values in that case.
        mIsSelf = isSelf;
        if (JSONHelper.isEmpty(data)) {
            return;
        }
        // Once data is non-empty, propIcon is always replaced by a new ImageBean, even when
        // neither icon key is present. In that case the target below comes from an unparsed bean.
        propIcon = new ImageBean();
        if (data.containsKey("prop_icon")) {
            propIcon.parserJson4(data.getJSONObject("prop_icon"));
        } else if (data.containsKey("album_icon")) {
            propIcon.parserJson4(data.getJSONObject("album_icon"));
        }

        targetBean = propIcon.getTarget();
        if (data.containsKey("bubble_dialog")) {
            this.bubbleDialog = data.getJSONObject("bubble_dialog");
        }

        if (data.containsKey("cross_slab")) {
            crossSlab = new ImageBean();
            crossSlab.parserJson4(data.getJSONObject("cross_slab"));
        }
    }

    public boolean isIsSelf() {
        return mIsSelf;
    }

    public ImageBean getPropIcon() {
        return propIcon;
    }

    /**
     * True before any non-empty parse, or when the icon bean itself reports empty.
     */
    public boolean isEmpty() {
        return propIcon == null || propIcon.isEmpty();
    }

    public EpetTargetBean getTarget() {
        return targetBean;
    }

    public ImageBean getCrossSlab() {
        return crossSlab;
    }

    /**
     * @desc 气泡类型为 "2" 时，数据绑定后再展示
     */
    public boolean isShowAfterBindData() {
        return "2".equals(getDialogType());
    }

    /**
     * Returns "" when there is no dialog. A dialog lacking "bubble_type" gives null, which still
     * makes isShowAfterBindData false.
     */
    public String getDialogType() {
        if (bubbleDialog == null) {
            return "";
        }
        return bubbleDialog.getString("bubble_type");
    }

    /**
     * Returns only the first entry of "bubble_contents", as an array. It returns null when the
     * dialog or its list is missing or empty.
     */
    public final JSONArray getDialogContent1() {
        if (bubbleDialog == null || bubbleDialog.isEmpty()) {
            return null;
        }
        JSONArray contentList = bubbleDialog.getJSONArray("bubble_contents");
        int len = contentList == null ? 0 : contentList.size();
        if (len == 0) {
            return null;
        }
        return contentList.getJSONArray(0);
    }

    /**
     * Every call returns the same list instance, cleared and refilled, so a list a caller kept
     * from an earlier call changes too. For example, contents [[a],[b]] give two entries.
     */
    public final List<JSONArray> getDialogContent2() {
        if (bubbleDialog == null || bubbleDialog.isEmpty()) {
            return null;
        }
        JSONArray contentList = bubbleDialog.getJSONArray("bubble_contents");
        int len = contentList == null ? 0 : contentList.size();
        if (len == 0) {
            return null;
        }
        if (dialogContents == null) {
            dialogContents = new ArrayList<>();
        } else {
            dialogContents.clear();
        }
        for (int i = 0; i < len; i++) {
            dialogContents.add(contentList.getJSONArray(i));
        }
        return dialogContents;
    }

    private List<JSONArray> dialogContents;
}
