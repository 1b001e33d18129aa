/*
 * Album option in the publish toolbar. bindData keeps the album bean and marks the view selected
 * when the option is enabled. A tap opens the album through the current PublishBaseActivity, in a
 * mode chosen by the bean's article type and limited to the number of images still allowed.
 */
package com.allavio.bone.publish.ui.widget.main;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.allavio.base.library.android.AppManager;
import com.allavio.bone.publish.R;
import com.allavio.bone.publish.ui.interfase.IOptionBean;
import com.allavio.bone.publish.ui.widget.main.bean.option.OptionAlbumBean;
import com.allavio.mall.common.android.activity.PublishBaseActivity;

public class PublishOptionAlbumView extends PublishOptionBaseView {
    public PublishOptionAlbumView(Context context) {
        super(context);
    }

    public PublishOptionAlbumView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PublishOptionAlbumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private OptionAlbumBean mAlbumBean;

    /**
     * Selected state follows the wrapper's isEnable, while the click handler checks the album
     * bean's own isEnable.
     */
    public void bindData(IOptionBean<OptionAlbumBean> data) {
        mAlbumBean = data.getData();
        setSelected(data.isEnable());
        setOnClickListener(this::onClickEvent);
    }

    /**
     * Nothing happens if no bean is bound, the bean is disabled, or the current activity is not a
     * PublishBaseActivity. The remaining capacity is the maximum minus the images already chosen,
     * e.g. a maximum of 9 with 3 chosen opens the album for 6. "all" and "pic" differ only in the
     * second flag passed to openAlbum, "video" uses the video-only entry point, and any other type
     * does nothing.
     */
    public void onClickEvent(View view) {
        if (mAlbumBean == null || !mAlbumBean.isEnable()) return;

        String articleType = mAlbumBean.getArticleType();
        int maxCount = mAlbumBean.getMaxImageCount();
        int currentCount = mAlbumBean.getCurrentImageCount();


        Activity activity = AppManager.newInstance().currentActivity();
        if (!(activity instanceof PublishBaseActivity)) return;
        PublishBaseActivity publishActivity = (PublishBaseActivity) activity;

        if ("all".equals(articleType)) {
            publishActivity.openAlbum(maxCount - currentCount, true, false);

        } else if ("pic".equals(articleType)) {
            publishActivity.openAlbum(maxCount - currentCount, false, false);

        } else if ("video".equals(articleType)) {
            publishActivity.openAlbumOnlySelectVideo();

        }
    }

    @Override
    public int getOptionRes() {
        return R.drawable.publish_option_album_icon_style;
    }
}
