/*
 * Draws a two-tab header whose selected title is bolded and scaled up, with a single underline
 * re-anchored under it. Both click areas route through setCheck and then report the new position
 * to the optional listener. setCheck itself never calls the listener, so programmatic selection,
 * including the initial tab 0 from initView, is silent. Titles and the second tab's number tip are
 * set separately by setTabTitle and setMyNumber.
 */
package com.allavio.activity.dung.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.allavio.activity.R;
import com.allavio.base.resources.ZLTransition;
import com.allavio.mall.common.widget.EpetTextView;

public class DungTabView extends ConstraintLayout {
    private  int currentSelectPosition = 0;
    private EpetTextView title1View;
    private EpetTextView title2View;
    private EpetTextView title2TipView;
    private View line1View;
    private View line2View;
    private onSelectedListener onSelectedListener;
    public DungTabView(Context context) {
        super(context);
        initView(context);
    }

    public DungTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DungTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.activity_dung_tab_view_layout,this,true);
        title1View = findViewById(R.id.activity_dung_tab_title_1);
        title2View = findViewById(R.id.activity_dung_tab_title_2);
        title2TipView = findViewById(R.id.activity_dung_tab_title_2_tip);
        line1View = findViewById(R.id.activity_dung_tab_title_1_line);
        line2View = findViewById(R.id.activity_dung_tab_title_2_line);
        findViewById(R.id.activity_dung_tab_title_1_view).setOnClickListener(v -> {
            setCheck(0);
            if(null != onSelectedListener){
                onSelectedListener.tabSelected(currentSelectPosition);
            }
        });
        findViewById(R.id.activity_dung_tab_title_2_view).setOnClickListener(v -> {
            setCheck(1);
            if(null != onSelectedListener){
                onSelectedListener.tabSelected(currentSelectPosition);
            }
        });
        setCheck(0);
    }

    public int getCurrent(){
        return currentSelectPosition;
    }

    /**
     * 设置tab文案
     */
    public void setTabTitle(String title1,String title2){
        // Texts are applied as given; neither call changes the selection.
        title1View.setText(title1);
        title2View.setText(title2);
    }
    public void setMyNumber(String num) {
        title2TipView.setText(num);
    }
    public void setOnSelectedListener(DungTabView.onSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    /**
     * Any int is accepted: a value other than 0 or 1 leaves both titles unscaled and in regular
     * weight, while the underline and tip follow the tab-1 layout.
     */
    public void setCheck(int position) {
        currentSelectPosition = position;
        notifyStatus();
    }
    private void notifyStatus(){
        ZLTransition.getInstance().changeBoundsAndTransform(this);
        // The selected title is 1.1 times its normal size and bold; the other returns to 1 and
        // DEFAULT, so each call fully resets both titles.
        title1View.setScaleX(currentSelectPosition == 0 ? 1.1f : 1f);
        title1View.setScaleY(currentSelectPosition == 0 ? 1.1f : 1f);
        title1View.setTypeface(currentSelectPosition == 0 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        title2View.setScaleX(currentSelectPosition == 1 ? 1.1f : 1f);
        title2View.setScaleY(currentSelectPosition == 1 ? 1.1f : 1f);
        title2View.setTypeface(currentSelectPosition == 1 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        // 设置下划线
        ConstraintLayout.LayoutParams line1Params =  (ConstraintLayout.LayoutParams) line1View.getLayoutParams();
        // Constraining both start and end to the same title centres the underline beneath it; only
        // line1View is moved.
        line1Params.startToStart = currentSelectPosition == 0 ? R.id.activity_dung_tab_title_1 : R.id.activity_dung_tab_title_2;
        line1Params.endToEnd = currentSelectPosition == 0 ? R.id.activity_dung_tab_title_1 : R.id.activity_dung_tab_title_2;
        line1View.setLayoutParams(line1Params);
        // 设置副标题位置
        ConstraintLayout.LayoutParams tip2Params =  (ConstraintLayout.LayoutParams) title2TipView.getLayoutParams();
        // Layout param margins are in pixels, so the tip shifts 11 px from its anchor when tab 1
        // is selected and sits flush otherwise.
        tip2Params.leftMargin = currentSelectPosition == 0 ? 0 : 11;
        title2TipView.setLayoutParams(tip2Params);
    }

    public interface onSelectedListener {
        public void tabSelected(int position);
    }
}
