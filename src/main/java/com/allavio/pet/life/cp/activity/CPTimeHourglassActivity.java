/*
 * Shows a CP time hourglass: two member avatars, an hourglass count, a CP value and a horizontal
 * list of dated items that loads more in both directions. The presenter owns itemBeans, which the
 * paging calls read and one branch of handledListBeans appends to before notifying the recycler.
 * The initial list arrives through handledListBeans(List), which scrolls to the checked item and
 * only then attaches the two-way load-more listener. Forward and rear loads pass the date of the
 * first or last item to the presenter, and the results come back through handledListBeans(List,
 * boolean, int).
 */
package com.allavio.pet.life.cp.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.allavio.base.library.library.logger.EpetLogger;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.ZLHorizontalRecyclerView;
import com.allavio.pet.life.R;
import com.allavio.pet.life.cp.bean.shourglass.CPTimeHourglassBean;
import com.allavio.pet.life.cp.bean.shourglass.CPTimeHourglassItemBean;
import com.allavio.pet.life.cp.mvp.CPTimeHourglassPresenter;
import com.allavio.pet.life.cp.mvp.iview.ICPTimeHourglassView;
import com.allavio.pet.life.cp.view.CPTimeHourglassItemView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.CircleTransformation;
import com.allavio.widget.recyclerview.LoadMoreBilateralEvent;

import java.util.List;

/**
 * Describe:CP时间沙漏
 */
public class CPTimeHourglassActivity extends BaseMallActivity implements ICPTimeHourglassView, LoadMoreBilateralEvent.OnPreBilateralLoadMoreListener {

    @Override
    protected int getLayoutId() {
        return R.layout.pet_life_cp_time_hourglass_activity_layout;
    }

    /**
     * The same presenter receives the intent parameters, the load-more event and every request.
     */
    private CPTimeHourglassPresenter presenter = new CPTimeHourglassPresenter();

    @Override
    public CPTimeHourglassPresenter createPresenter() {
        return presenter;
    }

    private EpetImageView headImageView1;
    private EpetImageView headImageView2;
    private TextView hourglassNumView;
    private TextView cpTextView;
    private ZLHorizontalRecyclerView recyclerView;

    private LoadMoreBilateralEvent mLoadMoreEvent;

    @Override
    protected void onBeforeCreate(@Nullable Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        presenter.initParam(getIntent());
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        headImageView1 = findViewById(R.id.headImageView1);
        headImageView1.configTransformation(new CircleTransformation());
        headImageView2 = findViewById(R.id.headImageView2);
        headImageView2.configTransformation(new CircleTransformation());
        hourglassNumView = findViewById(R.id.hourglassNumView);
        cpTextView = findViewById(R.id.cpTextView);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.addItemType(new CPTimeHourglassItemView(0, R.layout.pet_life_cp_time_hourglass_item_layout));
        mLoadMoreEvent = new LoadMoreBilateralEvent(this);
        // The presenter holds the same event that is later added as the scroll listener.
        presenter.setLoadMoreEvent(mLoadMoreEvent);
        // Reads presenter.hourglassBean at click time, so it expects the bean and its tip target
        // to be loaded already.
        findViewById(R.id.tipView).setOnClickListener((v) -> presenter.hourglassBean.getTipTarget().go(getContext()));
        presenter.httpRequestData(true);
    }

    @Override
    public void handledDetailBean(CPTimeHourglassBean headerBean) {
        headImageView1.setImageUrl(headerBean.getMyMember());
        headImageView2.setImageUrl(headerBean.getOtherMember());
        // Both counts get a trailing space; for example, a count of 7 is shown as "7 ".
        hourglassNumView.setText(String.format("%s ", headerBean.getCount()));
        cpTextView.setText(String.format("%s ", headerBean.getCpValue()));
    }

    @Override
    public void handledListBeans(List<CPTimeHourglassItemBean> itemBeans, boolean hasNext, int code) {
        // When hasNext is true, the items go through recyclerView.addData at index 0. Otherwise
        // they are appended to presenter.itemBeans and the whole recycler is refreshed.
        if (hasNext) {
            recyclerView.addData(itemBeans, 0);
        } else {
            presenter.itemBeans.addAll(itemBeans);
            recyclerView.notifyDataSetChanged();
        }
    }

    @Override
    public void handledListBeans(List<CPTimeHourglassItemBean> itemBeans) {
        recyclerView.initData(itemBeans);
        // num ends as the index of the last checked item, or 0 when no item is checked.
        int num = 0;
        for (int i = 0; i < itemBeans.size(); i++) {
            if (itemBeans.get(i).isCheck()) {
                num = i;
            }
        }
        int position = num;
        // The 200 ms delay gives the recycler time to lay out, since the offset uses its width.
        recyclerView.postDelayed(() -> {
            // Treats each item as 92 dp wide and centres the checked item. For example, at 3 px
            // per dp an item is 276 px; position 3 on a 1080 px view gives 276 × 3.5 − 540 = 426
            // px.
            int x = (int) (ScreenUtils.dip2px(getContext(), 46 + 46) * (position + 0.5)) - recyclerView.getWidth() / 2;
            recyclerView.scrollBy(x, 0);
            // The listener is attached only after this jump, so the initial scroll itself is never
            // seen by mLoadMoreEvent.
            recyclerView.addOnScrollListener(mLoadMoreEvent);
        }, 200);

    }

    @Override
    public void handledComplete() {
        mLoadMoreEvent.loadDataComplete();
    }

    @Override
    public void loadMoreForwardData() {
        // With an empty list there is no anchor date, so no request is sent. Otherwise the first
        // item's date anchors the "left" load.
        if (presenter.itemBeans.size() > 0) {
            presenter.httpRequestLoadMoreData("left", presenter.itemBeans.get(0).getDate());
        }
        EpetLogger.d("--------前---loadMoreForwardData");
    }

    @Override
    public void loadMoreRearData() {
        if (presenter.itemBeans.size() > 0) {
            // The last item's date anchors the "right" load; the list is read from
            // presenter.itemBeans at the time of the call.
            presenter.httpRequestLoadMoreData("right", presenter.itemBeans.get(presenter.itemBeans.size() - 1).getDate());
        }
        EpetLogger.d("--------后---loadMoreRearData");
    }
}
