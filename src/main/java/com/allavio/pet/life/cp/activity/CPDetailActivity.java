/*
 * Shows one CP pair's detail screen. A header shows both pet avatars, days together, the love
 * value, the user's contribution and level progress, above a paged list of love records.
 * CPDetailPresenter owns the data: it is given the launching intent first, and its results reach
 * the screen through the ICPDetailView callbacks handledDetailBean, handledListBeans and
 * handledComplete. A scroll listener pulls further pages while the last pagination said more
 * exist, and tapping a record opens its picture in the image browser. The break-up icon opens a
 * confirm dialog whose sure button closes every tracked activity and broadcasts a personal-home
 * refresh.
 */
package com.allavio.pet.life.cp.activity;

import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.adapter.BaseRecyclerAdapter;
import com.allavio.mall.common.android.broadcast.PersonHomeBroadcastReceiver;
import com.allavio.mall.common.imagebrowser.ImageBrowserHelper;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.status.CommonPageStatusView;
import com.allavio.mall.common.widget.status.IPageStatusView;
import com.allavio.pet.life.R;
import com.allavio.pet.life.cp.adapter.CPLoveRecordAdapter;
import com.allavio.pet.life.cp.bean.detail.CPDetailBean;
import com.allavio.pet.life.cp.bean.record.CPRecordBean;
import com.allavio.pet.life.cp.dialog.CPBreakUpDialog;
import com.allavio.pet.life.cp.mvp.CPDetailPresenter;
import com.allavio.pet.life.cp.mvp.iview.ICPDetailView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.CircleTransformation;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import java.util.List;

public class CPDetailActivity extends BaseMallActivity implements
        ICPDetailView
{

    private EpetTextView dateValueView;
    private EpetImageView myPhotoView;
    private EpetImageView taPhotoView;
    private AppCompatSeekBar seekBar;
    private EpetImageView meetIconView;
    private EpetTextView mNextLevelTip;
    private EpetTextView levelValueView;
    private CommonPageStatusView pageStatusView;
    private RecyclerView recyclerView;
    private EpetImageView dateView;
    private EpetTextView myContribution;
    private EpetTextView breakUpView;
    private EpetTextView loveValue;

    private LoadMoreEvent mLoadMoreEvent;
    /**
     * Created along with the activity and returned by createPresenter, so the whole screen works
     * with this one instance; its cpDetailBean and itemBeans fields are read directly here.
     */
    private final CPDetailPresenter presenter = new CPDetailPresenter();
    private CPLoveRecordAdapter cpLoveRecordAdapter;
    /**
     * Looks up the tapped record in presenter.itemBeans rather than in the adapter, so that list
     * has to stay index-aligned with the rows the adapter shows.
     */
    private final BaseRecyclerAdapter.OnItemClickListener onItemClickListener = (view, position) -> {
        CPRecordBean cpRecordBean = presenter.itemBeans.get(position);
        ImageBrowserHelper.startImageBrowser(getContext(), cpRecordBean.getPic());
    };

    @Override
    protected int getLayoutId()
    {
        return R.layout.pet_life_cp_love_record_activity_layout;
    }

    @Override
    public boolean isUseCommonStyle()
    {
        return false;
    }

    @Override
    public boolean isEnableImmerseStatusBar()
    {
        return true;
    }

    @Override
    public CPDetailPresenter createPresenter()
    {
        return presenter;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState)
    {
        super.onBeforeCreate(savedInstanceState);
        // Gives the presenter the launching intent; it needs this before the request in initViews
        // reads any parameter.
        presenter.initParam(getIntent());
    }

    @Override
    protected void initViews(Bundle savedInstanceState)
    {
        super.initViews(savedInstanceState);
        // Views are looked up and listeners attached first because the request below answers into
        // these fields; true is passed for this initial load, while the load-more callback passes
        // false.
        initTopView();
        initBottomListView();
        initEvent();
        presenter.httpRequestData(true);
    }

    private void initEvent()
    {
        breakUpView.setOnClickListener(v -> {
            // Clicks do nothing until the detail has loaded, since the dialog is bound to
            // presenter.cpDetailBean.
            if (null != presenter.cpDetailBean)
            {
                CPBreakUpDialog breakUpDialog = new CPBreakUpDialog(getContext());
                breakUpDialog.bindBean(presenter.cpDetailBean);
                breakUpDialog.setOnSureClickListener((dialog, btnView) -> {
                    handledCpBreakUpResult();
                    return false;
                });
                breakUpDialog.show();
            }
        });
    }

    private void initTopView()
    {
        dateView = findViewById(R.id.pet_life_love_record_top_date_icon);
        dateValueView = findViewById(R.id.pet_life_love_record_top_date_text);
        breakUpView = findViewById(R.id.pet_life_love_record_top_love_break_icon);

        myPhotoView = findViewById(R.id.pet_life_love_record_top_my_pet_photo);
        taPhotoView = findViewById(R.id.pet_life_love_record_top_ta_pet_photo);
        // One CenterCrop and one CircleTransformation, the latter built from 5dp converted to
        // pixels and white, are shared by both avatar views so the two photos are shaped alike.
        CenterCrop centerCrop = new CenterCrop();
        CircleTransformation circleTransformation = new CircleTransformation(ScreenUtils.dip2px(this,5.0f),Color.WHITE);
        myPhotoView.configTransformations(centerCrop, circleTransformation);
        taPhotoView.configTransformations(centerCrop, circleTransformation);

        loveValue = findViewById(R.id.pet_life_love_record_top_love_value);
        myContribution = findViewById(R.id.pet_life_love_record_top_love_my);

        seekBar = findViewById(R.id.pet_life_love_record_top_progress_bar);
        // Returning true consumes every touch, so the user cannot drag the bar; progress changes
        // only through setProgress in handledDetailBean.
        seekBar.setOnTouchListener((v, event) -> true);
        meetIconView = findViewById(R.id.pet_life_love_record_top_progress_bar_meet);
        levelValueView = findViewById(R.id.pet_life_love_record_top_progress_bar_lv_value);
        mNextLevelTip = findViewById(R.id.pet_life_love_record_top_progress_bar_lv_value_update);
    }

    private void initBottomListView()
    {
        pageStatusView = findViewById(R.id.pet_life_love_record_list_status);
        // PAGE_STATUS_DEFAULT is the normal state; handledListBeans switches to PAGE_STATUS_NO_DATA when a page is empty.
        pageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        recyclerView = findViewById(R.id.pet_life_love_record_list_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Fires as the list scrolls but only requests the next page while the flag set from
        // pagination.hasNext() in handledListBeans is true, so scrolling past the last page sends
        // no more requests.
        mLoadMoreEvent = new LoadMoreEvent(() -> {
            if (mLoadMoreEvent.isHasMoreData())
            {
                presenter.httpRequestData(false);
            }
        });
        recyclerView.addOnScrollListener(mLoadMoreEvent);
    }

    @Override
    public void handledDetailBean(CPDetailBean detailBean)
    {
        // A null bean leaves the whole header as it was.
        if (null != detailBean)
        {
            dateValueView.setText(detailBean.getDays());
            myPhotoView.setImageUrl(detailBean.myCPDPetBean.petAvatar);
            taPhotoView.setImageUrl(detailBean.taCPDPetBean.petAvatar);

            meetIconView.setImageUrl(detailBean.getCpIcon());
            // Values go through %s with a trailing space, e.g. cpValue 520 shows as "520 "; the
            // next line turns selfCpValue 120 and rate "30%" into "我的贡献：120（30%）".
            loveValue.setText(String.format("%s ", detailBean.getCpValue()));
            myContribution.setText(String.format("我的贡献：%s（%s）", detailBean.getSelfCpValue(),detailBean.getSelfCpValueRate()));//变量1：我的积分，变量2：贡献度

            CPDetailBean.LevelDetail levelDetail = detailBean.getLevelDetail();
            // Without level detail, the bar, level text and next-level tip keep their previous
            // values.
            if (null != levelDetail)
            {
                seekBar.setProgress(levelDetail.nextLevelProcess);
                levelValueView.setText(String.format("%s ", levelDetail.currentLevel));
                mNextLevelTip.setText(String.format("距离下一等级：%s", levelDetail.nextLevelNeedExperience));
            }
        }
    }

    @Override
    public void handledListBeans(List<CPRecordBean> cpRecordBeans, PaginationBean pagination)
    {
        // Every page result first tells mLoadMoreEvent the request ended and stores whether
        // another page exists, before the list is touched.
        mLoadMoreEvent.loadDataComplete();
        mLoadMoreEvent.setHasMoreData(pagination.hasNext());
        // A first page always builds a new adapter, so a reload discards the earlier records;
        // later pages go to the existing adapter through setData and a full refresh.
        if (pagination.isFirstPage())
        {
            cpLoveRecordAdapter = new CPLoveRecordAdapter(getContext(), cpRecordBeans);
            cpLoveRecordAdapter.setOnItemClickListener(onItemClickListener);
            recyclerView.setAdapter(cpLoveRecordAdapter);
        }else{
            cpLoveRecordAdapter.setData(cpRecordBeans);
            cpLoveRecordAdapter.setOnItemClickListener(onItemClickListener);
            cpLoveRecordAdapter.notifyDataSetChanged();
        }
        // A null or empty page shows PAGE_STATUS_NO_DATA even when earlier pages are on screen.
        if (null == cpRecordBeans || cpRecordBeans.isEmpty()){
            pageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_NO_DATA);
            return;
        }
        pageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
    }

    @Override
    public void handledComplete()
    {
        // Tells mLoadMoreEvent the request ended without changing the list or the has-more flag.
        mLoadMoreEvent.loadDataComplete();
    }

    public void handledCpBreakUpResult()
    {
        // Closes every activity tracked by AppManager, then broadcasts a personal-home refresh for
        // my pet's pid (empty first argument) when the detail is loaded, and finally finishes this
        // screen through super.finish.
        AppManager.newInstance().finishAllActivity();
        if (null != presenter.cpDetailBean){
            PersonHomeBroadcastReceiver.sendRefreshPersonHomeReceiver(getContext(), "", presenter.cpDetailBean.myCPDPetBean.pid);
        }
        super.finish();
    }
}
