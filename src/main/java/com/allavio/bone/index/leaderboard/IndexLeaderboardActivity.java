/*
 * Opens the leaderboard screen. It sets the title bar from the "title" extra when that extra is
 * not empty, then hosts one LBMainFragment that receives the "rank_type" extra.
 */
package com.allavio.bone.index.leaderboard;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.allavio.bone.index.R;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.BaseMallFragment;

/**
 * 所有排行榜的公共入口
 */
public class IndexLeaderboardActivity extends BaseMallActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.index_leaderboard_activity_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // getStringExtra returns null when the extra is absent, so this empty default can be
        // replaced by null before it is passed on.
        String rank_type = "";
        Intent intent = getIntent();
        if(null != intent){
            String title = intent.getStringExtra("title");
            rank_type = intent.getStringExtra("rank_type");
            if(!TextUtils.isEmpty(title)){
                //标题栏文字
                super.setTitle(title);
            }
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        final String tag = "index_leaderboard_main_fragment";
        // Any fragment already registered under this tag is dropped first, so running initViews
        // again doesn't stack a second copy in the container.
        super.removeFragment(fragmentManager, tag);
        // The last argument, isFirst = true, makes the main fragment request its left menu as soon
        // as its activity is created.
        BaseMallFragment showFragment = LBMainFragment.newInstance(true, rank_type, true);
        fragmentManager.beginTransaction().add(R.id.index_leaderboard_fragment, showFragment, tag).commitAllowingStateLoss();
    }
}
