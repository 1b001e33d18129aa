/*
 * Shows a reminder card with its type, the next reminder date and the number of days until then.
 * notifyFormData takes a PublishContentTipBean, adds its month and day interval to its base date
 * and moves the result forward by that interval until it is no longer before today. The bean is
 * stored as the tag, and requestValue turns it into the request fields. Delete first calls
 * TipDataUtils.onDestroy and then reports to the ContentDeleteListener; tapping the card opens the
 * "publish_add_tip" page.
 */
package com.allavio.bone.publish.ui.widget.main;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.allavio.bone.publish.R;
import com.allavio.bone.publish.listener.ContentDeleteListener;
import com.allavio.bone.publish.ui.interfase.IContentView;
import com.allavio.bone.publish.ui.widget.dialog.bean.IconBean;
import com.allavio.bone.publish.ui.widget.main.bean.content.PublishContentTipBean;
import com.allavio.bone.publish.utils.TipDataUtils;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.DrawableUtils;
import com.allavio.util.util.ScreenUtils;
import com.allavio.util.util.TimeUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TreeMap;

public class PublishContentTipView extends LinearLayout implements IContentView {
    private EpetImageView mIcon;
    private EpetTextView mTypeText;
    private EpetTextView mTime;
    private EpetTextView mDay;

    private EpetImageView mDelBtn;

    private ContentDeleteListener mContentDeleteListener;

    boolean isLoop = true;

    public PublishContentTipView(Context context) {
        super(context);
        init(context);
    }

    public PublishContentTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PublishContentTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Same card style as the other content views: white with a grey border, 10dp side margins and
     * half that as padding.
     */
    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.publish_view_content_tip_layout, this, true);

        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackground(DrawableUtils.createDrawable("#FFFFFF", "#E7E7E7", ScreenUtils.dip2px(context, 0.5f), ScreenUtils.dip2px(context, 15f)));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int padding = ScreenUtils.dip2px(context, 10f);
        params.setMarginStart(padding);
        params.setMarginEnd(padding);
        setLayoutParams(params);
        padding = padding / 2;
        setPadding(padding, padding, padding, padding);

        mIcon = findViewById(R.id.icon);
        mTypeText = findViewById(R.id.type_text);
        mTime = findViewById(R.id.time);
        mDay = findViewById(R.id.day);

        mDelBtn = findViewById(R.id.del_btn);

        mDelBtn.setOnClickListener(this::delEvent);
        setOnClickListener(this::contentClickEvent);

    }

    @Override
    public void notifyFormData(Object data) {
        isLoop = true;
        if (!(data instanceof PublishContentTipBean)){
            return;
        }
        PublishContentTipBean tipBean = (PublishContentTipBean) data;
        IconBean iconBean = tipBean.getIconBean();
        mIcon.setImageUrl(iconBean.getIcon());
        // The label from the icon bean is placed into a fixed prompt for the next reminder.
        mTypeText.setText(String.format("下次%s:", iconBean.getLabel()));

        String monthStr = tipBean.getIntervalMonth();
        String dayStr = tipBean.getIntervalDay();

        // An empty interval counts as zero; a value that is not a whole number throws
        // NumberFormatException here.
        int month = TextUtils.isEmpty(monthStr) ? 0 : Integer.parseInt(monthStr);
        int day = TextUtils.isEmpty(dayStr) ? 0 : Integer.parseInt(dayStr);

        // The bean's time, parsed as yyyy-MM-dd, is the base date; requestValue sends the same
        // string as "last_remind_time".
        Date todayDate = TimeUtils.string2Date(tipBean.getTime(), "yyyy-MM-dd");

        // With a base date 40 days ago and an interval of 0 months and 15 days, the date moves to
        // 25 days ago, then 10 days ago, then 5 days ahead, which is shown.
        Date setEventDate = getIntervalDate(month, day, todayDate);
        String date = TimeUtils.date2String(setEventDate, "yyyy-MM-dd");
        mTime.setText(String.format("%s %s", date, TimeUtils.getWeek(date, "yyyy-MM-dd")));
        String days = getIntervalAllDays(setEventDate);
        // A result of "0" means the date is today, so a fixed character takes the place of the
        // count.
        mDay.setText(String.format("%s天", "0".equals(days) ? "今" : days));

        setTag(tipBean);
    }

    private void delEvent(View view){
        // TipDataUtils.onDestroy runs even when no delete listener is set.
        TipDataUtils.getInstance().onDestroy();

        if (mContentDeleteListener == null){
            return;
        }
        // Reports "booking" as the type to delete, not the value returned by getContentType.
        mContentDeleteListener.deleteAll("booking");
    }

    private void contentClickEvent(View view) {
        final String PAGE_IMG_FILTER = "publish_add_tip";
        EpetRouter.goPage(view.getContext(), PAGE_IMG_FILTER, 3, new HashMap<>());
    }

    @Override
    public TreeMap<String, Object> requestValue() {
        // Returns null until notifyFormData has stored a bean; otherwise the bean's interval and
        // time strings are sent as they are, along with the icon's value and the remind name.
        Object tag = getTag();
        if (tag instanceof PublishContentTipBean){
            PublishContentTipBean linkBean = (PublishContentTipBean) tag;
            IconBean iconBean = linkBean.getIconBean();

            TreeMap<String, Object> data = new TreeMap<>();
            data.put("remind_type", iconBean.getValue());
            data.put("last_remind_time", linkBean.getTime());
            data.put("remind_interval_month", linkBean.getIntervalMonth());
            data.put("remind_interval_day", linkBean.getIntervalDay());
            data.put("remind_name",linkBean.getRemindName());
            return data;
        }
        return null;
    }

    @Override
    public Object getContent() {
        return null;
    }

    @Override
    public String getContentType() {
        return "remind";
    }

    public void setContentDeleteListener(ContentDeleteListener contentDeleteListener) {
        mContentDeleteListener = contentDeleteListener;
    }


    /**
     * 获取间隔时间的时间(间隔月/日)
     * @param  month     间隔月
     * @param  day     间隔日
     * @return 间隔时间的时间
     */
    private Date getIntervalDate(int month, int day,Date todayDate) {
        // Adds the months before the days; Calendar clamps the day of month, so the 31st plus one
        // month lands on the last day of a shorter month.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(todayDate);
        calendar.add(Calendar.MONTH, month);
        calendar.add(Calendar.DATE, day);
        Date resultDate = calendar.getTime();
        // Midnight of the current day, so a result that falls on today counts as not past.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        // The comparison uses the start of the current day, so a result on today is kept; with no
        // interval the date cannot advance and is returned as it is.
        if((month != 0 || day != 0) && resultDate.before(today.getTime())){
            // Each recursive call adds one more interval to the previous result, so the depth
            // equals the number of intervals needed to reach today.
            return getIntervalDate(month, day, resultDate);
        }
        return resultDate;
    }

    /**
     * 获取当前时间和设定的时间的相差日数
     * @param startTime 设定时间
     * @return 相差日数
     */
    public String getIntervalAllDays(Date startTime) {

        // Gives "0" for a date on the current day; otherwise the span from now to the date, from
        // TimeUtils.millis2TimeSpan, plus one.
        long startTimeMillis = startTime.getTime();

        if (TimeUtils.isCurrentDay(startTimeMillis))
            return "0";

        long intervalTime = startTimeMillis - System.currentTimeMillis();
        long day = TimeUtils.millis2TimeSpan(intervalTime, 4);
        day = day + 1;
        return String.valueOf(day);
    }
}
