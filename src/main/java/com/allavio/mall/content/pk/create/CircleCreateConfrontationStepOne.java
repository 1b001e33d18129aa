/*
 * Fragment for the first step of the PK creation form: it inflates its own layout and finds its
 * title, time, count and sum views. Nothing in this class fills those views or listens to them.
 */
package com.allavio.mall.content.pk.create;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;

public class CircleCreateConfrontationStepOne extends BaseMallFragment {

    EpetEditText titleView;
    EpetTextView startTimeView;
    EpetTextView endTimeView;
    EpetTextView personNumView;
    EpetTextView prizeNumView;
    TextView sumView;
    @Override
    public int getLayoutId() {
        return R.layout.content_activity_circle_create_confrontation_step_1_layout;
    }

    /**
     * Creates the fragment with an empty arguments Bundle.
     */
    public static CircleCreateConfrontationStepOne newInstance() {
        Bundle args = new Bundle();

        CircleCreateConfrontationStepOne fragment = new CircleCreateConfrontationStepOne();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View view, Bundle bundle) {
        titleView = view.findViewById(R.id.titleView);
        startTimeView = view.findViewById(R.id.startTimeView);
        endTimeView= view.findViewById(R.id.endTimeView);
        personNumView = view.findViewById(R.id.personNumView);
        prizeNumView = view.findViewById(R.id.prizeNumView);
        sumView = view.findViewById(R.id.sumView);
    }
}
