/*
 * A consultation block that shows a title, a tip and a list of ask items backed by one shared
 * list. setData replaces the rows and resets paging. The load-more button calls loadMoreData,
 * which asks the server for the next page of asks for serviceId, copies the response pagination,
 * and appends the new items. The caller wires the need-advisory button and the item child clicks.
 * The load-more button's visibility comes only from the bean given to setData.
 */
package com.allavio.bone.shop.dynamic.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.dynamic.bean.ShopDynamic103Bean;
import com.allavio.bone.shop.dynamic.bean.ShopDynamic103ItemBean;
import com.allavio.bone.shop.dynamic.view.adapter.ShopDynamic103Adapter;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetToast;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 动态页面模板
 */
public class FollowDynamicTemplateView103 extends LinearLayout {

    TextView titleView;
    // 提示语句
    TextView tipView;
    // 需要咨询按钮
    View needAdvisoryView;
    // 回复列表
    EpetRecyclerView recyclerView;
    // 加载更多按钮
    View loadMoreView;

    // 评论列表适配器
    ShopDynamic103Adapter shopDynamic103Adapter;
    // 数据源
    List<ShopDynamic103ItemBean> data = new ArrayList<>();
    /**
     * Starts from a simulated state and is reset on every setData; loadMoreData overwrites it from
     * each response, and getPostPage reads its current page.
     */
    PaginationBean paginationBean;
    /**
     * loadMoreData returns without a request while this is null or empty.
     */
    String serviceId;

    public FollowDynamicTemplateView103(Context context) {
        super(context);
        initView(context);
    }

    public FollowDynamicTemplateView103(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FollowDynamicTemplateView103(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        super.setOrientation(HORIZONTAL);
        super.setGravity(Gravity.CENTER_VERTICAL);
        // Pagination exists before any tap, so getPostPage can read it even if setData was never
        // called.
        paginationBean = new PaginationBean().simulation();
        LayoutInflater.from(context).inflate(R.layout.shop_dynamic_list_item_103_layout, this, true);
        titleView = findViewById(R.id.titleView);
        tipView = findViewById(R.id.tipView);
        needAdvisoryView = findViewById(R.id.needAdvisoryView);
        loadMoreView = findViewById(R.id.loadMoreView);
        // A tap always requests the next page (isFirst false), using the serviceId field.
        loadMoreView.setOnClickListener(view -> {
            loadMoreData(serviceId, false);
        });
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // The adapter holds this same list instance, so changing data and notifying refreshes the
        // rows; reassigning data would detach it.
        shopDynamic103Adapter = new ShopDynamic103Adapter(context, data);
        recyclerView.setAdapter(shopDynamic103Adapter);
    }

    public void setData(ShopDynamic103Bean bean) {
        // Replaces the rows instead of appending to them; bean.getList() must be non-null for
        // addAll.
        data.clear();
        data.addAll(bean.getList());
        shopDynamic103Adapter.notifyDataSetChanged();
        serviceId = bean.getServiceId();
        // Paging is reset so the next load-more counts from the fresh simulated state, not from an
        // earlier service.
        paginationBean = new PaginationBean().simulation();
        tipView.setText(bean.getTip());
        titleView.setText(bean.getTitle());
        loadMoreView.setVisibility(bean.isHasMore() ? VISIBLE : GONE);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        super.setOnClickListener(l);
    }

    /**
     * 设置需要咨询按钮的点击事件
     *
     * @param listener 点击事件
     */
    public void setNeedAdvisoryOnClickListener(OnClickListener listener) {
        // Wires only the need-advisory button; the view does not handle that click itself.
        needAdvisoryView.setOnClickListener(listener);
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        // Child clicks inside each ask row go to the adapter's listener.
        shopDynamic103Adapter.setOnItemChildClickListener(listener);

    }

    public void loadMoreData(String serviceId, boolean isFirst) {
        // An empty id means no request is sent and no toast is shown.
        if (TextUtils.isEmpty(serviceId)) return;
        TreeMap<String, Object> param = new TreeMap<>();
        param.put("service_id", serviceId);
        param.put("page", getPostPage(isFirst));
        // The null lifecycle means the request is not bound to this view's lifetime.
        new HttpRequest.Builder(null)
                .setParameters(param)
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public void onStart(String url) {
                        super.onStart(url);
                    }

                    @Override
                    public void onComplete(String url) {
                        super.onComplete(url);
                    }

                    @Override
                    public boolean onSuccess(String url, ReponseResultBean bean) {
                        // Copied before the emptiness check, so even an empty page updates the
                        // current page for the next request.
                        paginationBean.copy(bean.getPagination());
                        String dataSource = bean.getData();
                        // An empty body or "{}" shows the no-more toast and adds nothing.
                        if (TextUtils.isEmpty(dataSource) || "{}".equals(dataSource)) {
                            // 如果是空的话
                            EpetToast.getInstance().show("没有更多咨询了！");
                            return false;
                        }
                        try {
                            final JSONObject dataJson = new JSONObject(dataSource);
                            JSONArray array = dataJson.optJSONArray("list");
                            // New items are appended after the existing rows; a missing or empty
                            // list shows the same toast instead.
                            if (array != null && array.length() > 0) {
                                for (int i = 0; i < array.length(); i++) {
                                    data.add(new ShopDynamic103ItemBean(array.optJSONObject(i)));
                                }
                                shopDynamic103Adapter.notifyDataSetChanged();
                            } else {
                                EpetToast.getInstance().show("没有更多咨询了！");
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is only printed; the list stays as it was.
                            e.printStackTrace();
                        }
                        return false;
                    }

                })
                .setUrl("shop/main.html?do=getServiceAskList")
                .builder()
                .httpGet();
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    protected int getPostPage(boolean isFirst) {
        // For example, current 2 gives 3 for a load-more and 1 when isFirst is true.
        return isFirst ? 1 : paginationBean.getCurrent() + 1;
    }
}
