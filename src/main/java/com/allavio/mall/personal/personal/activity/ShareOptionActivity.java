/*
 * Shows a translucent share sheet with two options, each labelled with the share count passed in
 * the intent. Tapping an option routes to its share screen and closes this one.
 */
package com.allavio.mall.personal.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.personal.R;

public class ShareOptionActivity extends BaseMallActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.personal_activity_share_option_layout;
    }

    @Override
    public boolean isTranslucentBackGround() {
        return true;
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        //取得所有的信息，并开始配置页面内容
        final Intent intent = getIntent();
        // Extras are read without checks; a missing count is formatted as "null", for example "已分享
        // null 次".
        final String userId = intent.getStringExtra("pid");
        final String fileNum = intent.getStringExtra("share_file_card_num");
        final String vistNum = intent.getStringExtra("share_visiting_card_num");
        final String shareObject = intent.getStringExtra("share_object");
        //初始化页面的布局信息
        final EpetTextView daKNumView = findViewById(R.id.share_dak_num);
        final EpetTextView h5NumView = findViewById(R.id.share_h5_num);
        daKNumView.setText(String.format("已分享 %s 次", fileNum));
        h5NumView.setText(String.format("已分享 %s 次", vistNum));
        //添加所有的点击事件
        findViewById(R.id.share_option_dak_btn).setOnClickListener(v -> {
            EpetRouter.goArchivesShare(getContext(), userId);
            // Inside the lambda, super.finish calls the base class directly, so closing after a
            // tap skips the slide-out transition added by the overridden finish.
            super.finish();
        });
        findViewById(R.id.share_option_h5_btn).setOnClickListener(v -> {
            // Shares the object passed in "share_object", tagged with the "me_person_home" source.
            EpetRouter.goShareByShareObject(getContext(), shareObject, "me_person_home");
            super.finish();
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Closing through this method slides the sheet out toward the bottom.
        overridePendingTransition(0, com.allavio.mall.content.R.anim.resource_translate_out_to_bottom_duration_300);
    }
}
