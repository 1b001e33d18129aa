/*
 * Shows one tree slot plus a countdown. While the tree is not over, its image appears in the tree
 * view; once it is over, the same image moves to the stump view. A tap on the tree image opens the
 * bean's target if it has one. Otherwise it passes the tagged image to the lumbering listener and,
 * for a tree that is not over, sets the lock that makes later taps do nothing. The lock is
 * released only through setTreeStatus(false), which TreeLayerView calls on error.
 */
package com.allavio.bone.widget.mine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.allavio.bone.camp.bean.mine.TreeBean;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.util.target.ViewClickUtils;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.DateUtils;

public class TreeView extends ConstraintLayout implements View.OnClickListener {
    private EpetImageView mTreeView;
    private EpetImageView mStumpView;
    private View.OnClickListener mLumberingListener;
    private View mTimeGroupView;
    private EpetTextView mTimeView;
    private TreeBean mTreeBean;
    private boolean isMining = false;

    public TreeView(Context context) {
        super(context);
        init(context);
    }

    public TreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TreeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    private void init(Context context){
        super.setClipChildren(false);
        LayoutInflater.from(context).inflate(R.layout.chat_view_tree_layout, this, true);
        mTreeView = findViewById(R.id.camp_mine_tree);
        mStumpView = findViewById(R.id.camp_mine_stump);
        mTimeGroupView = findViewById(R.id.camp_mine_stump_time_group);
        mTimeView = findViewById(R.id.camp_mine_stump_time_);
        mTreeView.setOnClickListener(this);
    }

    /**
     * 绑定当前树
     */
    public void bindData(TreeBean treeBean){
        // A null bean leaves the previous tree, tag and visibility in place.
        if(treeBean == null){
            return;
        }
        super.setVisibility(VISIBLE);
        mTreeBean = treeBean;
        // The tag lets the lumbering listener read the bean from the view it receives.
        mTreeView.setTag(treeBean);
        final ImageBean imageBean = treeBean.getTreeImage();
        // Only one of the two image views holds a picture at a time. The other is cleared so a
        // rebind after a status change leaves no stale image.
        if(treeBean.isOver()){
            mTreeView.setImageDrawable(null);
            mStumpView.setImageBean(imageBean);
        }else{
            mStumpView.setImageDrawable(null);
            mTreeView.setImageBean(imageBean);
        }
        final int leftTime = treeBean.getLeftTime();
        if(leftTime==0){
            mTimeGroupView.setVisibility(INVISIBLE);
            mTimeView.setText("");
        }else{
            mTimeGroupView.setVisibility(VISIBLE);
            // Shows leftTime plus 60 seconds; zero hides the countdown instead.
            mTimeView.setText(DateUtils.getTimeStrBySecond4(60 + leftTime));
        }
    }

    /**
     * 设置当前树的状态   true表示正在砍树  false表示当前是常态
     */
    public void setTreeStatus(boolean status){
        isMining = status;
    }

    public boolean isCurrentTree(String stackId){
        // stackId must be non-null. Returns false when no bean is bound, including after destroy.
        return mTreeBean!=null && stackId.equals(mTreeBean.getStackId());
    }

    @Override
    public void onClick(View view) {
        // Taps are ignored while locked or before the first bindData.
        if(!isMining && mTreeBean != null){
            final EpetTargetBean targetBean = mTreeBean.getTarget();
            if(targetBean != null && !targetBean.isEmpty()){
                ViewClickUtils.goTarget(targetBean, getContext());
                return;
            }
            if(mLumberingListener != null){
                // A tree that is over still reaches the listener but does not lock taps.
                if(!mTreeBean.isOver()){
                    setTreeStatus(true);
                }
                mLumberingListener.onClick(mTreeView);
            }
        }
    }

    /**
     * 设置砍树监听器
     */
    public void setLumberingListener(OnClickListener onClickListener){
        mLumberingListener = onClickListener;
    }
    public void destroy(){
        mLumberingListener = null;
        mTreeBean = null;
    }
}
