/*
 * Shows the message main fragment inside one container of this activity's layout. Each initViews
 * call first removes any fragment already stored under mFragmentTag and then adds a new one under
 * the same tag, so the container holds one instance. The commit allows state loss, so it still
 * goes through after the activity's state has been saved.
 */
package com.allavio.bone.chat.app.message.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.allavio.bone.MessageMainFragmentImpl;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.android.BaseMallActivity;

public class MyMessageActivity extends BaseMallActivity {

    private final String mFragmentTag = "activity_message_main_fragment";

    @Override
    public boolean isEnableImmerseStatusBar()
    {
        return super.isEnableImmerseStatusBar();
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.chat_message_main_activity_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState)
    {
        super.initViews(savedInstanceState);
        FragmentManager fm = getSupportFragmentManager();
        super.removeFragment(fm, mFragmentTag);
        fm.beginTransaction().add(R.id.content_activity_circle_fragment_group, MessageMainFragmentImpl.newInstance(true, false), mFragmentTag).commitAllowingStateLoss();
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }
}
