/*
 * Template section 107 is a pet photo picker. It shows a title, a subtitle and a vertical list of
 * pet rows, each with add-photo and delete controls, plus a separate add button. Each row template
 * is given this view as its upload listener. When a single file upload succeeds, the tag is passed
 * on to whatever listener was set with setOnSingleFileUploadListener.
 */
package com.allavio.bone.shop.service.create.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.service.create.bean.ShopServiceMainItem107Bean;
import com.allavio.bone.shop.service.create.bean.template.ShopServiceMainItem107Cell;
import com.allavio.mall.common.widget.ZLVerticalListView;

/**
 * 宠物图片选择组件
 */
public class ShopServiceMainItemTemplateView107 extends ShopServiceMainItemTemplateViewBase implements ShopServiceMainItem107Cell.OnSingleFileUploadListener {
    public ShopServiceMainItemTemplateView107(Context context) {
        super(context);
    }

    public ShopServiceMainItemTemplateView107(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShopServiceMainItemTemplateView107(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    TextView titleView;
    TextView subtitleView;
    ZLVerticalListView listView;
    View addView;

    @Override
    protected int getLayoutId() {
        return R.layout.shop_service_list_item_107_layout;
    }

    /**
     * The row template is registered with type 0, the 107 item layout, this view as the upload
     * callback, and addPhotoView and deleteView as clickable children.
     */
    @Override
    protected void initView(Context context) {
        super.initView(context);
        addView = findViewById(R.id.addView);
        titleView = findViewById(R.id.titleView);
        subtitleView = findViewById(R.id.subtitleView);
        listView = findViewById(R.id.listView);

        //初始化宠物cell模板，上传结果回调给本组件
        listView.addItemType(new ShopServiceMainItemTemplateView107Item(0, R.layout.shop_service_list_item_107_item_layout, this, R.id.addPhotoView, R.id.deleteView));
    }

    public void setBean(ShopServiceMainItem107Bean bean) {
        super.setBean(bean);
        titleView.setText(bean.getTitle());
        subtitleView.setText(bean.getSubtitle());
        // The list is taken from the bean's pet list. Each pet entry becomes one row.
        listView.initData(bean.getPetList());
    }

    /**
     * This redraws the rows from the list data already bound, for example after a photo upload
     * changes an entry, without calling setBean again.
     */
    public void notifyListDataSetChanged() {
        listView.notifyDataSetChanged();
    }
    public void setOnAddClickListener(OnClickListener l) {
        addView.setOnClickListener(l);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        listView.setOnRecyclerViewItemClickListener(listener);
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        listView.setOnItemChildClickListener(listener);
    }

    /**
     * This stays null until a listener is set, and upload results are dropped while it is null.
     */
    private ShopServiceMainItem107Cell.OnSingleFileUploadListener onSingleFileUploadListener = null;

    public void setOnSingleFileUploadListener(ShopServiceMainItem107Cell.OnSingleFileUploadListener listener) {
        this.onSingleFileUploadListener = listener;
    }

    @Override
    public void onSingleSucceed(String tag) {
        // The null check means a row upload that finishes before a listener is attached is
        // reported to nobody.
        if(null != onSingleFileUploadListener){
            onSingleFileUploadListener.onSingleSucceed(tag);
        }
    }
}
