/*
 * Shows a full-screen city picker popup below its anchor, with the current located city, a
 * four-column grid of hot cities and a pinned-header list of all cities grouped by key.
 * onCreateContentView builds the views and adapters and wires the clicks through initEvent.
 * setBean then fills them, so it must come after the content view exists. A tap in either list
 * goes to chooseCallBack, which closes the popup, writes the city's label into a bound
 * SpinnerMenuView and reports the city to the CityChooseListener.
 */
package com.allavio.bone.shop.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.allavio.base.library.android.AppManager;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.widget.spinner.SpinnerMenuView;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.adapter.ChooseHotCityAdapter;
import com.allavio.mall.common.android.adapter.CityAdapter;
import com.allavio.mall.common.android.bean.city.CityBean;
import com.allavio.mall.common.android.bean.city.CityGroupBean;
import com.allavio.mall.common.android.bean.city.CityListBean;
import com.allavio.mall.common.android.bean.city.DefaultBean;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.widget.recyclerview.GridViewDivider;
import com.allavio.widget.recyclerview.pinnedheader.PinnedHeaderRecyclerView;
import com.popup.basepopup.BasePopupWindow;

import java.util.ArrayList;

public class ChooseCityDialog extends BasePopupWindow {
    private EpetRecyclerView mHotCityList;
    private PinnedHeaderRecyclerView mCityList;
    private EpetTextView mCurrentCity;
    private View emptyView;
    private ChooseHotCityAdapter mChooseHotCityAdapter;
    private CityAdapter mCityAdapter;
    private SpinnerMenuView mSpinnerMenuView;
    private CityChooseListener mCityChooseListener;
    /**
     * Flat list backing the city adapter, with group headers interleaved with their cities; each
     * setBean call rebuilds it.
     */
    private ArrayList<BaseBean> items = new ArrayList<>();
    public ChooseCityDialog(Context context) {
        super(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setBackPressEnable(true);
        setOutSideDismiss(true);
        setOutSideTouchable(true);
        setBackgroundColor(Color.TRANSPARENT);
        setPopupGravity(GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM);
    }

    @Override
    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.shop_dialog_choose_city_layout);
        // The layout managers and adapters are built with the activity currently on top, as
        // AppManager reports it.
        Activity activity = AppManager.newInstance().currentActivity();
        mCurrentCity = contentView.findViewById(R.id.choose_city_current_city);
        mHotCityList = contentView.findViewById(R.id.choose_city_hot_city_list);
        mCityList = contentView.findViewById(R.id.choose_city_city_list);
        emptyView = contentView.findViewById(R.id.empty);

        mHotCityList.setLayoutManager(new GridLayoutManager(activity, 4));
        mHotCityList.addItemDecoration(new GridViewDivider(activity));
        mChooseHotCityAdapter = new ChooseHotCityAdapter();
        mHotCityList.setAdapter(mChooseHotCityAdapter);

        mCityList.setLayoutManager(new LinearLayoutManager(activity));
        mCityAdapter = new CityAdapter(activity, items);
        mCityList.setAdapter(mCityAdapter);
        // Tapping the view with id empty closes the popup.
        emptyView.setOnClickListener(v->{
            ChooseCityDialog.this.dismiss();
        });
        initEvent();
        return contentView;
    }

    private void initEvent() {
        // Keeps a single check mark in the full list: every checked bean is cleared before the
        // tapped position is marked, and then the choice is reported.
        mCityAdapter.setCityOnclickListener((position, item)->{
            ArrayList<BaseBean> items = (ArrayList<BaseBean>) mCityAdapter.getData();
            for(BaseBean bean : items){
                if(bean.isCheck()){
                    bean.setCheck(false);
                }
            }
            items.get(position).setCheck(true);
            chooseCallBack(item);
        });
        // Hot-city taps report the chosen bean directly and leave the check marks in the full list
        // unchanged.
        mChooseHotCityAdapter.setOnItemClickListener((adapter, view, position)->{
            ChooseCityDialog.this.chooseCallBack(mChooseHotCityAdapter.getData().get(position));
        });
    }

    private void chooseCallBack(CityBean item){
        // Dismissing first runs the overridden dismiss, which resets the menu state before the
        // menu text is set to the new label.
        dismiss();
        if(mSpinnerMenuView != null){
            mSpinnerMenuView.setMenuText(item.getLabel());
        }
        if(null == mCityChooseListener){
            return;
        }
        mCityChooseListener.cityChoose(item);
    }

    public void setBean(DefaultBean defaultBean, ArrayList<CityBean> hotCityList, ArrayList<CityListBean> citys){
        // defaultBean is dereferenced without a check, so it must not be null.
        mCurrentCity.setTextGone(String.format("当前定位城市  %s", defaultBean.getDefaultPlaceShow()));
        // A null or empty hot list leaves the previous hot cities in place.
        if(hotCityList != null && !hotCityList.isEmpty()){
            mChooseHotCityAdapter.setNewData(hotCityList);
        }
        items.clear();
        if(citys != null && !citys.isEmpty()){
            // Each group becomes a header followed by its cities; with key A holding two cities
            // and key B one, items becomes [A, city, city, B, city].
            for(CityListBean city : citys){
                CityGroupBean groupBean = new CityGroupBean();
                groupBean.setTitle(city.getKey());
                items.add(groupBean);
                items.addAll(city.getList());
            }
        }
        // The adapter's data is cleared and then refilled from items, so its content matches the
        // rebuilt list.
        mCityAdapter.getData().clear();
        mCityAdapter.addNewData(items);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // With no bound menu view there is no menu state to reset.
        if(null == mSpinnerMenuView){
            return;
        }
        mSpinnerMenuView.setMenuStates();
    }

    public void bindingMenuView(SpinnerMenuView spinnerMenuView){
        this.mSpinnerMenuView = spinnerMenuView;
    }

    public void setCityChooseListener(@NonNull CityChooseListener listener){
        this.mCityChooseListener = listener;
    }

    public interface CityChooseListener{
        public void cityChoose(CityBean item);
    }
}
