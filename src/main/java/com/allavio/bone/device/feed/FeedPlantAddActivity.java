/*
 * Screen for creating or editing one feeding plan. initData reads an optional plan_id extra,
 * titles the page as edit or add, and asks the presenter for plan details in both cases.
 * handlePlanDetail then sets up the portion picker and, when a stored plan comes back, fills the
 * time, portion, call-pet and repeat controls. The confirm button gathers the picker values into a
 * FeedPlantParam for presenter.httpAddPlant. refreshPage closes the screen once the reply carries
 * a message id, and finish and onDestroy both request the slide-out-to-bottom exit animation.
 */
package com.allavio.bone.device.feed;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.device.R;
import com.allavio.bone.device.bean.BaseMessageBean;
import com.allavio.bone.device.feed.bean.plant.FeedPlanDetailBean;
import com.allavio.bone.device.feed.bean.plant.FeedPlanPageBean;
import com.allavio.bone.device.feed.bean.plant.FeedPlantBean;
import com.allavio.bone.device.feed.bean.plant.FeedPlantParam;
import com.allavio.bone.device.feed.mvp.PlantManagerPresenter;
import com.allavio.bone.device.feed.mvp.contract.IPlantManagerView;
import com.allavio.bone.device.feed.view.FeedPlantRepeater;
import com.allavio.bone.device.feed.view.PlantNumberPicker;
import com.allavio.bone.device.view.DeviceTimePicker;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.DateUtils;
import com.allavio.util.util.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FeedPlantAddActivity extends BaseFeedActivity implements IPlantManagerView {
    private EpetTextView mTitleView, mTopTipView;
    private DeviceTimePicker timePicker;
    private PlantNumberPicker numberPicker;
    private FeedPlantRepeater plantRepeater;

    /**
     * Requests no enter animation for the screen underneath and a downward slide-out for this one;
     * it is called after super.finish so it applies to this closing transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.resource_translate_out_to_bottom_duration_300);
    }

    @Override
    protected void onDestroy() {
        overridePendingTransition(0, R.anim.resource_translate_out_to_bottom_duration_300);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.device_feed_plant_add_activity_layout;
    }

    /**
     * Created once with the activity and returned by createPresenter, so the view callbacks and
     * the calls made here share one presenter instance.
     */
    private final PlantManagerPresenter presenter = new PlantManagerPresenter();

    @Override
    public PlantManagerPresenter createPresenter() {
        return presenter;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        findViewById(R.id.df_plant_add_back).setOnClickListener(this::onBackPressed);
        findViewById(R.id.df_plant_right_checker).setOnClickListener(this::onRightPressed);

        mTitleView = findViewById(R.id.df_plant_title);
        mTopTipView = findViewById(R.id.df_plant_top_tip);
        timePicker = findViewById(R.id.df_plant_add_time_picker);
        numberPicker = findViewById(R.id.df_plant_add_num_picker);
        plantRepeater = findViewById(R.id.df_plant_add_repeat);

        initData();
    }

    @SuppressLint("SetTextI18n")
    private void initData() {
        // An empty or missing plan_id means add mode. The detail request is sent in both modes,
        // and handlePlanDetail applies the portion unit and maximum before it checks for stored
        // plan data.
        String plan_id = getIntent().getStringExtra("plan_id");
        presenter.planDetail(plan_id);
        boolean isEdit = !TextUtils.isEmpty(plan_id);
        mTitleView.setText(isEdit ? "编辑计划" : "添加计划");
        // Only add mode seeds the time picker here; edit mode seeds it from the stored plan in
        // handlePlanDetail.
        if (!isEdit) {
            int hour = DateUtils.getHour() + 7;
            int minute = DateUtils.getMinute() + 1;
            setTimePickerData(hour, minute);
        }
    }

    private void setTimePickerData(int hour, int minute) {
        // The callback builds today's date at the picked hour and minute and compares it with the
        // current time, with seconds cleared on both.
        timePicker.setDefault(hour, minute, (h, m) -> {
            Calendar endDate = Calendar.getInstance();
            endDate.set(Calendar.HOUR_OF_DAY, h);
            endDate.set(Calendar.MINUTE, m);
            endDate.set(Calendar.SECOND, 0);

            Calendar current = Calendar.getInstance();
            current.set(Calendar.SECOND, 0);

            // A time already passed today refers to the same time tomorrow
            if (endDate.before(current)) {
                // Calendar is lenient by default, so an hour of h + 24 rolls into the next day:
                // picking 08:30 at 10:00 gives hour 32, which is normalised to 08:30 tomorrow.
                endDate.set(Calendar.HOUR_OF_DAY, h + 24);
            }

            long endDateTimeMills = endDate.getTime().getTime();
            long currentDateTimeMills = current.getTime().getTime();
            TimeUtils.getFitTimeSpan(currentDateTimeMills, endDateTimeMills, 3);
        });
    }

    @Override
    public void onRightPressed(View view) {
        super.onRightPressed(view);
        // Reads the current picker and repeater state. A repeating plan with no weekday chosen is
        // rejected with a toast before any request is built.
        int hour = timePicker.getHour();
        int minute = timePicker.getMinute();
        int count = numberPicker.getNumber();
        String name = plantRepeater.getPlantName();
        boolean single = plantRepeater.isSingle();
        String week = plantRepeater.getWeeks();
        if (!single && TextUtils.isEmpty(week)) {
            super.showToast("请完善计划重复日期 ~");
            return;
        }
        FeedPlantParam param = new FeedPlantParam();
        param.setPlanName(name);
        param.setPlanHour(String.valueOf(hour));
        param.setPlanMinute(String.valueOf(minute));
        param.setPlanNum(String.valueOf(count));
        param.setCallPet(numberPicker.isEnableCallPet());
        // A one-off plan sends an empty week string, even if weekdays were ticked earlier in the
        // repeater.
        if (single) {
            param.setWeek("");
        } else {
            param.setWeek(week);
        }
        presenter.httpAddPlant(param);
    }

    @Override
    public void refreshPage(JSONObject object) {
        super.refreshPage(object);
        if (JSONHelper.isEmpty(object)) {
            return;
        }
        // The reply is acted on only when it holds a msg_obj whose parsed message id is non-empty;
        // otherwise the screen stays open.
        JSONObject jsonObject = object.getJSONObject("msg_obj");
        if (JSONHelper.isEmpty(jsonObject)) {
            return;
        }
        BaseMessageBean messageBean = new BaseMessageBean();
        messageBean.parse(jsonObject);
        if (!TextUtils.isEmpty(messageBean.getMsgId())) {
            // super.finish runs BaseFeedActivity.finish directly, bypassing this class's finish
            // override and its exit-animation call.
            super.finish();
        }
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    public boolean isTranslucentBackGround() {
        return true;
    }

    @Override
    public boolean isEnableImmerseStatusBar() {
        return true;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void handlePlanDetail(boolean show, FeedPlanPageBean bean) {
        if (!show) {
            return;
        }
        // Portion unit and maximum are set before the plan-data check, so they apply to new plans
        // as well as edited ones.
        numberPicker.setMultiple(bean.getFeedUnitWeight());
        numberPicker.setMaxValue(bean.getMaxOutNum());
        FeedPlanDetailBean data = bean.getPlanData();
        if (data == null) {
            return;
        }
        // The stored hour and minute arrive as strings and are parsed with Integer.parseInt, which
        // throws on a non-numeric value. Each is passed to the picker plus one.
        setTimePickerData(Integer.parseInt(data.getPlanHour()) + 1, Integer.parseInt(data.getPlanMinute()) + 1);
        numberPicker.setNumber(data.getPlanNum());
        numberPicker.setCallPet(data.isCallPet());

        ArrayList<Integer> weeks = data.getWeeks();
        // selectTab receives true only when the plan has at least one weekday, and a null weeks
        // list is treated like an empty one.
        plantRepeater.selectTab((weeks != null && !weeks.isEmpty()));
        plantRepeater.setSelectedWeekDays(weeks);
        plantRepeater.setPlanName(data.getPlanName());
    }

    @Override
    public void handledAllPlantData(PaginationBean paginationBean, List<FeedPlantBean> beanList, String timeMsg) {

    }

    @Override
    public void handledSavePlantSucceed() {

    }

    @Override
    public void handledComplete(String planId) {

    }
}
