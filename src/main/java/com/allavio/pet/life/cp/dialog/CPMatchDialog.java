/*
 * Fetches candidate pairings from the matchPets endpoint, shows them as pages in a height-adapting
 * ViewPager with a dot indicator, and on confirm posts the chosen pet to toCp. show(JSONObject)
 * only loads the pet JSON into the shared parameter map and starts the fetch. The dialog is shown
 * only after a successful response with at least one item; an empty result shows a toast and
 * dismisses instead. The confirm request reuses the same map with "pid" added, so it carries both
 * the original pet fields and the chosen pet. A loading indicator covers the fetch, and a fetch
 * error dismisses the dialog.
 */
package com.allavio.pet.life.cp.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mall.common.widget.loading.LoadingHelper;
import com.allavio.pet.life.R;
import com.allavio.pet.life.cp.adapter.CPMatchDialogPagerAdapter;
import com.allavio.pet.life.cp.bean.match.MatchItemBean;
import com.allavio.pet.life.cp.bean.match.MatchPetBean;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.viewpager.AutoHeightViewPager;
import com.allavio.widget.viewpager.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class CPMatchDialog extends Dialog {
    /**
     * Request parameters shared by the fetch and the confirm call; nothing in this class clears
     * it, so entries from earlier calls stay unless overwritten.
     */
    TreeMap<String, Object> parameter = new TreeMap<>();
    private final AutoHeightViewPager viewPager;
    private ViewPagerIndicator viewPagerIndicator;

    /**
     * Stays null until the first successful fetch with items, which is why onClickButtonSure
     * checks it before reading a page.
     */
    private CPMatchDialogPagerAdapter pagerAdapter;

    public CPMatchDialog(Context context) {
        super(context);
        setShowAnimation(AnimHelper.getAnimationBottomSlideUp());
        setDismissAnimation(AnimHelper.getAnimationUpSlideBottom());
        super.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        super.setContentView(R.layout.pet_life_cp_match_dialog_layout);
        EpetTextView title = (EpetTextView)findViewById(R.id.pet_life_cp_match_dialog_title);
        EpetTextView btnSure = (EpetTextView)findViewById(R.id.pet_life_cp_match_dialog_button);
        btnSure.setOnClickListener(this::onClickButtonSure);
        this.viewPager = findViewById(R.id.pet_life_cp_match_dialog_vp);
        // Only page selection matters here; the other two callbacks are left empty.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Re-measure so the pager adapts to the selected page's height
                viewPager.requestLayout();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        this.viewPagerIndicator = findViewById(R.id.pet_life_cp_match_dialog_indicator);
        viewPagerIndicator.setViewPager(viewPager);
        viewPagerIndicator.setOrientation(ViewPagerIndicator.Orientation.HORIZONTAL);
        viewPagerIndicator.setFocusColor(Color.parseColor("#FFFFD600"));
        viewPagerIndicator.setNormalColor(Color.parseColor("#FFD7D7D7"));
        // The dot radius and spacing are given in dp and converted to pixels for this screen's
        // density.
        viewPagerIndicator.setRadius(ScreenUtils.dip2px(getContext(), 3.5f));
        viewPagerIndicator.setIndicatorPadding(ScreenUtils.dip2px(getContext(), 8.0f));
        viewPagerIndicator.setGravity(Gravity.CENTER);
    }

    /**
     * Despite its name this does not display the dialog directly; display waits for the response
     * in httpRequestData.
     */
    public void show(JSONObject petObject) {
        JSONHelper.putParamByJson(parameter, petObject);
       httpRequestData();
    }

    private void handledVPData(List<MatchItemBean> items) {
        // A null or empty list ends the flow here, so the caller sees a toast and no dialog.
        if(null==items||items.isEmpty()) {
            EpetToast.getInstance().show("没有可匹配的宠物噢~");
            dismiss();
            return;
        }
        // With one or fewer pages there is nothing to switch between, so the dots are hidden.
        if(items.size() <= 1){
            viewPagerIndicator.setVisibility(View.GONE);
        } else {
            viewPagerIndicator.setVisibility(View.VISIBLE);
        }
        // A limit equal to the item count keeps every page created instead of only the neighbours
        // of the current page; with 3 items all 3 stay alive.
        this.viewPager.setOffscreenPageLimit(items.size());
        this.pagerAdapter = new CPMatchDialogPagerAdapter(getContext(), items);
        this.viewPager.setAdapter(pagerAdapter);
    }

    private void httpRequestData() {
        new HttpRequest
                .Builder(BaseApplication.getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public void onStart(String requestTag) {
                        super.onStart(requestTag);
                        // The loading overlay is attached to the current activity because this
                        // dialog is not yet visible during the fetch.
                        LoadingHelper.newInstance().show(AppManager.newInstance().currentActivity());
                    }

                    @Override
                    public void onComplete(String requestTag) {
                        super.onComplete(requestTag);
                        LoadingHelper.newInstance().dismiss();
                    }

                    @Override
                    public boolean onError(String requestTag, ReponseResultBean bean) {
                        // Dismisses first, then returns the base class result so the default error
                        // handling still applies.
                        dismiss();
                        return super.onError(requestTag, bean);
                    }

                    @Override
                    public boolean onSuccess(String requestTag, ReponseResultBean bean) {
                        JSONObject data = JSON.parseObject(bean.getData());
                        MatchPetBean friendPet = new MatchPetBean();

                       // The single "match_pet" object is parsed once and the same instance is
                       // shared by every page as the partner.
                       friendPet.parse(data.getJSONObject("match_pet"));
                        List<MatchItemBean> dataList = new ArrayList<>();
                        JSONArray myPets = data.getJSONArray("my_pets");


                        // A missing "my_pets" array counts as size 0, which yields an empty list
                        // and leads to the toast-and-dismiss path.
                        int size = myPets == null ? 0 : myPets.size();
                        if(size > 0) {
                            for (int i = 0; i < size; i++) {
                                MatchPetBean myPet = new MatchPetBean();
                                myPet.parse(myPets.getJSONObject(i));
                                // Each of the user's pets becomes one page; for 2 pets there are 2
                                // items that share the same friendPet.
                                MatchItemBean item = new MatchItemBean(myPet, friendPet);
                                dataList.add(item);
                            }
                        }
                        handledVPData(dataList);
                        // The empty case already dismissed inside handledVPData, so show() is only
                        // called when pages exist.
                        if(!dataList.isEmpty()) show();
                        return false;
                    }

                }).setRequestTag("cp/main.html?do=matchPets").setParameters(parameter)
                .setUrl("cp/main.html?do=matchPets").builder().httpGet();
    }

    public void onClickButtonSure(View view) {
        // The current pager index selects the item; without an adapter no pid is added and the
        // request is sent with the map as it is.
        MatchItemBean currentItem = pagerAdapter == null ? null : pagerAdapter.getItem(viewPager.getCurrentItem());
        if(currentItem != null) {
            // put overwrites any earlier pid, so a repeated tap sends the pet on the page shown
            // now.
            parameter.put("pid", currentItem.myPetBean.getPid());
        }

        new HttpRequest
                .Builder(BaseApplication.getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String requestTag, ReponseResultBean resultBean) {
                        // The dialog closes only on success; on failure it stays open so the user
                        // can tap again.
                        dismiss();
                        return false;
                    }
                }).setRequestTag("cp/main.html?do=toCp").setParameters(parameter)
                .setUrl("cp/main.html?do=toCp").builder().httpPost();
    }
}
