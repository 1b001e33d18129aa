/*
 * Shows a link as a tappable card whose details are loaded from the server. notifyFormData accepts
 * a ResultLinkBean, switches the card to its loading text and sends a GET request with the link's
 * url. A response body other than empty, "{}" or "[]" becomes a PublishContentLinkBean, which
 * fills the icon, title and platform text and is stored as the view's tag. That tag is the state
 * shared by the rest: requestValue returns its JSON, and a tap on the card opens its url. The
 * delete button passes this view's content type to the ContentDeleteListener.
 */
package com.allavio.bone.publish.ui.widget.main;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.allavio.bone.publish.R;
import com.allavio.bone.publish.listener.ContentDeleteListener;
import com.allavio.bone.publish.ui.interfase.IContentView;
import com.allavio.bone.publish.ui.widget.main.bean.content.PublishContentLinkBean;
import com.allavio.bone.publish.ui.widget.main.bean.content.activityresult.ResultLinkBean;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.DrawableUtils;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;

import java.util.HashMap;
import java.util.TreeMap;

public class PublishContentLinkView extends LinearLayout implements IContentView {
    private ContentDeleteListener mContentDeleteListener;

    private LinearLayout mLinkDetailLayout;
    private EpetImageView mLinkIcon;
    private EpetTextView mLoadingText;
    private EpetTextView mLinkTitle;
    private EpetTextView mLinkPlatform;

    public PublishContentLinkView(Context context) {
        super(context);
        init(context);
    }

    public PublishContentLinkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PublishContentLinkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates the layout into this view and styles it as a white card with a 0.5dp grey border
     * and 15dp corner radius, with 10dp margins at start and end.
     */
    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.publish_view_content_link_layout, this, true);

        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackground(DrawableUtils.createDrawable("#FFFFFF", "#E7E7E7", ScreenUtils.dip2px(context, 0.5f), ScreenUtils.dip2px(context, 15f)));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int padding = ScreenUtils.dip2px(context, 10f);
        params.setMarginStart(padding);
        params.setMarginEnd(padding);
        setLayoutParams(params);
        // Padding is half the margin; if dip2px turns 10dp into 30 px, the margins are 30 px and
        // the padding 15 px on each side.
        padding = padding / 2;
        setPadding(padding, padding, padding, padding);

        mLinkIcon = findViewById(R.id.link_icon);
        mLoadingText = findViewById(R.id.loading_text);
        mLinkTitle = findViewById(R.id.link_title);
        mLinkPlatform = findViewById(R.id.link_platform);
        EpetImageView delBtn = findViewById(R.id.del_btn);
        mLinkDetailLayout = findViewById(R.id.link_detail_layout);
        RadiusBorderTransformation transformation = new RadiusBorderTransformation(ScreenUtils.dip2px(context, 5f));
        mLinkIcon.configTransformations(transformation);

        // The delete button handles its own clicks, so tapping it does not also trigger the card's
        // click handler set on the next line.
        delBtn.setOnClickListener(this::delEvent);
        setOnClickListener(this::goLinkPage);
    }


    @Override
    public void notifyFormData(Object data) {
        if (!(data instanceof ResultLinkBean)){
            return;
        }
        // Goes back to the loading state and clears the tag, so requestValue returns null and taps
        // do nothing until the new details arrive.
        mLoadingText.setVisibility(View.VISIBLE);
        mLinkDetailLayout.setVisibility(View.GONE);
        setTag(null);
        ResultLinkBean linkBean = (ResultLinkBean) data;
        String url = linkBean.getLinkUrl();
        getLinkData(url);
    }

    /**
     * The request is tagged and sent to the same relative path, with the link url as its only
     * parameter.
     */
    private void getLinkData(String url){
        TreeMap<String, Object> param = new TreeMap<>();
        param.put("url", url);
        new HttpRequest.Builder(null)
                .setHttpCallBack(new HttpRequestCallBack(){
                    @Override
                    public boolean onSuccess(String s, ReponseResultBean reponseResultBean) {
                        String json = reponseResultBean.getData();
                        // Empty, "{}" and "[]" bodies count as no data; the card then keeps
                        // showing its loading text and its tag stays null.
                        if (!TextUtils.isEmpty(json)
                            && !"{}".equals(json)
                            && !"[]".equals(json)){
                            PublishContentLinkBean linkBean
                                    = new PublishContentLinkBean(JSON.parseObject(json));
                            showLinkInfo(linkBean);
                        }
                        return false;
                    }
                })
                .setRequestTag("circleV3/article.html?do=LinkData")
                .setParameters(param)
                .setUrl("circleV3/article.html?do=LinkData")
                .builder()
                .httpGet();
    }

    /**
     * Swaps the loading text for the detail layout and stores the bean as the tag last, which
     * turns on taps and requestValue.
     */
    private void showLinkInfo(PublishContentLinkBean linkBean) {
        mLinkDetailLayout.setVisibility(View.VISIBLE);
        mLoadingText.setVisibility(View.GONE);

        mLinkIcon.setImageUrl(linkBean.getPic());
        mLinkTitle.setText(linkBean.getTitle());
        mLinkPlatform.setTextGone(linkBean.getSubTitle());
        setTag(linkBean);
    }

    private void delEvent(View view){
        if (mContentDeleteListener == null){
            return;
        }
        mContentDeleteListener.deleteAll(getContentType());
    }

    private void goLinkPage(View view) {
        // The listener is set on the card itself, so this reads the bean stored by showLinkInfo;
        // before that the tag is null and nothing opens.
        Object tag = view.getTag();
        if (tag instanceof PublishContentLinkBean){
            PublishContentLinkBean linkBean = (PublishContentLinkBean) tag;
            // Links flagged to open inside go through the router's "outside_web" page with the url
            // under the "param" key; all others open through goWeb.
            if (linkBean.isOpenInside()){
                final String PAGE_INNER_LINK = "outside_web";
                //打开内部页面
                HashMap<String, String> params = new HashMap<>();
                params.put("param", linkBean.getUrl());
                EpetRouter.goPage(view.getContext(), PAGE_INNER_LINK, params);
                return;
            }
            EpetRouter.goWeb(view.getContext(), linkBean.getUrl());
        }
    }

    @Override
    public String requestValue() {
        // Returns null while the details are still loading or never loaded, because the tag only
        // holds a bean after a successful response.
        Object tag = getTag();
        if (tag instanceof PublishContentLinkBean){
            return ((PublishContentLinkBean) tag).getJson();
        }
        return null;
    }

    @Override
    public Object getContent() {
        return null;
    }

    @Override
    public String getContentType() {
        return "link";
    }

    /**
     * Without a listener, the delete button does nothing.
     */
    public void setContentDeleteListener(ContentDeleteListener contentDeleteListener) {
        mContentDeleteListener = contentDeleteListener;
    }
}
