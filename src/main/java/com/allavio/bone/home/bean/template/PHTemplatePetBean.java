/*
 * Extends the shared pet bean with what the dynamic home page shows for a pet or a user:
 * background, tags, rank, share content, red dot, CP and luck data, buttons and lucky equipment.
 * The constructor fixes the uid, self and official flags and creates the nested beans once.
 * parseCircle then refills them from each JSON payload, sets the view type and pads the equipment
 * list to ten slots. The same object serves HomeChoosePetAdapter, where avatar and name come from
 * the pet fields and the charm comes from the luck data.
 */
package com.allavio.bone.home.bean.template;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.home.adapter.HomeChoosePetAdapter;
import com.allavio.bone.home.bean.pet.HomeCPBean;
import com.allavio.bone.home.bean.pet.PetLuckBean;
import com.allavio.bone.home.bean.pet.PetLuckEquipsBean;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.android.bean.PetBean;
import com.allavio.mall.common.android.psychic.view.CharmView;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态主界面数据中的宠物部分
 */
public class PHTemplatePetBean extends PetBean implements HomeChoosePetAdapter.IPetData {
    /**
     * 当前页面主人是否为自己
     */
    private boolean isSelf;
    /**
     * 是否为官方账号
     */
    private boolean isOfficial;
    /**
     * 和宠物关联的用户的ID
     */
    private String uid;
    /**
     * 宠物的标签
     * 标签数据为json数组
     */
    private JSONArray tags;
    /**
     * 排行
     */
    private String rank;
    /**
     * 宠物的背景图
     */
    private String bgPic;
    /**
     * 点击宠物的跳转的目标
     */
    private EpetTargetBean target;
    /**
     * 页面转发的内容
     */
    private String shareObject;
    /**
     * 是否存在红点
     */
    private boolean redDot = false;
    /**
     * 宠物的CP数据
     */
    private final HomeCPBean homeCPBean;
    /**
     * 宠物的幸运值数据，同时作为魅力值显示
     */
    private final PetLuckBean luckBean;
    /**
     * 幸运装备集合
     */
    private final List<PetLuckEquipsBean> luckEquips;
    /**
     * 用于合成装备按钮的数据
     */
    private final ButtonBean composeButton;
    /**
     * 用于升级宠物的按钮数据
     */
    private final ButtonBean upgradeButton;
    /**
     * 添加装备的跳转
     */
    private EpetTargetBean addEquipTarget;
    /**
     * 幸运装备数量
     */
    private int luckEquipsCount;
    /**
     * 排行榜跳转
     */
    private EpetTargetBean rankTarget;

    /**
     * 动态列表默认显示的幸运装备数量
     */
    public final int DEFAULT_COLLECT_SIZE = 10;

    /**
     * 构造方法初始化一些数据
     */
    public PHTemplatePetBean(String uid, boolean isSelf, boolean isOfficial) {
        // The nested beans are final and created here, so parseCircle parses into the same
        // instances and their getters never return null.
        super(1);
        setUid(uid);
        setSelf(isSelf);
        setOfficial(isOfficial);
        this.homeCPBean = new HomeCPBean();
        this.luckBean = new PetLuckBean();
        this.luckEquips = new ArrayList<>();
        this.composeButton = new ButtonBean();
        this.upgradeButton = new ButtonBean();
    }

    @Override
    public void parseCircle(JSONObject json) {
        // Base parsing runs first, before isPet is consulted below; json is then dereferenced
        // directly, so it must not be null.
        super.parseCircle(json);
        //判断为宠物还是为用户
        if(isPet()) {//宠物
            super.setViewType(1);
        } else {//用户
            super.setViewType(0);
        }
        setBgPic(json.getString("bg_pic"));
        setShareObject(json.getString("share_object"));
        setTarget(new EpetTargetBean(json.getJSONObject("target")));
        setRedDot(json.getBooleanValue("red_dot"));
        setTags(json.getJSONArray("tags"));
        composeButton.parse(json.getJSONObject("compose_button"));
        upgradeButton.parse(json.getJSONObject("upgrade_button"));
        homeCPBean.parse(json.getJSONObject("cp"));
        luckBean.parse(json.getJSONObject("luck_data"));
        // The target is only replaced when the key is present; otherwise the previous target, or
        // null on a first parse, is kept.
        if(json.containsKey("add_equip_target")) {
            this.addEquipTarget = new EpetTargetBean(json.getJSONObject("add_equip_target"));
        }
        // getIntValue yields 0 when the key is missing, which makes the +N branch below
        // impossible.
        this.luckEquipsCount = json.getIntValue("luck_equips_count");

        JSONHelper.parseArray(luckEquips, true, json.getJSONArray("luck_equips"), PetLuckEquipsBean.class);
        // Counts the list as parseArray left it, before any placeholder is added.
        final int tempSize = luckEquips.size();
        int offset;
        //如果当前装备的数量小于默认的数量，那么默认填充数据
        if(tempSize < DEFAULT_COLLECT_SIZE) {
            // Pads with placeholders up to exactly ten, using type 2 on the owner's own page and 3
            // otherwise; with 4 parsed items, 6 placeholders are added.
            for(offset = 0;offset < DEFAULT_COLLECT_SIZE - tempSize;offset++) {
                luckEquips.add(new PetLuckEquipsBean(isSelf() ? 2 : 3));
            }
        }
        //已有装备小于总数。显示 +xxx
        if(tempSize >= DEFAULT_COLLECT_SIZE && tempSize < luckEquipsCount) {
            luckEquips.get(DEFAULT_COLLECT_SIZE - 1).setText(String.format("+%s", luckEquipsCount - tempSize));
        } else {
            luckEquips.get(DEFAULT_COLLECT_SIZE - 1).setText("");
        }

        this.rank = json.getString("rank");

        // Unlike addEquipTarget, the rank target is rebuilt on every parse, even when rank_target
        // is absent.
        this.rankTarget = new EpetTargetBean(json.getJSONObject("rank_target"));

        super.clearExtendsParam();
    }

    /**
     * IPetData view of this bean: avatar and name come from the pet photo and pet name held by
     * PetBean.
     */
    @Override
    public String getAvatar() {
        return getPetPhotoUrl();
    }

    @Override
    public String getName() {
        return getPetName();
    }

    /**
     * Returns the final luckBean, so the charm follows each parseCircle.
     */
    @Override
    public CharmView.ICharmBean getCharm() {
        return luckBean;
    }

    public void setSelf(boolean self) {
        isSelf = self;
    }

    public void setOfficial(boolean official) {
        isOfficial = official;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setTags(JSONArray tags) {
        this.tags = tags;
    }

    public void setBgPic(String bgPic) {
        this.bgPic = bgPic;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public void setShareObject(String shareObject) {
        this.shareObject = shareObject;
    }

    public void setRedDot(boolean redDot) {
        this.redDot = redDot;
    }

    /**
     * Clears the red dot locally; the next parseCircle sets it again from red_dot.
     */
    public void readDot() {
        this.redDot = false;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public boolean isOfficial() {
        return isOfficial;
    }

    public String getRank() {
        return rank;
    }

    public String getUid() {
        return uid;
    }

    public JSONArray getTags() {
        return tags;
    }

    public String getBgPic() {
        return bgPic;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    public String getShareObject() {
        return shareObject;
    }

    public PetLuckBean getLuckBean() {
        return luckBean;
    }

    public boolean isRedDot() {
        return redDot;
    }

    public HomeCPBean getHomeCPBean() {
        return homeCPBean;
    }

    public int getLuckEquipsCount() {
        return luckEquipsCount;
    }

    public List<PetLuckEquipsBean> getLuckEquips() {
        return luckEquips;
    }

    public ButtonBean getComposeButton() {
        return composeButton;
    }

    public ButtonBean getUpgradeButton() {
        return upgradeButton;
    }

    public EpetTargetBean getAddEquipTarget() {
        return addEquipTarget;
    }

    public EpetTargetBean getRankTarget() {
        return rankTarget;
    }
}
