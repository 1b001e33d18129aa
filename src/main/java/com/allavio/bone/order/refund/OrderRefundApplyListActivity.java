/*
 * Builds the tabs and pages from the options fetched once the views are ready. initViews binds the
 * tab layout to the pager and then requests the options with the user_type extra. On success,
 * handlerOptions turns each option into a tab entry and a matching RefundApplyListFragment, so tab
 * i and page i stay paired. Both lists are fields and are rebuilt on each call.
 */
package com.allavio.bone.order.refund;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import com.allavio.base.library.library.tablayout.GeneralTabLayout;
import com.allavio.base.library.library.tablayout.bean.BaseTabItemBean;
import com.allavio.bone.order.R;
import com.allavio.bone.order.refund.bean.OptionsBean;
import com.allavio.bone.order.refund.fragment.RefundApplyListFragment;
import com.allavio.bone.order.refund.mvp.model.OrderRefundModel;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.android.adapter.FragmentPagerAdapter;
import com.allavio.mall.common.common.Constants;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 退款申请列表: one tab per option from refund/list.html?do=GetOptions, each a refund list of its
 * tab_state and user_type.
 */
public class OrderRefundApplyListActivity extends BaseMallActivity {
    private final OrderRefundModel model = new OrderRefundModel();
    private GeneralTabLayout mTabView;
    private ViewPager mViewPager;
    /**
     * Parallel to mFragmentList: the i-th tab belongs to the i-th fragment.
     */
    private final List<BaseTabItemBean> mTabItemBeans = new ArrayList<>();
    private final List<BaseMallFragment> mFragmentList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.order_refund_apply_list_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTabView = findViewById(R.id.headTable);
        mViewPager = findViewById(R.id.viewPager);
        // Bound before any data exists; the tabs appear only when handlerOptions calls setData.
        mTabView.bindViewPager(mViewPager);

        TreeMap<String, Object> param = new TreeMap<>();
        // getStringExtra gives null when the route passes no user_type.
        param.put("user_type", getIntent().getStringExtra("user_type"));
        model.doGet(Constants.URL_SHOP_ORDER_GET_OPTIONS, param, getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String url, ReponseResultBean bean) {
                try {
                    // A parse failure is only printed, which leaves the screen without tabs.
                    handlerOptions(new JSONObject(bean.getData()).optJSONArray("options"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
    }

    private void handlerOptions(JSONArray options) {
        // An empty or missing array keeps the current tabs, which on first load means none.
        if (options == null || options.length() == 0) {
            return;
        }
        // Both lists are cleared before rebuilding, so a second response does not add duplicate
        // tabs.
        mTabItemBeans.clear();
        mFragmentList.clear();
        int selected = 0;
        for (int i = 0; i < options.length(); i++) {
            OptionsBean option = new OptionsBean();
            option.parse(options.optJSONObject(i));
            mTabItemBeans.add(option);
            mFragmentList.add(RefundApplyListFragment.newInstance(true, option.getTab_state(), option.getUser_type()));
            // An option counts as selected when it is "1" or "true". The last marked option wins,
            // and with none marked the first tab stays selected; for example, options marked "0",
            // "true", "1" select index 2.
            if ("1".equals(option.getSelected()) || "true".equals(option.getSelected())) {
                selected = i;
            }
        }
        mTabView.setData(mTabItemBeans);
        mViewPager.setAdapter(new FragmentPagerAdapter<>(getSupportFragmentManager(), mFragmentList));
        // Set after the adapter, so the index refers to the new pages.
        mViewPager.setCurrentItem(selected);
    }
}
