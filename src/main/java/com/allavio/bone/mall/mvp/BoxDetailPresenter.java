/*
 * Loads the detail page of a blind box and turns its response into an ordered list of template
 * beans for the view. initParam must run first: it fills httpParams, which httpRequestDetailData
 * sends, and params, which later gains prices and supplies service_id. On success the footer is
 * parsed before the templates because its free-box flag decides whether the gift, open-show and
 * buy-log sections are built. parseTemplate then refills the shared templateBeans list and sets
 * isSingle, and only after that does the view receive the list. Loading is shown on start and
 * dismissed on completion.
 */
package com.allavio.bone.mall.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.mall.bean.detail.BDFooterBean;
import com.allavio.bone.mall.bean.detail.BDGoodsBean;
import com.allavio.bone.mall.bean.detail.BDTemplateBannerBean;
import com.allavio.bone.mall.bean.detail.BDTemplateBasicBean;
import com.allavio.bone.mall.bean.detail.BDTemplateDeviderBean;
import com.allavio.bone.mall.bean.detail.BDTemplateFixedGoodsBean;
import com.allavio.bone.mall.bean.detail.BDTemplateFriendBean;
import com.allavio.bone.mall.bean.detail.BDTemplateGiftDefaultBean;
import com.allavio.bone.mall.bean.detail.BDTemplateGoodsBean;
import com.allavio.bone.mall.bean.detail.BDTemplateImageBean;
import com.allavio.bone.mall.bean.detail.BDTemplateLogBean;
import com.allavio.bone.mall.bean.detail.BDTemplateOpenShowDefaultBean;
import com.allavio.bone.mall.bean.detail.BDTemplateTitleBean;
import com.allavio.bone.mall.bean.detail.BaseTemplateBean;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.util.util.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

public class BoxDetailPresenter extends BaseEpetPresenter<IBoxDetailView> {
    /**
     * 是否为單盒
     */
    private boolean isSingle = false;

    /**
     * 请求参数
     */
    public final TreeMap<String, Object> httpParams = new TreeMap<>();
    /**
     * Holds the same intent extras as httpParams but as strings. After each successful detail load
     * it also gains gift_price and buy_price from the footer, and parseTemplate reads service_id
     * from it.
     */
    public final HashMap<String, String> params = new HashMap<>();

    /**
     * 模板列表
     */
    private final List<BaseTemplateBean> templateBeans = new ArrayList<>();

    /**
     * 底部显示信息
     */
    private final BDFooterBean mFooterBean = new BDFooterBean();

    /**
     * Copies every intent extra into both maps through getString, which on Android yields null for
     * a value that is not a String, so such keys are kept with a null value. A null intent or an
     * empty bundle leaves both maps unchanged.
     */
    public void initParam(Intent intent) {
        if(null != intent){
            final Bundle bundle = intent.getExtras();
            if (null != bundle && !bundle.isEmpty()) {
                for (String key : bundle.keySet()) {
                    httpParams.put(key, bundle.getString(key));
                    params.put(key, bundle.getString(key));
                }
            }
        }
    }

    /**
     * Returns the single footer instance, which each successful load parses again in place rather
     * than replacing.
     */
    public BDFooterBean getFooterBean(){
        return this.mFooterBean;
    }

    public void httpRequestDetailData(){
        doGet("jmShop/blindBox/main.html?do=detail","jmShop/blindBox/main.html?do=detail",httpParams,getView().getRxLifecycle(),new HttpRequestCallBack(){
            @Override
            public void onStart(String url) {
                super.onStart(url);
                getView().showLoading();
            }

            @Override
            public boolean onSuccess(String url, ReponseResultBean bean) {
                // handledTitle is called from inside parseTemplate, so the view sees footer,
                // title, template list and toolbar data in that order.
                final JSONObject object = JSON.parseObject(bean.getData());
                mFooterBean.parse(object.getJSONObject("footer_data"));
                getView().handledFooterData(mFooterBean);
                parseTemplate(object,mFooterBean.isFreeBox());
                getView().handledTemplateData(templateBeans,isSingle);
                getView().handledToolbarData(object.getJSONObject("kf_img"));

                // Prices are copied into params only after the footer is parsed, so params holds
                // them only after a successful load.
                params.put("gift_price",mFooterBean.getGiftPrice());
                params.put("buy_price",mFooterBean.getBuyPrice());
                return false;
            }

            @Override
            public void onComplete(String url) {
                super.onComplete(url);
                getView().dismissLoading();
            }
        });
    }

    /**
     * Rebuilds templateBeans from scratch, and the order of the blocks below is the order of the
     * page: banner, basic info, introduction images, goods, fixed goods, gift, open-box show, buy
     * log, FAQ and detail photos. Clearing first keeps a repeated load from doubling the list.
     */
    private void parseTemplate(final JSONObject data,final boolean isFreeBox){
        templateBeans.clear();
        //基本信息
        final JSONObject baseInfo = data.getJSONObject("base_info");
        // getBooleanValue gives false when is_single is absent, so a missing flag means not
        // single.
        this.isSingle = baseInfo.getBooleanValue("is_single");
        final BDTemplateBannerBean bannerBean = new BDTemplateBannerBean();
        bannerBean.parse(baseInfo);
        templateBeans.add(bannerBean);

        final BDTemplateBasicBean basicBean = new BDTemplateBasicBean();
        basicBean.parse(baseInfo);
        templateBeans.add(basicBean);
        getView().handledTitle(data.getString("page_title"));
        //箱子简介
        JSONArray boxIntroduce = data.getJSONArray("box_introduce");
        if(!JSONHelper.isEmpty(boxIntroduce)){
            final List<ImageBean> imageBeans = JSONHelper.parseImageBeans(boxIntroduce);
            for(ImageBean imageBean : imageBeans){
                templateBeans.add(new BDTemplateImageBean(imageBean));
            }
        }
        //不定商品
        final JSONArray goodsList = data.getJSONArray("goods_list");
        final int goodsSize = (null == goodsList ? 0 : goodsList.size());
        // Each entry of goods_list becomes its own template bean, and a missing array counts as
        // size zero.
        if(goodsSize > 0){
            for (int index = 0;index < goodsSize; index ++){
                templateBeans.add(new BDTemplateGoodsBean(goodsList.getJSONObject(index)));
            }
        }
        //固定商品
        final JSONArray fixedGoodsList = data.getJSONArray("fixed_goods_list");
        final int fixedGoodsSize = (null == fixedGoodsList ? 0 : fixedGoodsList.size());
        // Unlike goods_list, all fixed goods are gathered into one template bean: three entries
        // give one BDTemplateFixedGoodsBean holding three BDGoodsBean.
        if(fixedGoodsSize > 0){
            ArrayList<BDGoodsBean> goodsBeans = new ArrayList<>();
            for(int index = 0 ; index < fixedGoodsSize ; index ++){
                goodsBeans.add(new BDGoodsBean(fixedGoodsList.getJSONObject(index)));
            }
            BDTemplateFixedGoodsBean fixedGoodsBean= new BDTemplateFixedGoodsBean();
            fixedGoodsBean.setGoodsBeans(goodsBeans);
            templateBeans.add(fixedGoodsBean);
        }
        //作为礼物
        final JSONObject giftItem = data.getJSONObject("gift_item");
        // The gift block is skipped for a free box. When built it always has the title, the
        // default gift bean and the closing line, with one friend bean per user_list entry in
        // between. An empty user_list still yields those three beans.
        if(!isFreeBox && !JSONHelper.isEmpty(giftItem)){
            templateBeans.add(new BDTemplateTitleBean("作为礼物"));
            templateBeans.add(new BDTemplateGiftDefaultBean());
            JSONArray userList = giftItem.getJSONArray("user_list");
            int sendUserSize = (userList == null ? 0 : userList.size());
            if(sendUserSize > 0){
                for(int index = 0; index < sendUserSize; index ++){
                    templateBeans.add(new BDTemplateFriendBean(userList.getJSONObject(index)));
                }
            }
            addLineBean();
        }

        //开箱展示
        final JSONObject openBoxTopic = data.getJSONObject("open_box_topic");
        if(!isFreeBox && !JSONHelper.isEmpty(openBoxTopic)){
            String articleNum = openBoxTopic.getString("article_num");
            // The open-show block is skipped when article_num is null, empty or the string "0".
            if(!TextUtils.isEmpty(articleNum) && !"0".equals(articleNum)){
                BDTemplateTitleBean titleBean = new BDTemplateTitleBean(openBoxTopic.getString("title"));
                // The count is wrapped in brackets, so article_num "12" becomes the subtitle
                // "(12)".
                titleBean.setSubTitle(String.format("(%s)",articleNum));
                titleBean.setTarget(new EpetTargetBean(openBoxTopic.getJSONObject("target")));
                templateBeans.add(titleBean);
                templateBeans.add(new BDTemplateOpenShowDefaultBean(openBoxTopic));
                addLineBean();
            }
        }
        //开箱记录
        final JSONObject buyLog = data.getJSONObject("buy_log");
        if(!isFreeBox && !JSONHelper.isEmpty(buyLog)){
            JSONArray list = buyLog.getJSONArray("list");
            int listCount = (null == list ? 0 : list.size());
            // The buy-log block needs at least one list entry; an empty or missing list drops it
            // entirely, title included.
            if(listCount > 0){
                BDTemplateTitleBean titleBean = new BDTemplateTitleBean(buyLog.getString("title"));
                titleBean.setSubTitle(String.format("(%s)",buyLog.getString("trade_num")));
                // The title's target is built locally as mode blind_box_trade_list with a param
                // holding service_id from params, that is, from the intent. If the intent had no
                // service_id, the value put is null.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("mode","blind_box_trade_list");
                JSONObject param = new JSONObject();
                param.put("service_id",params.get("service_id"));
                jsonObject.put("param",param);
                EpetTargetBean targetBean = new EpetTargetBean();
                targetBean.parse(jsonObject);
                titleBean.setTarget(targetBean);
                templateBeans.add(titleBean);
                for(int index = 0 ; index < listCount ; index ++){
                    templateBeans.add(new BDTemplateLogBean(list.getJSONObject(index)));
                }
                addLineBean();
            }
        }
        //问题列表
        final JSONArray faPhotos = data.getJSONArray("faq_photos");
        final int faPhotoSize = (null == faPhotos ? 0 : faPhotos.size());
        if(faPhotoSize > 0){
            templateBeans.add(new BDTemplateTitleBean(data.getString("faq_title")));
            for(int index = 0; index < faPhotoSize; index ++){
                BDTemplateImageBean imageBean = new BDTemplateImageBean(faPhotos.getJSONObject(index));
                // FAQ images get view type 13, while the introduction and detail-photo images keep
                // the type their constructor sets.
                imageBean.setViewType(13);
                templateBeans.add(imageBean);
            }
        }
        //商品详情
        final JSONArray photoBeans = data.getJSONArray("detail_photos");
        final int photoCount = (photoBeans == null ? 0 : photoBeans.size());
        if(photoCount > 0){
            // The detail-photo block reuses page_title as its heading, followed by a divider 15dp
            // high converted to pixels for the current screen density.
            templateBeans.add(new BDTemplateTitleBean(data.getString("page_title")));
            templateBeans.add(new BDTemplateDeviderBean(ScreenUtils.dip2px(BaseApplication.getContext(),15)));
            for(int index = 0 ; index < photoCount; index ++){
                templateBeans.add(new BDTemplateImageBean(photoBeans.getJSONObject(index)));
            }
        }
    }
    /**
     * Appends a plain BaseTemplateBean built with 11; it closes the gift, open-show and buy-log
     * blocks.
     */
    private void addLineBean(){
        BaseTemplateBean lineBean = new BaseTemplateBean(11);
        templateBeans.add(lineBean);
    }

    /**
     * Releases nothing; the maps, template list and footer stay as they are.
     */
    @Override
    public void destroy() {

    }
}
