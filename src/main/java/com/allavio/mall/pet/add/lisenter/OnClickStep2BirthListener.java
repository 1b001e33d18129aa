/*
 * On click, opens a date picker over the current foreground activity, with the latest selectable
 * year set to next calendar year. It passes the picked date value to the step-two view.
 */
package com.allavio.mall.pet.add.lisenter;

import android.view.View;

import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.widget.date.DatePickerPopWindow;
import com.allavio.mall.pet.add.mvp.IAddPetStep2View;

import java.util.Calendar;

public class OnClickStep2BirthListener implements View.OnClickListener {
    private IAddPetStep2View iAddPetStep2View;
    public OnClickStep2BirthListener(IAddPetStep2View iAddPetStep2View) {
        this.iAddPetStep2View = iAddPetStep2View;
    }

    @Override
    public void onClick(View v) {
        DatePickerPopWindow.Builder builder = new DatePickerPopWindow.Builder(AppManager.newInstance().currentActivity(),
                (year, monthOfYear, dayOfMonth, date) -> {
                    // With no view the picker still opens, but the chosen date is discarded.
                    if (iAddPetStep2View != null) {
                        iAddPetStep2View.setPetBirth(date);
                    }
                });
        //最大年份为明年
        int maxYear = Calendar.getInstance().get(Calendar.YEAR)+1;
        // The cap is computed from the clock at each click, so it is always the current year plus
        // one.
        builder.maxYear(maxYear);
        DatePickerPopWindow gDialog = builder.build();
        gDialog.showPopupWindow();
    }
}
