/*
 * Builds a whole form from a list of beans. initForm clears the old content and wraps a vertical
 * column in a NestedScrollView. For each bean it asks FormItemViewFactory for an item view by item
 * type, binds it, wires clicks and a divider, and registers it with one shared FormObserverable.
 * Item views report taps to this view, which relays them to the outside listeners from
 * setImageItemOnclickListener and setArrowItemOnclickListener. Results are pushed back in with
 * notifyItemChanged through the observable that every item registered with under its param name.
 */
package com.allavio.bone.shop.widget.apply.form.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.allavio.bone.shop.R;
import com.allavio.bone.shop.apply.dataevent.FormObserverable;
import com.allavio.bone.shop.widget.apply.form.FormItemViewFactory;
import com.allavio.bone.shop.widget.apply.form.IFormItem;
import com.allavio.bone.shop.widget.apply.form.IFormItemViewFactory;
import com.allavio.bone.shop.widget.apply.form.bean.BaseFormBean;
import com.allavio.bone.shop.widget.apply.form.bean.DividerValueBean;
import com.allavio.bone.shop.widget.apply.form.listener.IFormImageItemOnclickListener;
import com.allavio.bone.shop.widget.apply.form.listener.IFormLabelArrowItemOnclickListener;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.ArrayList;

/**
 * 表单视图
 *
 * 根据表单数据动态生成表单项
 *
 * @attr shop_form_item_divider_height
 * @attr shop_form_item_divider_color
 * @attr shop_form_item_divider_left_margin
 * @attr shop_form_item_divider_right_margin
 *
 *      attrs.xml
 *      <declare-styleable name="shop_formView">
 *         <attr name="shop_form_item_divider_height" format="dimension"/>
 *         <attr name="shop_form_item_divider_color" format="color"/>
 *         <attr name="shop_form_item_divider_left_margin" format="dimension"/>
 *         <attr name="shop_form_item_divider_right_margin" format="dimension"/>
 *     </declare-styleable>
 *
 * <code>
 *     <com.allavio.bone.shop.widget.apply.form.view.FormView
 *       android:id="@+id/form_view"
 *       android:layout_width="match_parent"
 *       android:layout_height="wrap_content"/>
 * </code>
 */
public class FormView<B extends BaseFormBean> extends LinearLayout
        implements IFormImageItemOnclickListener, IFormLabelArrowItemOnclickListener {

    //分隔线高度
    private int dividerHeight = 0;
    //分隔线颜色
    private int dividerColor = Color.parseColor("#D7D7D7");
    //左侧外间距
    private float dividerLeftMargin = 15f;
    //右侧外间距
    private float dividerRightMargin = 15f;
    //分隔线对象
    private DividerValueBean mDividerValue;

    /**
     * Outside receivers; while null, taps from items are dropped in the relay methods. They may be
     * set before or after initForm, because items hold this view, not these fields.
     */
    private IFormImageItemOnclickListener mImageItemOnclickListener;
    private IFormLabelArrowItemOnclickListener mArrowItemOnclickListener;
    //表单对象数据
    private final FormObserverable mFormObserverable = new FormObserverable();

    /**
     * References to the beans from the last initForm; rows such as the label-edit row write typed
     * text into these same objects.
     */
    private final ArrayList<BaseFormBean> mFormItems = new ArrayList<>();

    //region 构造函数
    public FormView(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public FormView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public FormView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle);
    }
    //endregion

    /**
     * 初始化
     * @param context                 上下文
     * @param attrs                   属性
     * @param defStyleAttr            默认属性
     */
    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // attrs is null from the one-argument constructor, and the field initialisers then serve
        // as defaults.
        TypedArray mArrays = context.obtainStyledAttributes(attrs, R.styleable.shop_formView);
        dividerHeight = (int)mArrays.getDimension(R.styleable.shop_formView_shop_form_item_divider_height, dividerHeight);
        dividerColor = mArrays.getColor(R.styleable.shop_formView_shop_form_item_divider_color, dividerColor);
        // When set in XML, the margins arrive in pixels from getDimension; otherwise the plain
        // value 15 is used without conversion.
        dividerLeftMargin = mArrays.getDimension(R.styleable.shop_formView_shop_form_item_divider_left_margin, dividerLeftMargin);
        dividerRightMargin = mArrays.getDimension(R.styleable.shop_formView_shop_form_item_divider_right_margin, dividerRightMargin);

        mDividerValue = new DividerValueBean();
        // The height is handed to the bean through setWidth; this bean is the fallback for items
        // that carry no divider of their own.
        mDividerValue.setWidth(dividerHeight);
        mDividerValue.setColor(dividerColor);
        mDividerValue.setLeftMargin(dividerLeftMargin);
        mDividerValue.setRightMargin(dividerRightMargin);
        // Recycled once all attributes have been read, as TypedArray requires.
        mArrays.recycle();

        setOrientation(VERTICAL);
    }

    /**
     * 初始化表单
     * @param forms 表单数据
     */
    public void initForm(ArrayList<B> forms){
        // A null or empty list returns before anything is removed, so the previous form stays
        // shown and registered.
        if (forms == null || forms.isEmpty()){return;}

        // Old item views go first, and the shared observable gets onDestroy before any new item
        // registers with it.
        removeAllViews();
        //1. 移除原对象
        mFormObserverable.onDestroy();
        mFormItems.clear();
        //2. 保存新对象
        mFormItems.addAll(forms);
        Context context = getContext();
        NestedScrollView scrollView = new NestedScrollView(context);
        scrollView.setOverScrollMode(NestedScrollView.OVER_SCROLL_NEVER);
        scrollView.setLayoutParams(new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(scrollView);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(VERTICAL);
        layout.setLayoutParams(new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        scrollView.addView(layout);

        // One LayoutParams instance is shared by every item view.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int itemCount = forms.size();
        IFormItemViewFactory itemViewFactory = new FormItemViewFactory();
        for (int index = 0; index < itemCount; index++){
            boolean isLast = (index == itemCount - 1);
            createFormItem(context, itemViewFactory, layout, params, forms.get(index), index, isLast);
        }

    }

    /**
     * 创建表单项
     * @param context           上下文
     * @param itemViewFactory   创建表单项的工厂
     * @param layout            表单目录
     * @param layoutParams      表单目录参数
     * @param item              表单项数据
     * @param index             表单项的位置
     * @param isLast            是否为最后一项
     */
    private void createFormItem(Context context, IFormItemViewFactory itemViewFactory, LinearLayout layout, LinearLayout.LayoutParams layoutParams, BaseFormBean item, int index, boolean isLast){
        // The raw IFormItem lets any bean type be bound, and the result is cast to View when
        // added, so every type the factory returns must be a View.
        IFormItem formItem = itemViewFactory.createFormItemView(context, item.getItemType());
        // Binding comes first because registerObserver below reads the param name from the bound
        // bean.
        formItem.setFromItemValue(item);
        formItem.setOnImageOnclickListener(this);
        formItem.setLabelArrowItemOnclick(this);
        DividerValueBean valueBean = item.getDividerValueBean();
        // A divider bean on the item wins over the form-wide default built from XML attributes.
        formItem.setDivider(valueBean == null ? mDividerValue : valueBean);
        layout.addView((View) formItem, layoutParams);
        formItem.registerObserver(mFormObserverable);
    }

    /**
     * Relay only: with no outside listener the tap is dropped.
     */
    @Override
    public void onImageItemClick(int type, String paramName, int index) {
        if (mImageItemOnclickListener == null){
            return;
        }
        mImageItemOnclickListener.onImageItemClick(type, paramName, index);

    }

    @Override
    public void onArrowItemClick(int type, String paramName, BaseFormBean item, EpetTargetBean target) {
        if (mArrowItemOnclickListener == null){
            return;
        }
        mArrowItemOnclickListener.onArrowItemClick(type, paramName, item, target);
    }

    /**
     * 通知数据体更新
     * @param name 参数名
     * @param data 参数值
     */
    public void notifyItemChanged(String name, Object data){
        // Reaches only items built by the last initForm, and the data shape must suit the item:
        // the label-edit and label-text-arrow rows read a HashMap with param_value, and the arrow
        // row also reads default_value.
        mFormObserverable.setData(name, data);
    }
    //region 属性set、get
    public ArrayList<BaseFormBean> getFormItems(){
        // Returns the live list rather than a copy; changing it alters what later callers see but
        // does not rebuild any views.
        return mFormItems;
    }

    public void setImageItemOnclickListener(IFormImageItemOnclickListener onclickListener){
        this.mImageItemOnclickListener = onclickListener;
    }

    public void setArrowItemOnclickListener(IFormLabelArrowItemOnclickListener onclickListener){
        this.mArrowItemOnclickListener = onclickListener;
    }
    //endregion

}
