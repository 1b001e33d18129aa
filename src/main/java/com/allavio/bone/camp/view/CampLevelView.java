/*
 * Displays a camp's level text and progress bar in a horizontal row. For the user's own camp it
 * also shows a label and arrow, and opens a level-up prop dialog when tapped. Every constructor
 * runs the same setup, which inflates the row and registers the click handler once. bindData then
 * stores the camp id and ownership flag that the click handler reads later.
 */
package com.allavio.bone.camp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.allavio.bone.camp.dialog.UpCampLevelPropDialog;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.text.LastSpacingTextView;
import com.allavio.util.util.ScreenUtils;

/*** 营地的等级信息。
 * */
public class CampLevelView extends LinearLayout {
    //等级显示
    private LastSpacingTextView mLevelText;
    //显示等级
    private ProgressBar mLevelProgress;
    //显示进度余额的标签
    private EpetTextView mLabel;
    //图标背景
    private EpetImageView mArrow;
    private boolean isSelf;
    private String campId;
    public CampLevelView(Context context) {
        super(context);
        init(context);
    }

    public CampLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CampLevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackground(ContextCompat.getDrawable(context, R.drawable.chat_shape_camp_level_bg));
        // Inflating with attachToRoot true places the layout's views inside this LinearLayout, so
        // the lookups that follow find them on this view.
        LayoutInflater.from(context).inflate(R.layout.chat_view_camp_level_layout, this, true);
        mLevelText = findViewById(R.id.level_text);
        mLevelProgress = findViewById(R.id.level_progress);
        mLabel = findViewById(R.id.label);
        mArrow = findViewById(R.id.arrow);
        initEvent();
    }

    private void initEvent(){
        setOnClickListener(this::clickEvent);
    }

    public void bindData(String campId, String level, int percent, boolean isSelf){
        this.isSelf = isSelf;
        this.campId = campId;
        mLevelText.setTextContent(level);
        // The value goes straight to the ProgressBar, which clamps it to its own range.
        mLevelProgress.setProgress(percent);
        mLabel.setVisibility(isSelf ? VISIBLE : GONE);
        mArrow.setVisibility(isSelf ? VISIBLE : GONE);
        // Right padding is 0 for the own camp and 22dp otherwise. Top and bottom padding are kept,
        // and left padding is always reset to 0.
        setPadding(0, getPaddingTop(), isSelf ? 0 : ScreenUtils.dip2px(getContext(), 22.0F), getPaddingBottom());
    }

    private void clickEvent(View view){
        // Before any bindData call isSelf is false, so taps do nothing. The dialog uses the campId
        // from the most recent bind.
        if(!isSelf){
            return;
        }
        UpCampLevelPropDialog dialog = new UpCampLevelPropDialog(view.getContext());
        dialog.show(this.campId);
    }

}
