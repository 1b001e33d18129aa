/*
 * Shows a preview card for a link entered elsewhere in the publish form. When the observer hub
 * passes a LinkBean to notifyFormData, the card shows a loading text and fetches the link details
 * over HTTP. It then fills in the icon, title and subtitle, and stores the detail bean both in the
 * item bean and as the view's tag so that a click can open the link. The card tells its linked
 * items to hide while a link is present and to show again after deletion. setPublishItemValue must
 * run before registerObserver or notifyFormData, because both read the item bean.
 */
package com.allavio.mall.content.publish.widget.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.publish.dataevent.NOTIFYCHANGE;
import com.allavio.mall.content.publish.dataevent.Observer;
import com.allavio.mall.content.publish.dataevent.Observerable;
import com.allavio.mall.content.publish.listener.LinkListener;
import com.allavio.mall.content.publish.mvp.bean.LinkBean;
import com.allavio.mall.content.publish.widget.IPublishLinkItemView;
import com.allavio.mall.content.publish.widget.bean.LinkDetailBean;
import com.allavio.mall.content.publish.widget.bean.PublishItemLinkBean;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

public class PublishItemLinkView extends FrameLayout implements IPublishLinkItemView<PublishItemLinkBean>, Observer {
    private EpetImageView mLinkIcon;
    private EpetTextView mLoadingText;
    private EpetTextView mLinkTitle;
    private EpetTextView mLinkPlatform;
    private EpetImageView mDelBtn;
    private LinearLayout mLinkDetailLayout;

    private RadiusBorderTransformation mRadiusBorderTransformation;
    private CenterCrop mCenterCrop;

    private Observerable mObserverable;
    private PublishItemLinkBean mPublishItemLinkBean;

    private LinkListener mLinkListener;
    /**
     * Request counter. Each fetch takes the next number, and each delete also moves it on. A
     * callback compares the number it captured with the current one and drops its response if they
     * differ. For example, request 1 is sent, the user deletes (counter becomes 2), and the late
     * response to 1 is ignored.
     */
    private int mRequestSeq;
    public PublishItemLinkView(Context context) {
        super(context);
        init(context);
    }

    public PublishItemLinkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PublishItemLinkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.content_view_publish_link_layout, this, true);
        mLinkIcon = findViewById(R.id.link_icon);
        mLoadingText = findViewById(R.id.loading_text);
        mLinkTitle = findViewById(R.id.link_title);
        mLinkPlatform = findViewById(R.id.link_platform);
        mDelBtn = findViewById(R.id.del_btn);
        mLinkDetailLayout = findViewById(R.id.link_detail_layout);

        mCenterCrop = new CenterCrop();
        // The icon is center-cropped and given rounded corners with a 5dp radius.
        mRadiusBorderTransformation = new RadiusBorderTransformation(ScreenUtils.dip2px(context, 5));
        mLinkIcon.configTransformations(mCenterCrop, mRadiusBorderTransformation);

        mDelBtn.setOnClickListener(this::delEvent);
        // A tap anywhere on the card goes to goLinkPage, which reads this view's tag, so taps do
        // nothing until showLinkInfo has set a LinkDetailBean tag.
        setOnClickListener(this::goLinkPage);
    }

    @Override
    public void setPublishItemValue(PublishItemLinkBean publishItemLinkBean) {
        mPublishItemLinkBean = publishItemLinkBean;
        // Visibility comes from the bean's show flag, so rebinding a bean restores its earlier
        // shown or hidden state.
        setViewVisibility(mPublishItemLinkBean.isShow());
    }

    @Override
    public void checkDataFail(String paramBane, Object paramValue) {

    }

    @Override
    public void notifyFormData(String paramName, Object paramValue) {
        // Null and any value that is not a LinkBean are ignored.
        if (!(paramValue instanceof LinkBean)) {
            return;
        }
        // The card stays in this loading state until a usable response arrives. A failed request
        // or an empty response leaves the loading text showing.
        mLoadingText.setVisibility(VISIBLE);
        mLinkDetailLayout.setVisibility(GONE);
        getLinkData(((LinkBean) paramValue).getLinkUrl());
        mPublishItemLinkBean.setShow(true);
        setViewVisibility(mPublishItemLinkBean.isShow());
        // Linked items are told to hide while this card shows a link.
        notifyLinkageItemChange(NOTIFYCHANGE.HIDE);
    }

    private void getLinkData(String url) {
        // Captures this request's number for the stale check in the callback.
        final int seq = ++mRequestSeq;
        TreeMap<String,Object> param = new TreeMap<>();
        param.put("url",url);
        new HttpRequest.Builder(null)
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String requestId, ReponseResultBean reponseResultBean) {
                        // A newer request or a delete has happened since this one was sent, so the
                        // response is discarded.
                        if (seq != mRequestSeq) {
                            return false;
                        }
                        String data = reponseResultBean.getData();
                        // An empty string, "{}" or "[]" counts as no detail, and the card keeps
                        // its loading state.
                        if (!TextUtils.isEmpty(data)&&!"{}".equals(data)&&!"[]".equals(data)){
                            LinkDetailBean linkDetailBean = new LinkDetailBean(JSON.parseObject(data));
                            showLinkInfo(linkDetailBean);
                        }
                        return false;
                    }

                }).setRequestTag("circleV3/article.html?do=LinkData")
                .setParameters(param)
                .setUrl("circleV3/article.html?do=LinkData")
                .builder().httpGet();
    }
    private void showLinkInfo(LinkDetailBean detailBean) {
        mPublishItemLinkBean.setLinkDetailBean(detailBean);
        mLinkDetailLayout.setVisibility(VISIBLE);
        mLoadingText.setVisibility(GONE);
        mLinkIcon.setImageUrl(detailBean.getPic());
        mLinkTitle.setText(detailBean.getTitle());
        mLinkPlatform.setTextGone(detailBean.getSubTitle());

        // The tag is what goLinkPage reads on a click. delEvent clears it again.
        setTag(detailBean);
        if (mLinkListener != null) {
            mLinkListener.onRefreshLink(true);
        }
    }

    @Override
    public void notifyViewChange(NOTIFYCHANGE paramType) {
        setViewVisibility(NOTIFYCHANGE.SHOW == paramType);
    }

    private void delEvent(View view) {
        // Moving the counter makes any in-flight response stale, so it cannot refill the card
        // after deletion.
        mRequestSeq++;
        mPublishItemLinkBean.setLinkDetailBean(null);
        setTag(null);
        // Hides this card, then shows the linked items it had hidden.
        notifyViewChange(NOTIFYCHANGE.HIDE);
        notifyLinkageItemChange(NOTIFYCHANGE.SHOW);
        if (mLinkListener != null) {
            mLinkListener.onRefreshLink(true);
        }
    }

    private void goLinkPage(View view) {
        Object tag = view.getTag();
        HashMap<String,String> map = new HashMap<>();
        if (tag instanceof LinkDetailBean){
            LinkDetailBean bean = (LinkDetailBean) tag;
            // Links marked to open inside go to the "outside_web" route with the URL under
            // "param". All others go through goWeb.
            if (bean.isOpenInside()){
                map.put("param",bean.getUrl());
                EpetRouter.goPage(view.getContext(),"outside_web",map);
            }else{
                EpetRouter.goWeb(view.getContext(),bean.getUrl());
            }
        }
    }

    /**
     * 通知关联组件变化
     * 由mObserverable统一处理
     * @param paramType
     */
    private void notifyLinkageItemChange(NOTIFYCHANGE paramType) {
        // Sends paramType to every linked param name through the hub. Whenever the list is
        // non-empty, this relies on registerObserver having set mObserverable.
        ArrayList<String> linkageItemParamNames = mPublishItemLinkBean.getLinkageItemParamNames();
        if (linkageItemParamNames == null || linkageItemParamNames.isEmpty()) {
            return;
        }
        for (String name : linkageItemParamNames) {
            mObserverable.notifyViewChange(name, paramType);
        }
    }

    private void setViewVisibility(boolean isShow) {
        // Keeps the bean's show flag in step with the real visibility, so a rebind reproduces it.
        mPublishItemLinkBean.setShow(isShow);
        setVisibility(isShow ? VISIBLE : GONE);
    }

    @Override
    public void registerObserver(Observerable observerable) {
        mObserverable = observerable;
        // The hub delivers form data for the bean's param name to this view.
        mObserverable.registerObserver(mPublishItemLinkBean.getParamName(), this);
    }

    @Override
    public void setAddLinkListener(LinkListener linkListener) {
        this.mLinkListener = linkListener;
    }
}
