/*
 * Title bar for device list screens. It switches between a normal mode with a back arrow and an
 * edit button, and an edit mode with a close icon and a select-all button. Whether those buttons
 * show depends on the data count set by setDataSize and on the edit flag. The bound IEditActivity
 * is told about mode switches, back presses and select-all changes. notifyUIStatus is the only
 * place that sets icons and visibility, and each state change calls it.
 */
package com.allavio.bone.device.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.allavio.bone.device.R;
import com.allavio.bone.device.feed.interfase.IEditActivity;
import com.allavio.mall.common.widget.EpetTextView;

/**
 * @desc：{
 *          1、标题
 *          2、返回按钮
 *          3、编辑按钮/全选按钮
 *          4、编辑模式/非编辑模式
 *       }
 */
public class DeviceActionBarView extends FrameLayout {

    /** 界面标题 **/
    private final EpetTextView mTitleView;
    /** 返回按钮 **/
    private final AppCompatImageView mBackView;
    /** 编辑按钮 **/
    private final EpetTextView mEditView;
    /** 全选按钮 **/
    private final AppCompatImageView mCheckerView;
    /** 编辑模式 **/
    private boolean openEditMode = false;
    /** 数据数量 **/
    private int dataSize = 0;

    /** 与 Activity 交互 **/
    private IEditActivity editActivity;

    /**
     * This is called from the constructor before a subclass's own fields are set, so an override
     * must return a constant.
     */
    protected int getLayoutRes(){
        return R.layout.device_common_action_bar_layout;
    }

    public DeviceActionBarView(Context context) {
        this(context, null);
    }

    public DeviceActionBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeviceActionBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 加载视图
        LayoutInflater inflate = LayoutInflater.from(context);
        // The layout is attached to this view, so it must contain the four ids looked up next.
        inflate.inflate(getLayoutRes(),this,true);

        // 实例化控件
        mTitleView = findViewById(R.id.device_common_action_title);
        mBackView = findViewById(R.id.device_common_action_back);
        mEditView = findViewById(R.id.device_common_action_edit);
        mCheckerView = findViewById(R.id.device_common_action_check);

        // 事件
        mBackView.setOnClickListener(this::onClickBack);
        mEditView.setOnClickListener(this::onClickEdit);
        mCheckerView.setOnClickListener(this::onClickCheck);
    }

    /**
     * 判断是否是编辑模式
     * @return
     */
    public boolean isOpenEditMode() {
        return openEditMode;
    }

    /**
     * 设置数据数量
     * @param dataSize
     */
    public void setDataSize(int dataSize) {
        // A count of zero or less leaves edit mode and hides both buttons, but the bound activity
        // gets no switchMode call for that change.
        this.dataSize = dataSize;
        // 更新UI
        this.notifyUIStatus();
    }

    /**
     * 设置标题
     * @param title
     */
    public void setTitle(CharSequence title){
        mTitleView.setText(title);
    }

    /**
     * 绑定 Activity，进行交互
     */
    public void bindActivity(IEditActivity editActivity){
        // 保存 Activity
        this.editActivity = editActivity;
        // 更新UI
        this.notifyUIStatus();
    }

    /**
     * 重置按钮所有状态
     */
    public void reset(){
        // Always reports non-edit mode to the activity, even when the bar was already in that
        // mode.
        openEditMode = false;
        this.notifyUIStatus();
        // 如果绑定的 Activity 非空，挑用接口
        if(null != this.editActivity){
            this.editActivity.switchMode(openEditMode);
        }
    }

    /**
     * 设置全选按钮是否为全选状态
     * @param value
     */
    public void setAllCheck(boolean value){
        // Only updates the button's look; checkAll is not called, so the activity can mirror its
        // own state here without a callback loop.
        if(null != mCheckerView){
            mCheckerView.setSelected(value);
        }
    }

    /**
     * 点击事件 返回键
     * @param view
     */
    private void onClickBack(View view) {
        // 是否是编辑模式
        if(this.openEditMode){
            // In edit mode, back leaves edit mode instead of going back.
            openEditMode = false;
            // 刷新UI
            notifyUIStatus();
            // 编辑模式切换
            if(null != this.editActivity){
                this.editActivity.switchMode(openEditMode);
            }
        } else{
            // 挑用 Activity.onBackPressed(View view) 方法，进行返回键触发
            if(null != this.editActivity){
                this.editActivity.onBackPressed(view);
            }
        }
    }

    /**
     * 点击事件 编辑键
     * @param view
     */
    private void onClickEdit(View view) {
        // 没有数据，不能编辑
        if(0 == this.dataSize){
            // With no data the click only refreshes the bar, which keeps the edit button hidden.
            openEditMode = false;
            // 更新UI
            this.notifyUIStatus();
            return;
        }

        openEditMode = true;
        // 刷新UI
        notifyUIStatus();
        // 编辑模式切换
        if(null != this.editActivity){
            this.editActivity.switchMode(openEditMode);
        }
    }

    /**
     * 点击事件 勾选键
     * @param view
     */
    private void onClickCheck(View view) {
        // 没有数据，不能编辑
        if(0 == this.dataSize){
            openEditMode = false;
            // 更新UI
            this.notifyUIStatus();
            return;
        }
        // 切换全选按钮选中状态
        mCheckerView.setSelected(!mCheckerView.isSelected());
        // 全选或者不选
        if(null != this.editActivity){
            this.editActivity.checkAll(mCheckerView.isSelected());
        }
    }

    /**
     * 更新 UI 界面
     */
    private void notifyUIStatus(){
        // 无数据，隐藏编辑按钮和全选按钮
        if(this.dataSize <= 0){
            // A count of zero or less wins over the edit flag and forces it off, so edit mode
            // cannot survive an empty list.
            openEditMode = false;
            // 设置返回键样式
            mBackView.setImageResource(R.drawable.resource_2x_icon_back_black);
            mEditView.setVisibility(GONE);
            mCheckerView.setVisibility(GONE);
        } else{
            // 编辑模式显示全选按钮，非编辑模式显示编辑按钮
            if(openEditMode){
                // 设置返回键样式
                mBackView.setImageResource(R.drawable.resource_icon_close_solid_black_back_white_circle_size_58);
                mEditView.setVisibility(GONE);
                mCheckerView.setVisibility(VISIBLE);
            } else{
                // 设置返回键样式
                mBackView.setImageResource(R.drawable.resource_2x_icon_back_black);
                mEditView.setVisibility(VISIBLE);
                mCheckerView.setVisibility(GONE);
            }
        }
    }

}
