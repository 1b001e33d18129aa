/*
 * Shows one circle activity's details and a paged four-column grid of its images, and lets the
 * user pick images to hand over to the circle publish screen. The presenter reads the launching
 * intent in onBeforeCreate, and its results come back through handledActiveInfo, handledImageList
 * and handledDataComplete. Scrolling near the end of the grid asks the presenter for further pages
 * through LoadMoreEvent. Selection changes update the tip text and the button's enabled state. A
 * broadcast receiver, registered in initEvent and unregistered in onDestroy, applies delete and
 * clear events to the adapter's checked images.
 */
package com.allavio.mall.content.detail_news;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.adapter.BaseRecyclerAdapter;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.event.TargetOnclickListener;
import com.allavio.mall.common.broadcast.PublishImageHandlerReceiver;
import com.allavio.mall.common.imagebrowser.ImageBrowserHelper;
import com.allavio.mall.common.imagebrowser.bean.IBDParamBean;
import com.allavio.mall.common.imagebrowser.interfase.OnImageCheckListener;
import com.allavio.mall.common.manager.circle.SynchroCircleManager;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.detail_news.adapter.CDAImageAdapter;
import com.allavio.mall.content.detail_news.bean.active.ActiveImageBean;
import com.allavio.mall.content.detail_news.bean.active.ActiveInfoBean;
import com.allavio.mall.content.detail_news.mvp.CDAPresenter;
import com.allavio.mall.content.detail_news.mvp.ICDAView;
import com.allavio.mall.content.detail_news.view.CDATitleView;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @desc 圈子活动
 */
public class CircleDetailActiveActivity extends BaseMallActivity implements ICDAView, PublishImageHandlerReceiver.OnPublishImageHandlerReceivedListener {
    /**
     * Created with the activity so that createPresenter and every call below share one instance
     * and its state, such as infoBean.
     */
    private final CDAPresenter presenter = new CDAPresenter();

    @Override
    protected int getLayoutId() {
        return R.layout.content_circle_detail_active_activity_layout;
    }

    @Override
    public CDAPresenter createPresenter() {
        return presenter;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        // Runs before initViews, so the intent parameters are already loaded when the first
        // request is fired there.
        presenter.initParams(getIntent());
    }

    private EpetImageView bgImageView;
    private TextView titleView;
    private CDATitleView titleView1;
    private CDATitleView titleView2;
    private CDATitleView titleView3;
    private RecyclerView recyclerView;
    private TextView tipView;
    private TextView buttonView;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        bgImageView = findViewById(R.id.cdn_active_title_view_bg);
        titleView = findViewById(R.id.cdn_active_title_view_title);

        titleView1 = findViewById(R.id.cdn_active_title_view_time);
        titleView2 = findViewById(R.id.cdn_active_title_view_address);
        titleView3 = findViewById(R.id.cdn_active_title_view_detail);
        titleView1.setTitle("活动时间：");
        titleView2.setTitle("活动地点：");
        titleView3.setTitle("活动详情：");

        //请求数据
        presenter.httpRequestData(true);

        // The request above is sent before recyclerView and loadMoreEvent are assigned, and
        // handledImageList uses both, so its results must arrive after initViews returns.
        recyclerView = findViewById(R.id.cdn_active_title_view_image_list);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));

        tipView = findViewById(R.id.cdn_active_title_view_image_tip);
        buttonView = findViewById(R.id.cdn_active_title_view_image_button);

        initEvent();
    }

    private LoadMoreEvent loadMoreEvent;

    private void initEvent() {
        // The lambda reads the loadMoreEvent field, which is assigned before the listener is added
        // to the list, so it is never null here. Passing false distinguishes these follow-up
        // requests from the initial call in initViews.
        loadMoreEvent = new LoadMoreEvent(() -> {
            if (loadMoreEvent.isHasMoreData()) {
                presenter.httpRequestData(false);
            }
        });
        // Six items of look-ahead; with four columns that is one and a half rows.
        loadMoreEvent.setPreLoadItemCount(6);

        recyclerView.addOnScrollListener(loadMoreEvent);

        tipView.setOnClickListener(v -> {
            // infoBean stays null until the presenter has data, so taps before then do nothing.
            if (null != presenter.infoBean) {
                new TargetOnclickListener(presenter.infoBean.getTipTarget()).onClick(v);
            }
        });

        buttonView.setOnClickListener(v -> {
            // The button is enabled only while at least one image is selected (see
            // onImageCheckListener), and a tap before the first page has created the adapter is
            // ignored.
            if (v.isEnabled()) {
                if (null != cdaImageAdapter) {
                    final ArrayList<ImageBean> list = cdaImageAdapter.getSelectedData();
                    final HashMap<String, String> param = new HashMap<>();
                    param.put("from", "activity_detail");
                    // The relation id is the activity id taken from the "aid" extra; it is null if
                    // that extra is absent.
                    param.put("relation_id", getIntent().getStringExtra("aid"));
                    SynchroCircleManager.getInstance().goCirclePublish(getContext(), list, param);
                }
            }
        });

        mPublishImageHandlerReceiver = new PublishImageHandlerReceiver();
        mPublishImageHandlerReceiver.setOnPublishImageHandlerReceivedListener(this);
        PublishImageHandlerReceiver.registerReceiver(this, mPublishImageHandlerReceiver);
    }

    @Override
    public void handledActiveInfo(ActiveInfoBean activeInfoBean) {
        // Called by the presenter with the activity header data; only the detail row is switched
        // to the expandable span, while time and address stay plain.
        bgImageView.setImageUrl(activeInfoBean.getBgImage());
        titleView.setText(activeInfoBean.getActivityTitle());

        titleView1.setNeedExSpan(false);
        titleView2.setNeedExSpan(false);
        titleView3.setNeedExSpan(true);

        titleView1.setContent(activeInfoBean.getActivityTime());
        titleView2.setContent(activeInfoBean.getAddress());
        titleView3.setContent(activeInfoBean.getActivityDesc());
    }

    private CDAImageAdapter cdaImageAdapter;
    @Override
    public void handledImageList(List<ActiveImageBean> list, PaginationBean paginationBean) {
        // The paging state is updated before the load is marked complete, so the next scroll
        // callback sees the current hasMoreData.
        loadMoreEvent.setHasMoreData(paginationBean.hasNext());
        loadMoreEvent.loadDataComplete();
        // A first page, or any page arriving before an adapter exists, builds a new adapter and
        // replaces the old one; later pages are appended. Example: page 1 creates the adapter with
        // its list, and page 2 adds its items to it. The listeners are attached in both branches.
        if (null != cdaImageAdapter && !paginationBean.isFirstPage()) {
            cdaImageAdapter.addData(list);
            cdaImageAdapter.setOnItemClickListener(onItemClickListener);
            cdaImageAdapter.setOnImageCheckListener(onImageCheckListener);
        } else {
            cdaImageAdapter = new CDAImageAdapter(getContext(), list);
            cdaImageAdapter.setOnItemClickListener(onItemClickListener);
            cdaImageAdapter.setOnImageCheckListener(onImageCheckListener);
            recyclerView.setAdapter(cdaImageAdapter);
        }
    }

    /**
     * @desc 选中状态变化的时候
     */
    private final CDAImageAdapter.onImageCheckListener onImageCheckListener = new CDAImageAdapter.onImageCheckListener() {
        @Override
        public void onCheckImage(int selectCount, int itemPosition, boolean checked,boolean selectSuccess) {
            // The tip shows the selected count against the adapter's maximum; with two images
            // selected and a maximum of nine it reads "(2/9)".
            tipView.setText(String.format("认领到个人主页(%s/%s)", String.valueOf(selectCount), cdaImageAdapter.maxSelectCount));
            buttonView.setEnabled(selectCount > 0);
            // selectSuccess is false when the adapter refused the selection, and the toast states
            // the limit.
            if(!selectSuccess){
                showToast(String.format("每次最多只能选择%s张图！",String.valueOf(cdaImageAdapter.maxSelectCount)));
            }
        }
    };

    /**
     * @desc 图片被点击了的时候
     */
    private final BaseRecyclerAdapter.OnItemClickListener onItemClickListener = (view, position) -> {
        // Only taps on the image view inside an item open the browser, starting at the tapped
        // position with check boxes shown.
        if (view.getId() == R.id.content_cda_image_item_image) {
            final IBDParamBean paramBean = new IBDParamBean();
            paramBean.setPosition(position);
            paramBean.setMaxSelectCount(cdaImageAdapter.maxSelectCount);
            paramBean.setShowCheck(true);
            paramBean.setOnImageCheckListener(new OnImageCheckListener() {
                @Override
                public boolean selectImage(int position, boolean selectSuccess) {
                    // Checks made in the browser go through the adapter, and its result is
                    // returned to the browser; the incoming selectSuccess argument is not used.
                    return cdaImageAdapter.onSelectImage(position);
                }
            });
            ImageBrowserHelper.startImageBrowserDialog(getSupportFragmentManager(), cdaImageAdapter.getData(), paramBean);
        }
    };

    private PublishImageHandlerReceiver mPublishImageHandlerReceiver;

    @Override
    public void handledDataComplete() {
        // Guards against the presenter finishing before initEvent has created the load-more
        // listener.
        if (null != loadMoreEvent) {
            loadMoreEvent.loadDataComplete();
        }
    }

    /**
     * Applies a checked or unchecked state for the given image to the adapter; it is a no-op until
     * the first page has created the adapter.
     */
    public void receivedBroadcast(ImageBean imageBean, boolean checked) {
        if (cdaImageAdapter != null) {
            cdaImageAdapter.checkData(imageBean, checked);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PublishImageHandlerReceiver.unRegisterReceiver(this, mPublishImageHandlerReceiver);
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    public boolean isEnableImmerseStatusBar() {
        return true;
    }

    @Override
    public void receivedHandlerImageEvent(String action, String url) {
        // "delete" unchecks the image whose url matches, using a bean that carries only the url;
        // "clear" drops every check; any other action is ignored.
        if ("delete".equals(action)) {
            ImageBean imageBean = new ImageBean();
            imageBean.setUrl(url);
            this.receivedBroadcast(imageBean, false);
        } else if ("clear".equals(action)) {
            if (cdaImageAdapter != null) {
                cdaImageAdapter.clearCheck();
            }
        }
    }
}
