/*
 * Gathers the decorated home scene for one user: banner, savings box, wall items, trash and
 * synthesis area, and the collection and beast lists. parse fans one server object out to each
 * part by key. The part objects and lists are created once and refilled in place, so references
 * taken from the getters stay valid across parses. globalSecondChanged forwards a tick to the
 * trash countdown only.
 */
package com.allavio.bone.home.bean.decoration;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;

import java.util.ArrayList;
import java.util.List;

public class DecorationData {
    private boolean isSelf;
    private ImageBean crossSlab;

    /**
     * 存钱罐
     */
    private final HomeBoxBean mBoxBean = new HomeBoxBean();

    /**
     * 收集列表
     */
    private final List<HomeCollectBean> mPetCollects = new ArrayList<>();

    /**
     * 怪兽列表
     */
    private final List<HomeBeastBean> mBeastBeans = new ArrayList<>();

    /**
     * 默认垃圾
     */
    private final PersonalTrashBean mTrashBean = new PersonalTrashBean();

    /**
     * 记事本
     */
    private final HomeWallItemBean mNotepadBean = new HomeWallItemBean();

    /**
     * 时钟
     */
    private final HomeWallItemBean mClockBean = new HomeWallItemBean();

    /**
     * 相册
     */
    private final HomeWallItemBean mAlbumBean = new HomeWallItemBean();

    /**
     * 饮水机
     */
    private final HomeWallItemBean mWaterBean = new HomeWallItemBean();

    /**
     * 喂食器
     */
    private final HomeWallItemBean mFeederBean = new HomeWallItemBean();

    /**
     * Each call lowers the trash countdown by one, stopping at zero.
     */
    public void globalSecondChanged() {
        mTrashBean.globalSecondChanged();
    }

    /**
     * isSelf is stored before the empty check, so it updates even when data is empty; the parts
     * then keep whatever they held before.
     */
    public void parse(boolean isSelf, JSONObject data) {
        this.isSelf = isSelf;
        if (JSONHelper.isEmpty(data)) {
            return;
        }

        // 头部横幅
        crossSlab = new ImageBean().parserJson4(data.getJSONObject("cross_slab"));

        // 存钱罐
        if (data.containsKey("index_locker")) {
            // Without the key the box keeps its earlier contents rather than being cleared.
            mBoxBean.parse(data.getJSONObject("index_locker"));
        }

        // 记事本
        mNotepadBean.parse(isSelf, data.getJSONObject("notepad"));

        // 时钟
        mClockBean.parse(isSelf, data.getJSONObject("clock"));
        // 相册
        mAlbumBean.parse(isSelf, data.getJSONObject("index_album"));

        // 饮水机
        mWaterBean.parse(isSelf, data.getJSONObject("water_dispenser"));
        // 喂食器
        mFeederBean.parse(isSelf, data.getJSONObject("feeder"));

        // 合成功能
        parseTrash(data.getJSONObject("index_trash"));
        // Both lists are rebuilt through the shared JSONHelper, which fills each item through its
        // IData parse.
        JSONHelper.parseArray(mPetCollects, true, data.getJSONArray("index_pet_collection"), HomeCollectBean.class);
        JSONHelper.parseArray(mBeastBeans, true, data.getJSONArray("index_beast_list"), HomeBeastBean.class);
    }

    /**
     * @desc 初始化合成
     */
    public void parseTrash(JSONObject data) {
        // An empty section calls reset so the trash area stops showing; PersonalTrashBean.parse
        // alone would leave the old state in place.
        if (JSONHelper.isEmpty(data)) { // 无合成展示
            mTrashBean.reset();
        } else {
            mTrashBean.parse(data);
        }
    }

    public boolean isSelf() {
        return isSelf;
    }

    public ImageBean getCrossSlab() {
        return crossSlab;
    }

    public HomeBoxBean getBoxBean() {
        return mBoxBean;
    }

    public HomeWallItemBean getNotepadBean() {
        return mNotepadBean;
    }

    public HomeWallItemBean getClockBean() {
        return mClockBean;
    }

    public HomeWallItemBean getAlbumBean() {
        return mAlbumBean;
    }

    public HomeWallItemBean getWaterBean() {
        return mWaterBean;
    }

    public HomeWallItemBean getFeederBean() {
        return mFeederBean;
    }

    public List<HomeCollectBean> getPetCollects() {
        return mPetCollects;
    }

    public List<HomeBeastBean> getBeastBeans() {
        return mBeastBeans;
    }

    public PersonalTrashBean getTrashBean() {
        return mTrashBean;
    }
}
