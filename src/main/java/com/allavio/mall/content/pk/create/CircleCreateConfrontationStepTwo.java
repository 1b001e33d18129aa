/*
 * Second step of creating a confrontation: a fragment that supplies its step-two layout and, in
 * initViews, looks up the text input inside the given root view.
 */
package com.allavio.mall.content.pk.create;

import android.os.Bundle;
import android.view.View;

import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.mall.content.R;

public class CircleCreateConfrontationStepTwo extends BaseMallFragment {

    @Override
    public int getLayoutId() {
        return R.layout.content_activity_circle_create_confrontation_step_2_layout;
    }

    /**
     * Attaches an empty argument Bundle, so getArguments() on the new fragment returns a Bundle
     * with no keys rather than null.
     */
    public static CircleCreateConfrontationStepTwo newInstance() {
        Bundle args = new Bundle();
        CircleCreateConfrontationStepTwo circleCreateConfrontationStepTwo = new CircleCreateConfrontationStepTwo();
        circleCreateConfrontationStepTwo.setArguments(args);
        return circleCreateConfrontationStepTwo;
    }

    EpetEditText contentEditView;
    String asd="3333";
    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        contentEditView = (EpetEditText) view.findViewById(R.id.contentEditView);
        asd="99999";

    }
}
