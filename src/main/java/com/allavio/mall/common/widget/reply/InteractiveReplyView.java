/*
 * Lets the user either pick one quick reply from a three-column grid or type a custom reply, then
 * sends that content through the tapped button's target. The checked grid index lives in
 * selectPosition, with -1 meaning none. Tapping an item clears the text box, while typing in the
 * box or focusing it clears the selection, so the two sources normally exclude each other.
 * bindData fills the grid and the buttons, and an optional listener runs after each send.
 */
package com.allavio.mall.common.widget.reply;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.allavio.mall.common.R;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.android.bean.receivegiftsreply.ReplyBean;
import com.allavio.mall.common.android.event.TextWatcherImpl;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mall.common.widget.dialog.widget.CommonButtonLayout;
import com.allavio.mall.common.widget.reply.adapter.QuickReplyAdapter;
import com.allavio.util.util.system.InputMethodUtils;

import java.util.ArrayList;

/**
 * 描述：互动回复视图，包含快捷回复列表、自定义回复框和按钮
 */
public class InteractiveReplyView extends LinearLayout {

    private QuickReplyAdapter mQuickReplyAdapter;
    private EpetRecyclerView mReplyList;
    private EpetEditText mCustomReply;
    private CommonButtonLayout mButtonLayout;
    /**
     * Index of the checked quick reply, or -1 when none is checked; each path that changes it also
     * flips that bean's check flag and refreshes its row.
     */
    private int selectPosition = -1;
    private OnClickListener mButtonClickListener;

    public InteractiveReplyView(Context context) {
        super(context);
        init(context);
    }

    public InteractiveReplyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public InteractiveReplyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.common_view_interactive_reply_layout,this,true);
        mReplyList = findViewById(R.id.reply_list);
        mCustomReply = findViewById(R.id.custom_reply);
        mButtonLayout = findViewById(R.id.custom_reply_buttons);

        mReplyList.setLayoutManager(new GridLayoutManager(context,3));
        mQuickReplyAdapter = new QuickReplyAdapter(context);
        mReplyList.setAdapter(mQuickReplyAdapter);

        initEvent();
    }
    private void initEvent(){
        mQuickReplyAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the already checked item does nothing, so a second tap cannot uncheck it.
            if (selectPosition == position){
                return;
            }
            // 如果输入框中输入了内容，自定义的回复框需要清空掉
            mCustomReply.setText("");
            //关闭输入框
            mCustomReply.clearFocus();
            InputMethodUtils.hideSoftInputFromWindow(mCustomReply);
            // Clearing the box above still fires afterTextChanged, but resetReplyListCheck ignores
            // empty text, and clearFocus reports hasFocus false, so neither step undoes this new
            // selection.
            BaseBean replyBean = mQuickReplyAdapter.getItem(position);
            replyBean.setCheck(true);

            // The previous item is unchecked and refreshed before selectPosition moves; going from
            // 2 to 5 refreshes row 2, then row 5.
            if (selectPosition != -1){
                replyBean = mQuickReplyAdapter.getItem(selectPosition);
                replyBean.setCheck(false);
                mQuickReplyAdapter.notifyItemChanged(selectPosition);
            }
            mQuickReplyAdapter.notifyItemChanged(position);
            selectPosition = position;
        });
        // 当在自定义回复框中输入文字的时候，需要去除选中的当前按钮
        mCustomReply.addTextChangedListener(new TextWatcherImpl(){
            @Override
            public void afterTextChanged(String s) {
                resetReplyListCheck(s);
            }
        });
        //当自定义回复框获取到焦点的时候，需要去除选中的
        mCustomReply.setOnFocusChangeListener((v, hasFocus) -> {
            // Only gaining focus clears the selection; losing focus leaves it alone.
            if (hasFocus && selectPosition != -1){
                ReplyBean replyBean = mQuickReplyAdapter.getItem(selectPosition);
                replyBean.setCheck(false);
                mQuickReplyAdapter.notifyItemChanged(selectPosition);
                selectPosition = -1;
            }
        });

        // Automatic target handling is turned off; this listener adds the reply parameters and
        // calls go itself.
        mButtonLayout.setAllowAutoTarget(false);
        mButtonLayout.setOnButtonItemClickListener((view, buttonItemBean, position) -> {
            EpetTargetBean clickTarget = buttonItemBean.getTarget();
            // A button without a target does nothing, not even the empty-content toast.
            if (null == clickTarget){
                return;
            }
            String replyContent = getReplyContent();
            // getReplyContent returns null when the box is empty and nothing is checked, so the
            // toast shows and nothing is sent.
            if (TextUtils.isEmpty(replyContent)){
                EpetToast.getInstance().show("请输入或者选择你要回复的内容~");
                return;
            }
            // With no selection the content came from the text box and is sent as type text;
            // otherwise the checked bean supplies its own type and value.
            if (selectPosition == -1){
                // 如果没有选中，就直接发送自定义内容
                clickTarget.addParamParamValue("type","text");
                clickTarget.addParamParamValue("value",replyContent);
            }else{
                // 如果选中了，就进行选中的值的传递
                ReplyBean replyBean = mQuickReplyAdapter.getItem(selectPosition);
                clickTarget.addParamParamValue("type", replyBean.getType());
                clickTarget.addParamParamValue("value",replyBean.getValue());
            }
            clickTarget.go(view.getContext());
            // The external listener runs only after the target has been launched.
            if (null!= mButtonClickListener){
                mButtonClickListener.onClick(view);
            }
        });

    }
    public void bindData(ArrayList<ReplyBean> replyList,ArrayList<ButtonBean> buttonList){
        setReplyListData(replyList);
        mButtonLayout.bindData(buttonList);
    }

    /**
     * 设置快捷回复列表（有数据才加载）
     */
    private void setReplyListData(ArrayList<ReplyBean> replyList){
        // A null or empty list returns early, so replies already shown stay in the grid.
        if (null == replyList || replyList.isEmpty()){
            return;
        }
        mQuickReplyAdapter.replaceData(replyList);
    }

    /**
     * 输入了内容时，重置快捷回复列表中的选中状态
     */
    private void resetReplyListCheck(String editContent){
        // Empty text keeps the selection, which lets an item click clear the box without undoing
        // the item it just checked.
        if (TextUtils.isEmpty(editContent)){
            return;
        }
        if (selectPosition == -1){
            return;
        }
        BaseBean replyBean = mQuickReplyAdapter.getItem(selectPosition);
        replyBean.setCheck(false);
        mQuickReplyAdapter.notifyItemChanged(selectPosition);
        selectPosition = -1;
    }

    /**
     * 获取回复内容：优先取自定义回复框的内容，否则取已选中的快捷回复
     */
    public String getReplyContent(){
        final Editable text = mCustomReply.getText();
        // Typed text takes priority over a checked quick reply.
        if (text != null && !TextUtils.isEmpty(text)){
            return text.toString();
        }
        if (selectPosition != -1){
            return mQuickReplyAdapter.getItem(selectPosition).getValue();
        }
        return null;
    }

    public void setButtonClickListener(OnClickListener buttonClickListener) {
        mButtonClickListener = buttonClickListener;
    }
}
