/*
 * Shows a couple's growth album for one year as a horizontal month strip, an image pager placed as
 * the header of a timeline list, and the timeline itself. The presenter loads album detail for an
 * action type ("init", "front" or "next"), and handlerAlbumDetail rebuilds the months and pages on
 * every load. Only "init" also resets the year list, the intimacy value and the timeline. Month
 * clicks and page swipes both go through monthItemChecked, so one month is checked at a time; a
 * month click moves the pager through the delayed MyRunnable. Picking a photo stores the page
 * position in the presenter, selectPictureCallback shows it and starts the upload, and
 * sendImageCallBack reloads with "init".
 */
package com.allavio.pet.life.cp.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.allavio.mall.common.android.activity.PublishBaseActivity;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mall.common.widget.calendar.MonthSwitchView;
import com.allavio.mall.common.widget.recycler.CenterLayoutManager;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.pet.life.R;
import com.allavio.pet.life.cp.adapter.GrowUpContentAdapter;
import com.allavio.pet.life.cp.adapter.GrowUpImageAdapter;
import com.allavio.pet.life.cp.adapter.GrowUpMonthAdapter;
import com.allavio.pet.life.cp.bean.albumdetail.AlbumDataBean;
import com.allavio.pet.life.cp.bean.albumdetail.AlbumDetailBean;
import com.allavio.pet.life.cp.bean.albumdetail.AlbumLogDataBean;
import com.allavio.pet.life.cp.bean.albumdetail.AlbumMonthBean;
import com.allavio.pet.life.cp.bean.albumdetail.AlbumMonthImageBean;
import com.allavio.pet.life.cp.bean.albumdetail.AlbumTimeBean;
import com.allavio.pet.life.cp.mvp.CPAlbumDetailPresenter;
import com.allavio.pet.life.cp.mvp.iview.ICPAlbumDetailView;
import com.allavio.util.util.DateUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CPGrowUpAlbumActivity extends PublishBaseActivity implements ICPAlbumDetailView {
    /**
     * Created eagerly because createPresenter hands back this same instance, which lets the
     * activity call the presenter directly everywhere else.
     */
    private final CPAlbumDetailPresenter mCPAlbumDetailPresenter = new CPAlbumDetailPresenter();
    private EpetTextView mIntimateValue;
    private EpetRecyclerView mMonthListView;
    private EpetRecyclerView mContentListView;
    private MonthSwitchView mMonthSwitch;
    private GrowUpMonthAdapter mGrowUpMonthAdapter;
    private GrowUpContentAdapter mGrowUpContentAdapter;
    private GrowUpImageAdapter mGrowUpImageAdapter;
    private View mHeader;
    /**
     * Pager inside the content list header, with one page per month that has image data; created
     * in createContentListHeaderView.
     */
    private ViewPager2 mImageList;
    /**
     * 选中的年份位置
     */
    private int mYearPosition;
    /**
     * Main-looper handler and a single reusable runnable, used only to defer
     * mImageList.setCurrentItem by 100 ms; removed in onDestroy.
     */
    private Handler mHandler;
    private MyRunnable mMyRunnable;
    /**
     * Years from the last "init" response in server order; mYearPosition indexes this list, and
     * the left button moves to a lower index as the earlier year.
     */
    private final ArrayList<String> mYears = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.pet_life_activity_grow_up_album_layout;
    }

    @Override
    public IMvpPresenter<ICPAlbumDetailView> createPresenter() {
        return mCPAlbumDetailPresenter;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mHandler = new Handler(Looper.getMainLooper());
        mMyRunnable = new MyRunnable(this);
        mIntimateValue = findViewById(R.id.intimate_value);
        mMonthSwitch = findViewById(R.id.month_switch);
        mMonthListView = findViewById(R.id.month_list);
        mContentListView = findViewById(R.id.content_list);
        CenterLayoutManager emptyLayoutManager = new CenterLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mMonthListView.setLayoutManager(emptyLayoutManager);
        mContentListView.setLayoutManager(new LinearLayoutManager(this));
        mGrowUpMonthAdapter = new GrowUpMonthAdapter();
        mGrowUpContentAdapter = new GrowUpContentAdapter(this);
        mGrowUpImageAdapter = new GrowUpImageAdapter(this);
        mMonthListView.setAdapter(mGrowUpMonthAdapter);
        mContentListView.setAdapter(mGrowUpContentAdapter);
        // The intent is read into the presenter before the first request, so
        // getAlbumDetail("init") runs with those parameters.
        mCPAlbumDetailPresenter.initParam(getIntent());
        // The header must exist before initData, because handlerAlbumDetail reaches
        // CPInfoImageShow, which uses mHeader and mImageList.
        mGrowUpContentAdapter.addHeaderView(createContentListHeaderView());
        initData("init");
        initEvent();
    }

    private void initData(String actionType) {
        // The loading state shown here is dismissed at the start of handlerAlbumDetail.
        showLoading();
        mCPAlbumDetailPresenter.getAlbumDetail(actionType);
    }

    private void initEvent() {
        // 上一页，年份减
        mMonthSwitch.setLeftOnClickListener(v -> {
            // Index 0 is the earliest year, so going left from it only shows a toast.
            if (mYearPosition - 1 < 0) {
                EpetToast.getInstance().show("没有更早的数据了~");
            } else {
                mYearPosition -= 1;
                switchYear("front");
            }
        });
        // 下一页，年份加
        mMonthSwitch.setRightOnClickListener(v -> {
            // True when already on the last index: with 3 years, position 2 > 1 shows the toast.
            // With no years loaded, size - 2 is -2, so position 0 also shows the toast and
            // switchYear is never reached with an empty list.
            if (mYearPosition > mYears.size() - 2) {
                EpetToast.getInstance().show("没有更多的数据了~");
            } else {
                mYearPosition += 1;
                switchYear("next");
            }
        });
        // 月份切换监听
        mGrowUpMonthAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A month click scrolls the strip, moves the check mark, and then moves the pager to
            // that month's page if the month has data.
            mMonthListView.smoothScrollToPosition(position);
            CPInfoImageShow(monthItemChecked(position));
        });
        // 图片点击
        mGrowUpImageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Child clicks on a pager page; the three view ids are the user's own photo, the
            // partner's photo and the re-upload button.
            AlbumDataBean itemDataBean = mGrowUpImageAdapter.getItem(position);
            int viewId = view.getId();
            if (viewId == R.id.user_image) {
                AlbumMonthImageBean myPhoto = itemDataBean.getMyPhoto();
                // An uploaded own photo opens the image browser; otherwise a single-image picker
                // opens and the page position is saved for selectPictureCallback.
                if (myPhoto.isUpload()) {
                    EpetRouter.goImageBrowser(view.getContext(), myPhoto.getPicImageBean());
                } else {
                    openAlbum(1, false, false);
                    mCPAlbumDetailPresenter.setUploadImagePosition(position);
                }
            } else if (viewId == R.id.cp_image_state) {
                AlbumMonthImageBean cpPhoto = itemDataBean.getCpPhoto();
                // The partner's photo can only be viewed once uploaded; otherwise the click does
                // nothing.
                if (!cpPhoto.isUpload()) {
                    return;
                }
                EpetRouter.goImageBrowser(view.getContext(), cpPhoto.getPicImageBean());
            } else if (viewId == R.id.update_image_btn) {
                openAlbum(1, false, false);
                mCPAlbumDetailPresenter.setUploadImagePosition(position);
            }
        });
    }

    /**
     * 相册回调
     */
    @Override
    protected void selectPictureCallback(boolean isOriginal, List<String> pathList) {
        super.selectPictureCallback(isOriginal, pathList);
        // Uses the position saved when the picker was opened, shows the first picked local path on
        // that page at once, then hands the whole page list and that path to the presenter to
        // upload.
        int position = mCPAlbumDetailPresenter.getUploadImagePosition();
        AlbumDataBean albumDataBean = mGrowUpImageAdapter.getItem(position);
        AlbumMonthImageBean myPhoto = albumDataBean.getMyPhoto();
        myPhoto.setPic(pathList.get(0));
        mGrowUpImageAdapter.notifyItemChanged(position);
        mCPAlbumDetailPresenter.startUploadImage(mGrowUpImageAdapter.getData(), pathList.get(0));
    }


    /**
     * 切换年份
     */
    private void switchYear(String actionType) {
        // Sends the chosen year as the "year" parameter and reloads with the direction as the
        // action type; setMonthCpData then checks the last month for "front" and the first month
        // for "next".
        String year = mYears.get(mYearPosition);
        mMonthSwitch.setMonth(String.format("%s年", year));
        mCPAlbumDetailPresenter.addParam("year", year);
        initData(actionType);
    }

    private View createContentListHeaderView() {
        // Inflated without a parent; the offscreen limit of 3 keeps up to three pages on each side
        // of the current one attached.
        mHeader = LayoutInflater.from(this).inflate(R.layout.pet_life_item_grow_up_album_image_list_layout, null);
        mImageList = mHeader.findViewById(R.id.list);
        mImageList.registerOnPageChangeCallback(new MyOnPageChangeCallback());
        mImageList.setOffscreenPageLimit(3);
        mImageList.setAdapter(mGrowUpImageAdapter);
        return mHeader;
    }

    @Override
    public void handlerAlbumDetail(String actionType, AlbumDetailBean mAlbumDetailBean) {
        dismissLoading();
        // A null result only clears the loading state and leaves every view as it was.
        if (mAlbumDetailBean == null) {
            return;
        }
        // 设置月份及图片数据
        setMonthCpData(actionType, mAlbumDetailBean);

        if ("init".equals(actionType)) {
            // 滚动到当前月份
            int month = DateUtils.getMonth();
            int i = month - 1;
            mMonthListView.scrollToPosition(i < 0 ? 0 : Math.min(i, 12));
            // 设置亲密度
            String intimateValue = mAlbumDetailBean.getCp_value();
            if (!TextUtils.isEmpty(intimateValue)) {
                mIntimateValue.setText(intimateValue);
            }
            // 设置年份
            setYearData(mAlbumDetailBean);
            // 设置时间轴数据
            setCPLogData(mAlbumDetailBean);
        }
    }

    /**
     * 设置时间轴内容数据
     */
    private void setCPLogData(AlbumDetailBean albumDetailBean) {
        // Raw list mixing one leading AlbumTimeBean summary with the AlbumLogDataBean entries; the
        // content adapter receives both item types in this order.
        ArrayList itemList = new ArrayList<>();
        AlbumTimeBean albumTimeBean = new AlbumTimeBean();
        String totalMonth = albumDetailBean.getTotal_month();
        // The total month count from the response fills both the summary sentence and the time
        // field; e.g. "5" gives "已相伴成长 5 个月".
        albumTimeBean.setContent("已相伴成长 " + totalMonth + " 个月");
        albumTimeBean.setTime(totalMonth);
        itemList.add(albumTimeBean);
        ArrayList<AlbumLogDataBean> logDataBeans = albumDetailBean.getLogDataBeans();
        if (logDataBeans != null && !logDataBeans.isEmpty()) {
            itemList.addAll(logDataBeans);
        }
        mGrowUpContentAdapter.replaceData(itemList);
    }

    /**
     * check 选中当前月份 返回选中月份数据
     */
    private AlbumMonthBean monthItemChecked(int position) {
        // Unchecks and refreshes only the first checked month it finds, then checks the requested
        // one, which keeps a single checked month as long as at most one was checked before.
        int i = 0;
        for (AlbumMonthBean itemData : mGrowUpMonthAdapter.getData()) {
            if (itemData.isCheck()) {
                itemData.setCheck(false);
                mGrowUpMonthAdapter.notifyItemChanged(i);
                break;
            }
            i++;
        }
        AlbumMonthBean albumMonthBean = mGrowUpMonthAdapter.getItem(position);
        albumMonthBean.setCheck(true);
        mGrowUpMonthAdapter.notifyItemChanged(position);
        return albumMonthBean;
    }

    /**
     * 显示选中月份的图片
     */
    private void CPInfoImageShow(AlbumMonthBean albumMonthBean) {
        // A month without image data hides the whole pager header. For a month with data, the loop
        // looks for the page whose position equals the month's position, because pages exist only
        // for months with data and their indexes differ from the strip's.
        if (albumMonthBean.getData() != null) {
            mHeader.setVisibility(View.VISIBLE);
            int i = 0;
            for (AlbumDataBean itemData : mGrowUpImageAdapter.getData()) {
                if (albumMonthBean.getPosition() == itemData.getPosition()) {
                    mMyRunnable.setIndex(i);
                    // Deferred rather than set directly, so the page change happens after the
                    // adapter updates made in the same pass. The one runnable instance is reused,
                    // so a pending post runs with the latest index.
                    mHandler.postDelayed(mMyRunnable, 100);
                    break;
                }
                i++;
            }
        } else {
            mHeader.setVisibility(View.GONE);
        }
    }

    /**
     * 上传图片后刷新数据
     */
    @Override
    public void uploadImageNotifyData(int position, float progress, boolean uploadFlag, String urlValue) {
        // 上传成功刷新图片
        if (progress == 100 && uploadFlag) {
            // 拿到月份，上传图片
            AlbumDataBean albumDataBean = mGrowUpImageAdapter.getItem(position);
            // Only a finished, successful upload sends the page's month and the returned URL on to
            // albumUpload; every progress call still refreshes the page below.
            mCPAlbumDetailPresenter.albumUpload(albumDataBean.getMonth(), urlValue);
        }
        mGrowUpImageAdapter.notifyItemChanged(position);
    }

    // 上传成功后重新拉取数据
    @Override
    public void sendImageCallBack() {
        // Reloads as "init", which moves back to the last year and the current month.
        initData("init");
    }

    /**
     * 设置年份数据
     */
    private void setYearData(AlbumDetailBean albumDetailBean) {
        ArrayList<String> year = albumDetailBean.getYears();
        // A missing or empty year list leaves the previous years and selection untouched.
        if (year == null || year.isEmpty()) {
            return;
        }
        mYears.clear();
        mYears.addAll(year);
        // The selection starts on the last entry, the latest year.
        mYearPosition = year.size() - 1;
        mMonthSwitch.setMonth(String.format("%s年", year.get(mYearPosition)));
    }

    /**
     * 设置月份及图片数据
     */
    private void setMonthCpData(String actionType, AlbumDetailBean albumDetailBean) {
        // Only months with non-null data become pager pages, so a year with 12 months but 4 with
        // photos gives 4 pages.
        ArrayList<AlbumDataBean> dataBeans = new ArrayList<>();
        ArrayList<AlbumMonthBean> itemList = albumDetailBean.getMonthBeans();
        // An empty month list returns before replaceData, so both adapters keep the previous
        // year's content.
        if (itemList == null || itemList.isEmpty()) {
            return;
        }
        for (AlbumMonthBean item : itemList) {
            AlbumDataBean albumDataBean = item.getData();
            if (albumDataBean != null) {
                dataBeans.add(albumDataBean);
            }
        }
        mGrowUpMonthAdapter.replaceData(itemList);
        mGrowUpImageAdapter.replaceData(dataBeans);
        // Chooses the month to check. "front" takes the last month (index 11 of 12), "init" takes
        // the current month minus one clamped to 0..12, and any other action such as "next" takes
        // index 0.
        int position = 0;
        if (actionType.equals("front")) {
            position = itemList.size() - 1;
        } else if (actionType.equals("init")) {
            int i = DateUtils.getMonth() - 1;
            position = i < 0 ? 0 : Math.min(i, 12);
        }
        AlbumMonthBean itemData = itemList.get(position);
        // The check flag is set on the new data before CPInfoImageShow, so monthItemChecked later
        // finds and clears this entry.
        itemData.setCheck(true);
        CPInfoImageShow(itemData);
    }

    @Override
    public boolean isUseCommonStyle() {
        return true;
    }

    private class MyOnPageChangeCallback extends ViewPager2.OnPageChangeCallback {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // Each page carries its month index, so a swipe checks that month and scrolls the
            // strip to it. This also fires when MyRunnable changes the page, so clicks and swipes
            // end in the same state.
            AlbumDataBean itemData = mGrowUpImageAdapter.getItem(position);
            int currentPosition = itemData.getPosition();
            monthItemChecked(currentPosition);
            mMonthListView.scrollToPosition(currentPosition);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending page change so it cannot run against a destroyed activity.
        mHandler.removeCallbacks(mMyRunnable);
        mMyRunnable = null;
    }

    /**
     * Static, holding the activity only weakly, so a posted instance does not keep the activity
     * alive; run does nothing once it has been collected.
     */
    private static class MyRunnable implements Runnable {
        private WeakReference<CPGrowUpAlbumActivity> weakReference;
        private int index;

        private MyRunnable(CPGrowUpAlbumActivity activity) {
            this.weakReference = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            CPGrowUpAlbumActivity cpActivity = weakReference.get();
            if (cpActivity == null) {
                return;
            }
            cpActivity.mImageList.setCurrentItem(index);
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }
}
