/*
 * Shows the member's experience value, current level, progress towards the next level and a paged
 * log of experience changes. initViews binds the views, sets up a RecyclerView with a
 * LoadMoreEvent scroll listener, then asks the presenter for the header data and the first log
 * page. The presenter answers through handlerExperience and handlerExperienceLog. When the list
 * scrolls near its end, LoadMoreEvent calls loadMoreData for the next page; a first page replaces
 * the adapter's list and later pages are appended. The header background is picked from seven
 * drawables, one per block of ten levels.
 */
package com.allavio.mall.personal.other;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.personal.R;
import com.allavio.mall.personal.other.adapter.ExperienceAdapter;
import com.allavio.mall.personal.other.bean.ExperienceBean;
import com.allavio.mall.personal.other.bean.ExperienceLogBean;
import com.allavio.mall.personal.other.mvp.ExperiencePresenter;
import com.allavio.mall.personal.other.mvp.IExperienceContract;
import com.allavio.mall.personal.widget.ExperienceTipDialog;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import java.util.ArrayList;

public class ExperienceActivity extends BaseMallActivity implements IExperienceContract.View, LoadMoreEvent.OnPreLoadMoreListener {
    /**
     * Created with the activity and handed out by createPresenter, so the field and the MVP base
     * class use the same instance.
     */
    private ExperiencePresenter mPresenter = new ExperiencePresenter();
    private EpetTextView mExperienceValue; //经验值
    private EpetTextView mExperienceLevel; //当前等级
    private EpetTextView mNextLevelTips; //距离下一等级内容
    private ProgressBar mProgressBar;
    private FrameLayout mLevelLayout;
    private ExperienceAdapter mExperienceAdapter;
    private LoadMoreEvent mLoadMoreEvent;
    /**
     * Index 0 covers levels 1 to 10, index 1 covers 11 to 20, and so on; levels above 70 reuse the
     * last entry.
     */
    private final int[] LEVEL_BG = new int[]{
            R.drawable.personal_experience_1_bg,
            R.drawable.personal_experience_2_bg,
            R.drawable.personal_experience_3_bg,
            R.drawable.personal_experience_4_bg,
            R.drawable.personal_experience_5_bg,
            R.drawable.personal_experience_6_bg,
            R.drawable.personal_experience_7_bg
    };

    @Override
    protected int getLayoutId() {
        return R.layout.personal_activity_experience_layout;
    }

    @Override
    public IMvpPresenter<IExperienceContract.View> createPresenter() {
        return mPresenter;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mExperienceValue = findViewById(R.id.experience_num);
        mExperienceLevel = findViewById(R.id.experience_level);
        mLevelLayout = findViewById(R.id.experience_level_layout);
        mNextLevelTips = findViewById(R.id.experience_next_lev_tips);
        mProgressBar = findViewById(R.id.experience_progress_bar);
        mExperienceAdapter = new ExperienceAdapter();
        EpetRecyclerView recyclerView = findViewById(R.id.experience_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mExperienceAdapter);
        // The listener is kept in a field so handlerExperienceLog can end its loading state and
        // update whether more pages exist.
        recyclerView.addOnScrollListener(mLoadMoreEvent = new LoadMoreEvent(this));
        mPresenter.getTopData();
        // true is passed only here for the first load, and loadMoreData passes false for each
        // later page.
        mPresenter.getLogData(true);
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    public boolean isEnableImmerseStatusBar() {
        return true;
    }


    /**
     * Opens the tip popup at the tapped view's screen position, shifted 7.5 dp right and twice
     * that, 15 dp, down.
     */
    public void showTip(View view) {
        ExperienceTipDialog dialog = new ExperienceTipDialog(this);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = 7.5f;
        float y = 7.5f;
        int marginX = ScreenUtils.dip2px(this, x);
        int marginY = ScreenUtils.dip2px(this, y);
        dialog.showPopupWindow(location[0] + marginX, location[1] + marginY * 2);
    }

    @Override
    public void handlerExperience(ExperienceBean entity) {
        mExperienceValue.setTextGone(String.format("%s ", entity.getCurrentExperience()));

        String currentLevel = entity.getCurrentLevel();
        mExperienceLevel.setTextGone(currentLevel);

        mNextLevelTips.setText(String.format("距下一等级还需：%s", entity.getNeedExperience()));
        mProgressBar.setProgress(entity.getNextLevelProcess());

        // currentLevel must be a numeric string: Integer.parseInt throws on anything else before
        // the background is set.
        mLevelLayout.setBackground(ContextCompat.getDrawable(this, getLevelBgByCurrentLevel(Integer.parseInt(currentLevel))));
    }

    @Override
    public void handlerExperienceLog(PaginationBean pagination, ArrayList<ExperienceLogBean> data) {
        // Loading is marked complete and hasNext applied even when the page is empty, so the list
        // stops waiting while its contents stay unchanged.
        mLoadMoreEvent.loadDataComplete();
        mLoadMoreEvent.setHasMoreData(pagination.hasNext());
        if (null != data && !data.isEmpty()) {
            if (pagination.isFirstPage()) {
                mExperienceAdapter.setNewData(data);
            } else {
                mExperienceAdapter.addData(data);
            }
        }
    }

    @Override
    public void loadMoreData() {
        mPresenter.getLogData(false);
    }

    /**
     * level must be at least 1, since level 0 gives index -1. Examples: 10 gives ceil(1.0) - 1 =
     * 0, 11 gives ceil(1.1) - 1 = 1, and 62 gives ceil(6.2) - 1 = 6.
     */
    private int getLevelBgByCurrentLevel(int level) {
        //level除以10向上取整，如 62 --> 6.2 --> 7
        int index = (int) Math.ceil(level * 1D / 10D) - 1;
        // Clamps high levels to the last background, so 85 gives index 8 and falls back to 6.
        index = index >= LEVEL_BG.length ?  LEVEL_BG.length - 1 : index;
        return LEVEL_BG[index];
    }

}
