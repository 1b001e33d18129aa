/*
 * Shows the second result step: a fixed title, a content line and cancel and confirm buttons in a
 * vertical view. initViews inflates the layout and caches the four views. The setters pass
 * listeners to the buttons, and bindData fills the content from DTRModel.mCPDialogContent.
 */
package com.allavio.pet.life.test.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.pet.life.R;
import com.allavio.pet.life.test.bean.DTRModel;

public class DTRDialogStep2View extends LinearLayout {
    public DTRDialogStep2View(Context context) {
        super(context);
        initViews(context);
    }

    public DTRDialogStep2View(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public DTRDialogStep2View(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private EpetTextView titleView;
    private MixTextView contentView;
    private EpetTextView button1View;
    private EpetTextView button2View;

    private void initViews(Context context) {
        super.setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.pet_life_test_day_dialog_fragment_result_view2, this, true);

        titleView = findViewById(R.id.day_test_dialog_result_view_2_title);
        contentView = findViewById(R.id.day_test_dialog_result_view_2_content);
        button1View = findViewById(R.id.day_test_dialog_result_view_2_button_cancel);
        button2View = findViewById(R.id.day_test_dialog_result_view_2_button_sure);
    }

    public void setOnClickCancelListener(OnClickListener listener) {
        button1View.setOnClickListener(listener);
    }

    public void setOnClickSureListener(OnClickListener listener) {
        button2View.setOnClickListener(listener);
    }

    /**
     * A null model leaves everything untouched, including the title. The title is a constant set
     * here, not a value taken from the model.
     */
    public void bindData(@Nullable DTRModel model) {
        if(null == model) return;
        titleView.setText("和TA组CP");
        contentView.setText(model.mCPDialogContent);
    }

}
