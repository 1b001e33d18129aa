/*
 * Bottom-anchored, full-width dialog that lets the user pick a year and a month from two
 * NumberPicker lists filled by DateDialogHelper from the Builder's DateBean data. It slides in and
 * out through the animations set on the base Dialog. The confirm button reads both pickers,
 * rejects placeholder rows with a toast, and passes the values to the builder's
 * OnDateChooseListener. The dialog closes only when the listener returns true.
 */
package com.allavio.android.app.dialog.date;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.allavio.android.app.dialog.R;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.helper.AnimHelper;

import java.util.ArrayList;
import java.util.List;

public class BottomDatePickerDialog extends Dialog {

    private final DateDialogHelper mDateDialogHelper;

    /**
     * Private, so Builder.builder() is the only way in, and that method has already rejected empty
     * data.
     */
    private BottomDatePickerDialog( Context context,  Builder builder) {
        super(context);
        // Calls Dialog's setContentView(int), which also stores the inflated view so the slide
        // animations have a target. The views looked up below come from this layout.
        super.setContentView(R.layout.dialog_date_picker_bottom_layout);//初始化显示的布局样式
        super.setGravity(Gravity.BOTTOM);
        // Overrides the false set by the base constructor; on this path the width becomes the
        // short screen side.
        super.setFullScreenWidth(true);//对话框样式为底部弹框的时候，默认为撑满全屏
        super.setShowAnimation(AnimHelper.getAnimationBottomSlideUp());
        super.setDismissAnimation(AnimHelper.getAnimationUpSlideBottom());

        //关闭按钮的点击操作
        findViewById(R.id.dialog_date_picker_close).setOnClickListener(v -> dismiss());


        // These casts assume the layout declares NumberPicker widgets under these ids.
        NumberPicker<NumberItemBean> yearView = (NumberPicker<NumberItemBean>)findViewById(R.id.dialog_date_picker_year_list);
        NumberPicker<NumberItemBean> monthView =  (NumberPicker<NumberItemBean>)findViewById(R.id.dialog_date_picker_month_list);
        mDateDialogHelper = new DateDialogHelper(yearView,monthView);
        mDateDialogHelper.initDate(builder);
        //填充一些基本的文字样式
        TextView titleView = findViewById(R.id.dialog_date_picker_title);
        TextView buttonView = findViewById(R.id.dialog_date_picker_button);
        titleView.setText(builder.getTitle());
        buttonView.setText(builder.getButtonName());
        // With no listener set, the button does nothing and the dialog stays open.
        buttonView.setOnClickListener(v -> {
            OnDateChooseListener onDateChooseListener = builder.getOnDateChooseListener();
            if(onDateChooseListener==null){
                return;
            }
            NumberItemBean year = mDateDialogHelper.getYear();
            NumberItemBean month = mDateDialogHelper.getMonth();
            // A placeholder row is one of the padding items at either end of a list, not a real
            // date, so it is rejected along with a missing selection.
            if(year == null ||year.isPlaceHolder() ||month == null ||month.isPlaceHolder()){
                Toast.makeText(getContext(),"请选择正确的日期噢~",Toast.LENGTH_SHORT).show();
                return;
            }
            //选择的年份
            int yearValue = year.getValue();
            //年份为默认值时月份固定为0
            int monthValue=0;
            // When the chosen year equals YEAR_DEFAULT (0), month is forced to 0. For example,
            // year 0 with month picker on 5 reports (0, 0).
            if(yearValue!=DateDialogHelper.YEAR_DEFAULT){
                monthValue = month.getValue();
            }
            // A true result closes through this.dismiss(), so the veto listener and the exit
            // animation still apply. A false result keeps the dialog open.
            boolean select = onDateChooseListener.chooseDate(yearValue, monthValue,null);
            if(select){
                //关闭弹窗
                this.dismiss();
            }
        });
    }

    /**
     * Collects the options for the dialog. The year and month defaults of 0 match
     * DateDialogHelper's YEAR_DEFAULT and MONTH_DEFAULT, and title and button text have non-null
     * defaults.
     */
    public static class Builder {

        private int year = 0;
        private int month = 0;
        private String title="选择日期";
        private String buttonName = "确定";
        private String lineColor;
        private final List<DateBean> data = new ArrayList<>();
        private OnDateChooseListener onDateChooseListener;

        /**
         * Throws NullPointerException before any view is created if addData was never called.
         */
        public BottomDatePickerDialog builder(Context context){
            if(data.isEmpty()){
                throw new NullPointerException("年份数据不能为空噢~");
            }
            return new BottomDatePickerDialog(context,this);
        }

        public Builder setYear(int year){
            this.year = year;
            return this;
        }

        public Builder setMonth(int month) {
            this.month = month;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder addData(DateBean dateBean){
            data.add(dateBean);
            return this;
        }

        public Builder addData(List<DateBean> dateBeans){
            data.addAll(dateBeans);
            return this;
        }

        public Builder setButtonName( String buttonName) {
            this.buttonName = buttonName;
            return this;
        }

        public Builder setLineColor( String lineColor) {
            this.lineColor = lineColor;
            return this;
        }

        public Builder setOnDateChooseListener(OnDateChooseListener onDateChooseListener){
            this.onDateChooseListener = onDateChooseListener;
            return this;
        }

        public int getYear() {
            return year;
        }

        public int getMonth() {
            return month;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Returns the builder's own list object, not a copy.
         */
        public List<DateBean> getData() {
            return data;
        }

        public String getButtonName() {
            return buttonName;
        }
        public String getLineColor() {
            return lineColor;
        }
        public OnDateChooseListener getOnDateChooseListener() {
            return onDateChooseListener;
        }
    }
}
