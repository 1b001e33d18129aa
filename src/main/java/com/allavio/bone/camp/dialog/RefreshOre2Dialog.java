/*
 * Shows a dialog with a countdown for the next ore refresh. bindData reads the remaining seconds
 * and two tip strings from a JSON object and writes them to the title views and the time view. The
 * close button and the main button both only dismiss. A listener can be stored through its setter,
 * but nothing in this class calls it.
 */
package com.allavio.bone.camp.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.listener.OnTimeCountListener;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.DateUtils;

public class RefreshOre2Dialog extends Dialog {

    /**
     * Remaining seconds from the last bindData; it stays 0 until a non-empty object is bound.
     */
    private int mLeftSecond = 0;
    private final EpetTextView mTimeView;
    private OnTimeCountListener onTimeCountListener;

    @Override
    protected int getLayoutRes() {
        return R.layout.chat_dialog_camp_refresh_ore_2_layout;
    }

    public RefreshOre2Dialog(@NonNull Context context) {
        super(context);
        findViewById(R.id.ccd_refresh_ore_2_close_btn).setOnClickListener(v -> dismiss());
        findViewById(R.id.ccd_refresh_ore_2_button).setOnClickListener(v -> dismiss());
        mTimeView = findViewById(R.id.ccd_refresh_ore_2_time);

    }

    @Override
    public void show() {
        super.show();
    }
    public void setOnTimeCountListener(OnTimeCountListener onTimeCountListener) {
        this.onTimeCountListener = onTimeCountListener;
    }

    public void bindData(JSONObject data){
        if(JSONHelper.isEmpty(data)){
            return;
        }
        // A missing left_time reads as 0 through fastjson's getIntValue.
        mLeftSecond = data.getIntValue("left_time");
        EpetTextView title1 = findViewById(R.id.ccd_refresh_ore_2_title);
        EpetTextView title2 = findViewById(R.id.ccd_refresh_ore_2_title_2);
        title1.setText(data.getString("tip"));
        title2.setText(data.getString("time_tip"));
        // The value shown is 60 seconds more than left_time: 120 seconds is formatted as 180. The
        // dialog only sets this text once and has no ticking of its own.
        mTimeView.setText(DateUtils.getTimeStrBySecond4(mLeftSecond+60));
    }
}
