/*
 * Shows a rich-text body built from a JSON array, above a header made of a gender label joined to
 * a date and an optional day count. setData sets the body every time, then shows or hides both
 * header texts together depending on the joined label.
 */
package com.allavio.mall.content.circle.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.mall.content.R;

import org.json.JSONArray;

public class CircleTemplateView3014 extends FrameLayout {
    private EpetTextView mMonthDay;
    private MixTextView mContent;
    private EpetTextView mDayView;

    public CircleTemplateView3014(Context context) {
        super(context);
        initView(context);
    }

    public CircleTemplateView3014(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleTemplateView3014(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Lets child views draw beyond this frame's bounds.
        setClipChildren(false);
        LayoutInflater.from(context).inflate(R.layout.content_circle_template_3014_layout, this, true);
        // Replaces any params taken from XML with full width and content height. A parent that
        // adds this view with its own params would override these.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        mMonthDay = findViewById(R.id.content_pet_home_template_3014_time);
        mContent = findViewById(R.id.content_pet_home_template_3014_content);
        mDayView = findViewById(R.id.content_day_view);
    }


    public void setData(JSONArray jsonArray, String dateDay, String genderText, String daySex) {
        mContent.setText(jsonArray);
        // String.format turns a null argument into the text "null", so the header is hidden only
        // when both genderText and dateDay are empty strings. For example, "" and "" give "",
        // while a null dateDay gives "null".
        String sex = String.format("%s%s", genderText, dateDay);
        if (TextUtils.isEmpty(sex)) {
            mMonthDay.setText("");
            mDayView.setText("");
            mMonthDay.setVisibility(View.GONE);
            mDayView.setVisibility(View.GONE);
        } else {
            mMonthDay.setVisibility(View.VISIBLE);
            mMonthDay.setTextAssSize(sex, dateDay, 9);
            // The day view is hidden for the exact string "0", but its text is still set. For a
            // daySex of 12 it shows 12 followed by the day suffix.
            mDayView.setVisibility("0".equals(daySex)?View.GONE:View.VISIBLE);
            mDayView.setText(String.format("%s天", daySex));
        }
    }

}
