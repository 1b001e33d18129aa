/*
 * Shows a translucent share-choice screen that reads share counts and identifiers from the
 * launching intent and displays the two counts. A tap on either button routes to that share flow
 * and then closes this screen. The overridden finish adds a slide-out-to-bottom exit animation
 * whenever finish is called on this activity itself.
 */
package com.allavio.bone.home.activity;

import android.content.Intent;
import android.os.Bundle;

import com.allavio.bone.home.R;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.EpetTextView;

public class ShareOptionActivity extends BaseMallActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.personal_activity_share_option_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The extras are read once here and captured by the click lambdas below. A missing extra
        // is null, and String.format turns a null count into the text "null".
        final Intent intent = super.getIntent();
        //分离数据
        final String shareObject = intent.getStringExtra("share_object");
        final String shareVisitingCardNum = intent.getStringExtra("share_visiting_card_num");
        final String shareFileCardNum = intent.getStringExtra("share_file_card_num");
        final String shareArchivesPid = intent.getStringExtra("pid");

        //分别对两个分享进行次数显示
        EpetTextView dakTextView = super.findViewById(R.id.share_dak_num);
        // The pairing crosses over: the dak count shows share_file_card_num, while the h5 count
        // shows share_visiting_card_num.
        dakTextView.setText(String.format("已分享 %s 次", shareFileCardNum));
        EpetTextView h5TextView = super.findViewById(R.id.share_h5_num);
        h5TextView.setText(String.format("已分享 %s 次", shareVisitingCardNum));

        //dak 分享
        super.findViewById(R.id.share_option_dak_btn).setOnClickListener(v -> {
            EpetRouter.goArchivesShare(getContext(),shareArchivesPid);
            // This calls the superclass finish directly, so the overridden finish below, and its
            // exit animation, does not run on this path.
            ShareOptionActivity.super.finish();
        });
        //h5分享
        super.findViewById(R.id.share_option_h5_btn).setOnClickListener(v -> {
            EpetRouter.goShareByShareObject(getContext(),shareObject,"me_person_home");
            ShareOptionActivity.super.finish();
        });

    }

    @Override
    public void finish() {
        super.finish();
        //自定义Activity关闭动画
        overridePendingTransition(0, com.allavio.mall.content.R.anim.resource_translate_out_to_bottom_duration_300);
    }

    /**
     * Activity是否开启透明背景风格
     * 使用透明背景时不支持设置透明背景颜色
     */
    @Override
    public boolean isTranslucentBackGround() {
        return true;
    }

    /**
     * Activity是否开启公用的样式
     */
    @Override
    public boolean isUseCommonStyle() {
        return false;
    }
}
