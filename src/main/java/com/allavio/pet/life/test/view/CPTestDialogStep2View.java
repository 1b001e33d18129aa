/*
 * Shows the second step of the same dialog flow: a matched user's avatar and name, a question, its
 * answer list and a submit button. initViews inflates the layout and gives the answer list a
 * vertical LinearLayoutManager. bindData builds a fresh DayTestAnswerAdapter for each model. An
 * answer tap goes through the adapter to the listener stored by setOnItemClickListener, then the
 * list is refreshed and the button is enabled. postComplete later relabels the button and disables
 * it.
 */
package com.allavio.pet.life.test.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.mall.common.android.adapter.BaseRecyclerAdapter;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.pet.life.R;
import com.allavio.pet.life.test.adapter.DayTestAnswerAdapter;
import com.allavio.pet.life.test.bean.DayTestModel;
import com.allavio.widget.image.transformation.CircleTransformation;

public class CPTestDialogStep2View extends LinearLayout {
    public CPTestDialogStep2View(Context context) {
        super(context);
        initViews(context);
    }

    public CPTestDialogStep2View(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CPTestDialogStep2View(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private MixTextView topTipView;
    private EpetImageView jmmPhotoView;
    private EpetTextView jmmNameView;
    private MixTextView contentView;
    private EpetTextView tipView;
    private RecyclerView topicAnswerListView;
    private EpetTextView buttonView;

    private void initViews(Context context) {
        super.setOrientation(VERTICAL);
        super.setGravity(Gravity.CENTER_HORIZONTAL);

        LayoutInflater.from(context).inflate(R.layout.pet_life_test_day_dialog_fragment_view_2, this, true);

        topTipView = findViewById(R.id.day_test_dialog_fragment_view_2_top_tip);
        jmmPhotoView = findViewById(R.id.day_test_dialog_fragment_view_2_jmm_photo);
        jmmPhotoView.configTransformations(new CenterCrop(), new CircleTransformation());
        jmmNameView = findViewById(R.id.day_test_dialog_fragment_view_2_jmm_name);
        contentView = findViewById(R.id.day_test_dialog_fragment_view_2_content);
        topicAnswerListView = findViewById(R.id.day_test_dialog_fragment_view_2_answer_list);
        topicAnswerListView.setLayoutManager(new LinearLayoutManager(getContext()));
        tipView = findViewById(R.id.day_test_dialog_fragment_view_2_tip);
        buttonView = findViewById(R.id.day_test_dialog_fragment_view_2_button);
    }

    /**
     * This field is replaced on every bindData. The item lambda reads it at tap time, so it always
     * refreshes the adapter currently attached.
     */
    private DayTestAnswerAdapter testAnswerAdapter;

    /**
     * The listener is stored here instead of on the adapter, so it can be set before or after
     * bindData. The lambda reads it only when an answer is tapped.
     */
    private BaseRecyclerAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(BaseRecyclerAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnClickButtonListener(OnClickListener listener) {
        buttonView.setOnClickListener(listener);
    }

    public void postComplete() {
        //禁用提交按钮
        buttonView.setText("已提交");
        // A later answer tap runs setEnabled(true) in the item lambda, which makes this button
        // active again.
        buttonView.setEnabled(false);
    }

    public void bindData(@Nullable final DayTestModel model) {
        if (null == model) return;
        topTipView.setText(model.matchContent);
        jmmPhotoView.setImageUrl(model.avatar);
        jmmNameView.setText(model.nickname);
        contentView.setText(model.questionBean.getQuestionTitle());
        // When the other side has not posted, the empty string clears the tip, so a rebind does
        // not keep an old "（对方已回答）".
        tipView.setText(model.otherPosted ? "（对方已回答）" : "");

        testAnswerAdapter = new DayTestAnswerAdapter(model.questionBean.getAnswers());
        // Without an outer listener the tap does nothing here: the list is not refreshed and the
        // button stays as it is.
        testAnswerAdapter.setOnItemClickListener((view, position) -> {
            if (null != onItemClickListener) {
                onItemClickListener.onItemClick(view, position);
                // The refresh runs after the outer listener, so whatever it changed in the answers
                // is redrawn in every row.
                testAnswerAdapter.notifyDataSetChanged();
                buttonView.setEnabled(true);
            }
        });
        topicAnswerListView.setAdapter(testAnswerAdapter);
    }

}
