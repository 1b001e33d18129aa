/*
 * Top bar for a circle post detail, holding a back button, the author's avatar and nickname, and a
 * menu button that opens sharing. bindBean wires the author data and click targets,
 * setOnClickBackListener supplies the back action, and changeOptionBtnColor fades the author info
 * in as the page scrolls. At tap time the share handler reads the share object from the bound user
 * bean. It adds a report block naming the post before routing to the share screen.
 */
package com.allavio.mall.content.detail_news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.mall.common.android.event.TargetOnclickListener;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.detail_news.bean.CNDUserBean;
import com.allavio.util.util.ScreenUtils;
import com.allavio.util.util.json.JSONUtils;
import com.allavio.widget.image.transformation.RoundTransformation;

/**
 * 宠圈详情导航栏
 */
public class CNDToolBarView extends LinearLayout {


    //图标
    private EpetImageView mUserAvatar;
    //昵称
    private EpetTextView mNickName;
    //右侧分享图标
    private EpetImageView mMoreMenuBtn;
    /**
     * Receives its listener only through setOnClickBackListener; until then this class gives it no
     * click handler.
     */
    private EpetImageView mBackBtn;

    public CNDToolBarView(Context context) {
        super(context);
        init(context);
    }

    public CNDToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CNDToolBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        super.setOrientation(HORIZONTAL);
        super.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        LayoutInflater.from(context).inflate(R.layout.content_circle_detail_news_toolbar_layout, this, true);
        mBackBtn = (EpetImageView)findViewById(R.id.circle_detail_news_tool_bar_left_button);
        mUserAvatar = (EpetImageView)findViewById(R.id.circle_detail_news_tool_bar_avatar);
        // The avatar is center-cropped, then rounded with a 5dp radius converted to pixels for the
        // current screen.
        mUserAvatar.configTransformations(new CenterCrop(), new RoundTransformation(ScreenUtils.dip2px(context, 5)));
        mNickName = (EpetTextView)findViewById(R.id.circle_detail_news_tool_bar_nickname);
        mMoreMenuBtn = (EpetImageView)findViewById(R.id.circle_detail_news_tool_bar_more);
    }

    /**
     * 绑定数据
     * @param userBean
     */
    public void bindBean(String feed_id, CNDUserBean userBean){
        mUserAvatar.setImageUrl(userBean.getAvatar());
        mNickName.setText(userBean.getNickname());
        // The avatar and the nickname each get their own listener, built from the same target.
        mUserAvatar.setOnClickListener(new TargetOnclickListener(userBean.getTarget()));
        mNickName.setOnClickListener(new TargetOnclickListener(userBean.getTarget()));
        mMoreMenuBtn.setOnClickListener(v -> {
            String share_object = userBean.getShareObject();
            // If the share object is empty, the tap does nothing.
            if( JSONUtils.isNotEmptyObject(share_object)) {
                JSONObject report = new JSONObject();
                // For example, feed_id "123" yields the report
                // {"type":"article","relation_id":"123"} nested inside the share object.
                report.put("type", "article");
                report.put("relation_id", feed_id);
                // If the share object string cannot be parsed, the exception is caught and printed
                // and the share screen is not opened.
                try {
                    JSONObject object = JSON.parseObject(share_object);
                    object.put("report", report);
                    EpetRouter.goShareByShareObject(getContext(), object, "circle_detail");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 设置返回接口
     * @param onClickListener
     */
    public void setOnClickBackListener(OnClickListener onClickListener){
        mBackBtn.setOnClickListener(onClickListener);
    }

    /**
     * 处理宠圈工具栏切换状态
     * @param isCover
     */
    public void changeOptionBtnColor(boolean isCover, float percent) {
        // Hidden views use INVISIBLE so the bar keeps its layout. Alpha is changed only while the
        // views are shown, so it keeps its last value while hidden.
        mUserAvatar.setVisibility(isCover ? VISIBLE : INVISIBLE);
        mNickName.setVisibility(isCover ? VISIBLE : INVISIBLE);
        if(isCover){
            // Percent is capped at 1: 0.4 gives alpha 0.4, while 1.3 gives full opacity, and any
            // value below 1 is used unchanged.
            if(percent >= 1.0f){
                mUserAvatar.setAlpha(1.0f);
                mNickName.setAlpha(1.0f);
            }else{
                mUserAvatar.setAlpha(percent);
                mNickName.setAlpha(percent);
            }
        }
    }
}
