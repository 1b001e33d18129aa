/*
 * Horizontal bar of publish options whose state lives in the shared OptionDataUtils instance
 * rather than in this view. initData seeds that instance with album, link, booking and tip options
 * from an OptionsListBean. bindData then asks OptionOperationFactory for each option's operation
 * and appends the view it creates. refreshData and resetOptionView change the stored data and let
 * each operation restyle its view, and handlerOptionOnclickEvent forwards a tap to the operation
 * for a tag. The store comes from getInstance rather than being owned here, so onDestroy is what
 * clears it when the screen goes away.
 */
package com.allavio.bone.publish.ui.widget.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.allavio.bone.publish.R;
import com.allavio.bone.publish.operation.option.OptionOperationFactory;
import com.allavio.bone.publish.ui.interfase.IOptionBean;
import com.allavio.bone.publish.ui.widget.main.bean.option.OptionsListBean;
import com.allavio.bone.publish.utils.OptionDataUtils;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.util.util.ScreenUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Objects;

/**
 * 功能描述: 动态发布界面功能列表 <br>
 */
public class PublishOptionListView extends LinearLayout {

    private EpetImageView mEmotionOption;

    public PublishOptionListView(Context context) {
        super(context);
        init(context);
    }

    public PublishOptionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PublishOptionListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Inflating with attachToRoot true places the layout's children, including the emotion
        // icon, directly in this LinearLayout, ahead of the option views appended later.
        LayoutInflater.from(context).inflate(R.layout.publish_view_publish_main_option_list_layout, this, true);
        final int padding = ScreenUtils.dip2px(context, 3f);
        setPadding(padding, 0, padding, 0);
        initView();
    }

    private void initView(){
        mEmotionOption = findViewById(R.id.publish_option_emotion);
    }

    //===============================================================
    //== 初始化
    //===============================================================
    public void initData(OptionsListBean listBean) {
        // A null bean is replaced by a default OptionsListBean, so all four options are still
        // registered, using that bean's default flags.
        if(listBean == null){
            listBean = new OptionsListBean();
        }
        // 初始化工具类的数据
        OptionDataUtils instance = OptionDataUtils.getInstance();
        // Options are added in the order album, link, booking, tip. The store is a LinkedHashMap,
        // so bindData meets them in insertion order, which becomes their order on screen.
        instance.addOptionItem(instance.createAlbumOption(listBean.isAlbumEnable(), listBean.getMaxCount(), listBean.getArticleType()));
        instance.addOptionItem(instance.createLinkOption(listBean.isLinkEnable()));
        instance.addOptionItem(instance.createBookingOption(listBean.isBookingEnable()));
        instance.addOptionItem(instance.createTipOption(listBean.isTipEnable()));
        // 填充布局
        bindData();
    }

    public void bindData(){
        OptionDataUtils instance = OptionDataUtils.getInstance();
        HashMap<String, IOptionBean> optionList = instance.getOptions();
        if(optionList == null || optionList.isEmpty()){
            return;
        }
        final Context context = getContext();
        // One LayoutParams instance is reused for every appended view, so each option is
        // wrap_content in both directions.
        final LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        for(String tag : optionList.keySet()){
            final IOptionBean optionBean = optionList.get(tag);
            // The operation is found by the bean's own option tag, not by the map key.
            // requireNonNull throws NullPointerException when the factory has no operation for
            // that tag.
            final View optionView = Objects.requireNonNull(OptionOperationFactory.getOperation(optionBean.getOptionTag())).createOption(context, optionBean);
            addView(optionView, layoutParams);
        }
    }
    //===============================================================
    //== 刷新数据
    //===============================================================
    /**
     * 更新对应的功能选项
     * @param type 功能类型
     * @param data 对应功能的数据
     */
    public void refreshData(String type, Object data){
        // 刷新数据
        OptionDataUtils.getInstance().refreshData(type, data);
        // 更新样式
        changeOptionStyle();
    }


    /**
     * 重置选项的状态
     */
    public void resetOptionView(){
        OptionDataUtils.getInstance().resetOptions();
        // 更新样式
        changeOptionStyle();
    }

    /**
     * 用于从其他页面跳转到此页面添加功能时使用
     * @param type 添加的功能类型
     */
    public void parseFrom(String type){
        // Turns an outside entry type into a simulated tap on an option: "keep_account" taps the
        // booking option and "remind" the tip option. Any other value, including null, is ignored.
        if("keep_account".equals(type)){
            handlerOptionOnclickEvent("booking");
        }else if("remind".equals(type)){
            handlerOptionOnclickEvent("tip");
        }

    }
    //===============================================================
    //== 更新样式
    //===============================================================
    private void changeOptionStyle(){
        final LinkedHashMap<String, IOptionBean> optionList = OptionDataUtils.getInstance().getOptions();
        if(optionList == null || optionList.isEmpty()){
            return;
        }
        final Context context = getContext();
        for(String tag : optionList.keySet()){
            // Here the map key serves as the tag, and each operation is given this list view
            // together with the stored bean.
            Objects.requireNonNull(OptionOperationFactory.getOperation(tag)).refreshOption(context, this, optionList.get(tag));
        }
    }

    //===============================================================
    //== 接收点击事件
    //===============================================================
    /**
     * 处理选项的点击事件
     * @param optionTag 选项标识
     */
    public void handlerOptionOnclickEvent(String optionTag){
        final LinkedHashMap<String, IOptionBean> optionList = OptionDataUtils.getInstance().getOptions();
        if(optionList == null || optionList.isEmpty()){
            return;
        }
        // When optionTag is not in the store, get returns null and that null bean is passed to the
        // operation. A tag with no operation throws NullPointerException.
        Objects.requireNonNull(OptionOperationFactory.getOperation(optionTag)).handlerOnclick(getContext(), this, optionList.get(optionTag));
    }
    //===============================================================
    //== 其他公用方法
    //===============================================================
    // 用于获取用于弹出表情窗口的View
    public EpetImageView getEmotionOption(){
        // Found once in initView from the inflated layout; initData does not create it.
        return mEmotionOption;
    }

    /**
     * 界面销毁后，调用此方法清理所有有关的缓存数据
     */
    public void onDestroy() {
        // 清理所有的缓存数据
        OptionDataUtils.getInstance().onDestroy();
    }
}
