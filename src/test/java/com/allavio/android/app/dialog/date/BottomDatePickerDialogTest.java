/*
 * Builds a picker with two years of two months each, preset to 2023 and 5, and checks the pair the
 * confirm button reports. It checks the preset pair first, then the pair after picking the other
 * year, then after picking another month. The listener stores the pair in a field and returns
 * true, after which the dialog is expected to close.
 */
package com.allavio.android.app.dialog.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.allavio.android.app.dialog.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The year/month picker the record pages open: the confirm button hands the chosen year and
 * month to the listener.
 */
@RunWith(RobolectricTestRunner.class)
public class BottomDatePickerDialogTest {

    /**
     * The listener writes this field, and it stays null until the first confirm.
     */
    private int[] chosen;

    @Test
    public void confirmReturnsTheChosenYearAndMonth() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        BottomDatePickerDialog dialog = new BottomDatePickerDialog.Builder()
                .setYear(2023).setMonth(5)
                .addData(new DateBean(2022, "2022年", Arrays.asList(new DateBean(11, "11月"), new DateBean(12, "12月"))))
                .addData(new DateBean(2023, "2023年", Arrays.asList(new DateBean(5, "5月"), new DateBean(6, "6月"))))
                .setOnDateChooseListener((y, m, date) -> {
                    chosen = new int[]{y, m};
                    return true;
                })
                .builder(activity);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        dialog.findViewById(R.id.dialog_date_picker_button).performClick();
        // Before any item is picked, the preset year 2023 and month 5 come back unchanged.
        assertEquals(Arrays.toString(new int[]{2023, 5}), Arrays.toString(chosen));

        // Another year shows its own months, the first one chosen until the user picks another.
        NumberPicker<NumberItemBean> years = dialog.findViewById(R.id.dialog_date_picker_year_list);
        NumberPicker<NumberItemBean> months = dialog.findViewById(R.id.dialog_date_picker_month_list);
        // Position 1 yields 2022, the first year added, and position 2 below yields 12, that
        // year's second month, so the pickers count entries from 1 here.
        years.onItemClick(null, 1);
        dialog.findViewById(R.id.dialog_date_picker_button).performClick();
        assertEquals(Arrays.toString(new int[]{2022, 11}), Arrays.toString(chosen));

        months.onItemClick(null, 2);
        dialog.findViewById(R.id.dialog_date_picker_button).performClick();
        assertEquals(Arrays.toString(new int[]{2022, 12}), Arrays.toString(chosen));
        // The listener returned true, and once the looper runs the dialog is no longer showing.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
