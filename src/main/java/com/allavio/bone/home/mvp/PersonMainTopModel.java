/*
 * Holds the header data of a personal home page, filled from one JSON response by parse(). The
 * top-level sections (shop, official flag, visitor tip, decoration, ferment, smell bubbles) and
 * the required "user" object are passed into sub-beans. These sub-beans are created once with the
 * model and reused on every parse. When the user bean reports self, parse also stores smell data
 * in SystemConfig temp params under "self_home_smell_data". Global second ticks are forwarded to
 * the decoration data, and the getters return the internal objects and lists themselves.
 */
package com.allavio.bone.home.mvp;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.home.bean.HomeBubbleBean;
import com.allavio.bone.home.bean.MemberTypeBean;
import com.allavio.bone.home.bean.decoration.DecorationData;
import com.allavio.bone.home.bean.decoration.PersonalTrashBean;
import com.allavio.bone.home.bean.ferment.HomeFermentBean;
import com.allavio.bone.home.bean.shop.HomeShopBean;
import com.allavio.bone.home.bean.template.PHTemplatePetBean;
import com.allavio.bone.home.bean.template.PHTemplateUserBean;
import com.allavio.bone.home.bean.tip.HomeTipModel;
import com.allavio.mall.common.android.event.OnGlobalSecondListener;
import com.allavio.mall.common.common.SystemConfig;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.content.circle.bean.LookDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人主页的头部数据
 */
public class PersonMainTopModel implements OnGlobalSecondListener {
    //是否为养宠人，以接口数据为准
    private boolean official;
    //是否为本人
    public boolean isSelf;
    //是否设置了宠物
    private boolean hasPet = false;
    //是否为VIP
    private boolean isVip = false;
    //催更数相关信息
    public int urgeMore = 0;
    //发酵数据
    private final HomeFermentBean homeFermentBean = new HomeFermentBean();
    //服饰等数据
    private final DecorationData mDecorationData = new DecorationData();
    // 商铺信息
    private final HomeShopBean mShopBean = new HomeShopBean();
    // 消息数模块
    private final HomeTipModel homeTipModel = new HomeTipModel();
    // 个人主页最右上方的宠物出现的位置，有主人似的为主人，否则为宠物
    public final ArrayList<PHTemplatePetBean> mPetData = new ArrayList<>();
    //个人用户的信息属性
    public final PHTemplateUserBean userBean = new PHTemplateUserBean();
    // 个人种草页 泡泡隐藏的数据
    private final List<HomeBubbleBean> mBubbleBeans = new ArrayList<>();
    // 会员标签数据
    private final List<MemberTypeBean> mMemberTypes = new ArrayList<>();
    // 添加宠物的目标
    private EpetTargetBean mFeedTarget;
    // 游客更多的tip
    private int moreTip;

    /**
     * Set only when the user data has "look_data". Otherwise it stays null, or keeps the value
     * from an earlier parse.
     */
    public LookDataBean lookDataBean;

    public PersonMainTopModel() {

    }

    /**
     * A null response leaves the model unchanged. A response without "user" throws before any
     * section is parsed, so the earlier data stays intact.
     */
    public void parse(JSONObject response) {
        if (response == null) {
            return;
        }
        JSONObject userData = response.getJSONObject("user");
        if (userData == null) {
            throw new NullPointerException("个人主页怎么能没有用户数据呢~");
        }
        // 商铺信息
        mShopBean.parse(response.getJSONObject("shop"));
        // 是否为养宠人
        setOfficial(response.getBooleanValue("official"));
        //获取游客更多的tip;
        setMoreTip(response.getIntValue("more_tip"));
        //服饰模块的数据
        mDecorationData.parse(userData.getBooleanValue("is_self"), response.getJSONObject("decoration_props"));
        homeFermentBean.parse(response.getJSONObject("ferment"));
        //气味 气泡数据
        JSONHelper.parseArray(mBubbleBeans, true, response.getJSONArray("smell_bubble"), HomeBubbleBean.class);

        // official was read from the top level above, so the setOfficial call right after this
        // parse leaves that value on the user bean.
        userBean.parse(userData);
        //如果为红标直接设置为红标用户
        userBean.setOfficial(official);
        isSelf = userData.getBooleanValue("is_self");
        // Any has_pet value of 1 or more counts as having a pet, and a missing key reads as 0.
        // hasPet() also needs at least one parsed pet.
        hasPet = userData.getIntValue("has_pet") >= 1;
        // fastjson's getIntValue returns 0 when the key is missing.
        urgeMore = userData.getIntValue("urge_more");

        // 消息隐藏数据
        homeTipModel.parse(userData.getJSONArray("top_tips"));
        // 是否为VIP
        setVip(userData.getBooleanValue("is_vip"));
        // 会员标签
        JSONHelper.parseArray(mMemberTypes, true, userData.getJSONArray("member_type_tags"), MemberTypeBean.class);
        // 添加宠物的目标
        if (userData.containsKey("feed_target")) {
            // Replaced only when the key is present. Otherwise the target from an earlier parse
            // stays.
            mFeedTarget = new EpetTargetBean(userData.getJSONObject("feed_target"));
        }
        // This checks userBean.isSelf(), not the is_self value read above. The smell object inside
        // the response is changed in place: is_self is forced to 1, and is_vip gets the flag set
        // just above from this response.
        if (userBean.isSelf() && userData.containsKey("smell_obj")) {
            JSONObject smellData = userData.getJSONObject("smell_obj");
            smellData.put("is_self", 1);
            smellData.put("is_vip", isVip());
            SystemConfig.putTempParam("self_home_smell_data", smellData);
        }

        if (userData.containsKey("look_data")) {
            lookDataBean = new LookDataBean();
            lookDataBean.parse(userData.getJSONObject("look_data"));
        }
        //宠物的数据信息
        mPetData.clear();
        // The pet list is cleared first, so a missing or empty "mypets" leaves no pets.
        JSONArray petsArray = userData.getJSONArray("mypets");
        int count = petsArray == null ? 0 : petsArray.size();
        if (count > 0) {
            for (int index = 0; index < count; index++) {
                // Each pet gets the owner uid plus the self and official flags, so these must be
                // parsed before this loop runs.
                PHTemplatePetBean templatePetBean = new PHTemplatePetBean(userBean.getUid(), isSelf, official);
                templatePetBean.parseCircle(petsArray.getJSONObject(index));
                mPetData.add(templatePetBean);
            }
        }
    }

    @Override
    public void globalSecondChanged() {
        // The decoration data is the only part that reacts to global second ticks.
        mDecorationData.globalSecondChanged();
    }

    /**
     * Trash data comes from a separate response and is parsed into the decoration data outside
     * parse().
     */
    public void parseTrashData(JSONObject dataObject) {
        mDecorationData.parseTrash(dataObject);
    }

    public void setSelf(boolean self) {
        isSelf = self;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public void setOfficial(boolean official) {
        this.official = official;
    }

    public void setMoreTip(int moreTip) {
        this.moreTip = moreTip;
    }

    public boolean isOfficial() {
        return official;
    }

    public boolean isVip() {
        return isVip;
    }

    public int getMoreTip() {
        return moreTip;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public HomeShopBean getShopBean() {
        return mShopBean;
    }

    public HomeTipModel getHomeTipModel() {
        return homeTipModel;
    }

    public DecorationData getDecorationData() {
        return mDecorationData;
    }

    public PersonalTrashBean getTrashData() {
        return mDecorationData.getTrashBean();
    }

    public EpetTargetBean getFeedTarget() {
        return mFeedTarget;
    }

    public List<HomeBubbleBean> getBubbleBeans() {
        return mBubbleBeans;
    }

    public List<MemberTypeBean> getMemberTypes() {
        return mMemberTypes;
    }

    public HomeFermentBean getHomeFermentBean() {
        return homeFermentBean;
    }

    public ArrayList<PHTemplatePetBean> getPets() {
        return mPetData;
    }

    public int getPetSize() {
        return mPetData.size();
    }

    public boolean hasPet() {
       // Needs both the has_pet flag and at least one entry in "mypets".
       return hasPet && !mPetData.isEmpty();
    }
}
