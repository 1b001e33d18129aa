/*
 * Picks an area one level at a time. Each server response of places becomes a ListView page in a
 * SlideViewPager, with a matching text tab above it and an underline that slides to the active
 * tab. Choosing a place records it in AddressSelectHelper and placeBeans and requests that place's
 * children. Choosing again on an earlier page trims every later tab, page and choice before
 * refetching. When a request returns an empty places list, the chosen path goes to the listener
 * and the dialog closes, so tab, page and choice indexes must stay in step.
 */
package com.allavio.mall.common.widget.addressdialog;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.allavio.android.app.dialog.core.BaseDialogBuilder;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.mall.common.R;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.addressdialog.adapter.AddressPagerAdapter;
import com.allavio.mall.common.widget.addressdialog.adapter.AddressSelectAdapter;
import com.allavio.mall.common.widget.addressdialog.bean.AddressSelectBean;
import com.allavio.mall.common.widget.addressdialog.helper.AddressSelectHelper;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.viewpager.SlideViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc  位置选择对话框
 */
public class AddressDialogBuilder extends BaseDialogBuilder<AddressDialogBuilder> implements  View.OnClickListener {
    private View tempView = null;
    /**
     * Underline under the active tab. Its two tags hold the X translation and horizontal scale
     * left by the last animation, so the next animation starts where the previous one ended.
     */
    private View viewLine= null;
    private LinearLayout addressSelectLayout = null;
    private EpetTextView addressSelectTextView = null;
    private SlideViewPager slideViewPager = null;
    /**
     * Pages shown by the pager, one ListView per level, with page i matching tab i.
     */
    private List<View> mAddressViewBeans;
    private AddressPagerAdapter mAddressPagerAdapter;

    private AddressSelectHelper addressSelectHelper;

    /**
     * Place chosen at each level, with index i matching the page it was chosen on.
     */
    private List<AddressSelectBean> placeBeans = new ArrayList<>();
    /**
     * Text the server returns for "places" when a place has no children; it is compared as a whole
     * string.
     */
    private final String emptyList = "[]";
    //判断选择地址时，是否到最后一层了
    private boolean canSelect = true;
    private OnAddressSelectViewListener onAddressSelectViewListener = null;

    private AddressDialogBuilder() {
    }

    /**
     * 返回一个该builder的实例对象
     */
    public static AddressDialogBuilder newInstance(){
        return new AddressDialogBuilder();
    }

    /**
     * 用于构造一个地址选择对象的返回
     */
    public AddressDialogBuilder setAddressResult(OnAddressSelectViewListener onAddressSelectViewListener){
        // Sets the same field as setOnAddressSelectViewListener, but returns the builder so calls
        // can be chained.
        this.onAddressSelectViewListener = onAddressSelectViewListener;
        return this;
    }


    @Override
    protected View onCreateContentView(Context context, ViewGroup parent, Dialog dialog) {
        View root = LayoutInflater.from(context).inflate(R.layout.common_dialog_address_layout, parent, false);
        mAddressViewBeans = new ArrayList<>();
        addressSelectHelper = new AddressSelectHelper();
        viewLine = root.findViewById(R.id.common_dialog_address_select_line);
        // Initial underline state: no translation and a scale of 1.
        viewLine.setTag(R.id.common_dialog_address_tag_first,0);
        viewLine.setTag(R.id.common_dialog_address_tag_second,1);
        mAddressViewBeans = new ArrayList<>();
        addressSelectLayout = root.findViewById(R.id.common_dialog_address_select_layout);
        addressSelectTextView = root.findViewById(R.id.common_dialog_address_select_tv);
        addressSelectTextView.setOnClickListener(this);
        slideViewPager = root.findViewById(R.id.common_dialog_address_select_slide_viewpager);
        slideViewPager.setScrollMode(0);
        mAddressPagerAdapter = new AddressPagerAdapter(mAddressViewBeans);
        slideViewPager.setAdapter(mAddressPagerAdapter);

        //默认不传参数请求地址列表
        getPlaces(String.format("member/place.html?do=getPlace&faid=%s", "0"),context);

        return root;
    }

    @Override
    public void onClick(View v) {
        // Only the prompt tab is wired here. Tabs added later in refreshList use their own lambda
        // with the same two steps.
        if (v.getId() == R.id.common_dialog_address_select_tv) {
            // The tab's child index serves as the page index, which holds because tabs and pages
            // are added in the same order.
            slideViewPager.setCurrentItem(addressSelectLayout.indexOfChild(v));
            changeLine(v);
        }
    }

    /**
     * 改变TextView的下划线，随着关联的view变化
     * @param v 关联的view
     */
    private void changeLine(View v) {
        // Colors the tab at v's index pink and every other tab black.
        for (int i = 0; i < addressSelectLayout.getChildCount(); i++) {
            if (addressSelectLayout.indexOfChild(v) == i) {
                ((TextView)addressSelectLayout.getChildAt(i)).setTextColor(ContextCompat.getColor(v.getContext(), R.color.resource_color_pink));
            } else {
                ((TextView)addressSelectLayout.getChildAt(i)).setTextColor(ContextCompat.getColor(v.getContext(), R.color.resource_color_text_black));
            }
        }
        // Starts from the X translation stored by the previous call, which is 0 the first time.
        float fromXDelta =  Float.parseFloat(viewLine.getTag(R.id.common_dialog_address_tag_first).toString());
        float toXDelta = v.getX() - (viewLine.getWidth() - v.getWidth()) / 2F;
        if (null != tempView) {
            toXDelta = v.getX() - (tempView.getWidth()-v.getWidth()) / 2F;
        }
        startAnimal(viewLine, fromXDelta, toXDelta, viewLine.getWidth(), v.getWidth());
        // Saved so the next move starts here, because the animation only draws the line in its new
        // place while its layout position stays put.
        viewLine.setTag(R.id.common_dialog_address_tag_first,toXDelta);
    }
    private void startAnimal(View view, float fromXDelta, float toXDelta, float fromWidth, float toWidth) {
        TranslateAnimation animation = new TranslateAnimation(fromXDelta, toXDelta, 0, 0);
        animation.setFillEnabled(true);//使其可以填充效果从而不回到原地
        animation.setFillAfter(true);//不回到起始位置
        animation.setFillBefore(true);
        animation.setDuration(400);

        // The factor is relative to the line's laid-out width, which the animation never changes.
        // A 60-wide tab under a 40-wide line gives 1.5.
        float width = toWidth / fromWidth;
        // Scales X only, from the factor stored last time, around the line's center so both ends
        // grow or shrink evenly.
        ScaleAnimation scaleAnimation = new ScaleAnimation(Float.parseFloat(viewLine.getTag(R.id.common_dialog_address_tag_second).toString()), width,1,1,
                Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        scaleAnimation.setFillEnabled(true);//使其可以填充效果从而不回到原地
        scaleAnimation.setFillAfter(true);//不回到起始位置
        scaleAnimation.setFillBefore(true);
        scaleAnimation.setDuration(400);
        // false lets each child keep its own interpolator; the set still applies one 400 ms
        // duration.
        AnimationSet scaleSet = new AnimationSet(false);
        scaleSet.addAnimation(scaleAnimation);
        scaleSet.addAnimation(animation);
        scaleSet.setFillEnabled(true);
        scaleSet.setFillAfter(true);
        scaleSet.setFillBefore(true);
        scaleSet.setDuration(400);

        view.startAnimation(scaleSet);
        // Stored so the next scale starts from this factor.
        viewLine.setTag(R.id.common_dialog_address_tag_second,width);
    }

    /**
     * 根据ListView增加TextView显示选择的Tab
     */
    private void refreshList(Context context) {
        // Builds the page for the newest level, which is the last list held by the helper.
        ListView addressListView = new ListView(context);
        addressListView.setDivider(null);
        // The tag keeps this page's level index and is read back on each click, so the handler
        // does not depend on how many lists exist at click time.
        addressListView.setTag(addressSelectHelper.getPlaceList().size() -1);
        AddressSelectAdapter adapter = new AddressSelectAdapter(addressSelectHelper.getPlaceList(addressSelectHelper.getPlaceList().size() -1));
        addressListView.setAdapter(adapter);
        addressListView.setOnItemClickListener((parent, view, position, id) -> {
            try {
                AddressSelectBean addressSelectBean = addressSelectHelper.getPlaceList(Integer.parseInt(addressListView.getTag().toString())).get(position);
                addressSelectHelper.clickPlaceInfo(Integer.parseInt(addressListView.getTag().toString()), addressSelectBean);
                // Leaves only the tapped row checked on this level.
                for (int i = 0; i < addressSelectHelper.getPlaceList(Integer.parseInt(addressListView.getTag().toString())).size(); i++) {
                    AddressSelectBean placeInfo = addressSelectHelper.getPlaceList(Integer.parseInt(addressListView.getTag().toString())).get(i);
                    placeInfo.setCheck(i == position);
                }
                //若当前页数为最后一个 或没有下一页，则默认继续添加下一页
                if (slideViewPager.getCurrentItem() == addressSelectLayout.getChildCount() - 1 || slideViewPager.getCurrentItem() >= placeBeans.size()) {
                    // Appends the choice as a new level and fetches its children; the response
                    // adds the next page through refreshList.
                    placeBeans.add(addressSelectBean);
                    getPlaces(String.format("member/place.html?do=getPlace&faid=%s", addressSelectBean.getPlaceId()),context);
                } else {//当前tab修改后，将下一页和其ViewPager中View移除，并重新查询接口
                    // Replaces the choice at the current level and renames that level's tab.
                    placeBeans.set(slideViewPager.getCurrentItem(), addressSelectBean);
                    ((TextView) addressSelectLayout.getChildAt(slideViewPager.getCurrentItem())).setText(addressSelectBean.getName());
                    // 移除后后面的子view会前移，所以索引不变
                    for (int i = slideViewPager.getCurrentItem() + 1; i < addressSelectLayout.getChildCount(); ) {
                        View vg = addressSelectLayout.getChildAt(i);
                        // Stops at the prompt tab, matched by its text, so only the tabs between
                        // the edited tab and the prompt are removed.
                        if (context.getString(R.string.common_dialog_address_select).equals(((TextView)vg).getText().toString())) {
                            break;
                        }
                        addressSelectLayout.removeView(vg);
                    }
                    // Cuts pages, helper lists and choices back to levels 0 through the current
                    // one, so the refetch below appends the new children right after the edited
                    // level.
                    mAddressViewBeans = mAddressViewBeans.subList(0, slideViewPager.getCurrentItem() + 1);
                    addressSelectHelper.setPlaceList(addressSelectHelper.getPlaceList().subList(0, slideViewPager.getCurrentItem() + 1));
                    placeBeans = placeBeans.subList(0, slideViewPager.getCurrentItem() + 1);
                     getPlaces(String.format("member/place.html?do=getPlace&faid=%s", addressSelectBean.getPlaceId()),context);
                }

                // Redraws the check marks.
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                // Any error while handling the click is printed and then ignored, and the dialog
                // stays open.
                e.printStackTrace();
            }
        });
        // For a later level reached while the last tab is current, adds a tab named after the last
        // choice. On the first load the pager has no children, so the else branch sets a fresh
        // adapter instead.
        if (slideViewPager.getChildCount() > 0 && slideViewPager.getCurrentItem() == addressSelectLayout.getChildCount() - 1) {
            TextView tabTextView = new TextView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            layoutParams.setMargins(ScreenUtils.sp2px(context, 20), 0, ScreenUtils.sp2px(context, 20), 20);
            tabTextView.setTextColor(ContextCompat.getColor(context, R.color.resource_color_price_red));
            tabTextView.setLayoutParams(layoutParams);
            tabTextView.setText(placeBeans.get(placeBeans.size() - 1).getName());
            tabTextView.setTag(addressSelectLayout.getChildCount() - 1);
            tabTextView.setOnClickListener(v -> {
                slideViewPager.setCurrentItem(addressSelectLayout.indexOfChild(v));
                changeLine(v);
            });
            // Inserted before the last child, so the prompt tab stays at the end and moves right.
            addressSelectLayout.addView(tabTextView, addressSelectLayout.getChildCount() - 1);
        } else {
            mAddressPagerAdapter = new AddressPagerAdapter(mAddressViewBeans);
            slideViewPager.setAdapter(mAddressPagerAdapter);
        }
        mAddressViewBeans.add(addressListView);
        mAddressPagerAdapter.notifyDataSetChanged();

        // Shows the page just added.
        slideViewPager.setCurrentItem(mAddressViewBeans.size() - 1, true);
        // Posted after a short delay so the prompt tab, which has just moved, is laid out before
        // changeLine reads its X and width.
        new Handler().postDelayed(() -> changeLine(addressSelectTextView), 10);
    }

    /**
     * 选择地址完毕，接口返回的连选择的数据为空，则返回数据给接口并关闭当前Dialog
     */
    private void addressIsEmpty() {
        // Hands back the chosen path only when at least one place was picked and a listener is
        // set; otherwise the dialog stays open.
        if (addressSelectHelper.getChoicePlace().size() > 0) {
            if(null != onAddressSelectViewListener){
                onAddressSelectViewListener.onReturnAddress(addressSelectHelper.getChoicePlace());
                dismiss();
            }
        }

    }
    /**
     * 设置事件监听
     */
    public void setOnAddressSelectViewListener(OnAddressSelectViewListener onAddressSelectViewListener) {
        this.onAddressSelectViewListener = onAddressSelectViewListener;
    }
    /**
     * 获取地址选择的列表信息
     */
    private void getPlaces(String url, Context context){
        // Sends a GET request; the callback below handles the response.
        new HttpRequest.Builder(null)
                .setHttpCallBack(new HttpRequestCallBack(){
                    @Override
                    public boolean onSuccess(String url, ReponseResultBean result) {
                        // Parses the response data as JSON and takes its "places" field as raw
                        // text.
                        String places = JSON.parseObject(result.getData()).getString("places");
                        // A non-empty list adds a new page. An empty one means the last chosen
                        // place has no children, so the selection ends.
                        if (!emptyList.equals(places)) {
                            addressSelectHelper.parseAddressList(places);
                            refreshList(context);
                            canSelect = true;
                        }else{
                            canSelect = false;
                            addressIsEmpty();
                        }
                        return false;
                    }
                    @Override
                    public boolean onError(String url, ReponseResultBean result) {
                        // Any request error sends the user to login instead of retrying.
                        EpetRouter.goLogin(context);
                        return false;
                    }

                    @Override
                    public void onCancel(String url) {
                        super.onCancel(url);
                    }

                    @Override
                    public void onComplete(String url) {
                        super.onComplete(url);
                    }

                    @Override
                    public void onStart(String url) {
                        super.onStart(url);
                    }
                })
                .setUrl(url)
                .builder()
                .httpGet();
    }


    /**
     * 地址选择的监听事件，当构造的时候
     */
    public interface OnAddressSelectViewListener {
        /**
         * Receives the list of chosen places held by the helper.
         */
        public void onReturnAddress(List<AddressSelectBean> addressBean);
    }

    @Override
    public AddressDialogBuilder getBuilder() {
        // Returns this builder so the base builder's setters can be chained.
        return this;
    }
}
