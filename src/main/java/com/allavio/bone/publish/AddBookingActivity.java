/*
 * Screen for entering one bookkeeping record: a grid of type icons loaded from the server, a date
 * spinner and a money field. All three are mirrored into a KeepAccountPostBean, whose isPost()
 * both styles the add button and decides whether adding proceeds. initViews wires the views and
 * listeners, starts the icon request and installs a keyboard watcher. When icons arrive, the first
 * one is checked and today's date is set, and then any record saved earlier in BookingDataUtils
 * overrides the type, date and money. Adding saves the record back to BookingDataUtils and returns
 * it to the caller as the "booking" extra with RESULT_OK.
 */
package com.allavio.bone.publish;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.allavio.bone.publish.adapter.SelectItemAdapter;
import com.allavio.bone.publish.ui.widget.dialog.bean.IconBean;
import com.allavio.bone.publish.ui.widget.dialog.bean.KeepAccountBean;
import com.allavio.bone.publish.ui.widget.dialog.bean.KeepAccountPostBean;
import com.allavio.bone.publish.ui.widget.dialog.widget.CommonSpinnerView;
import com.allavio.bone.publish.ui.widget.main.PublishMainSubmitButton;
import com.allavio.bone.publish.ui.widget.main.bean.PublishMainSubmitButtonBean;
import com.allavio.bone.publish.ui.widget.main.bean.content.PublishContentBookingBean;
import com.allavio.bone.publish.utils.BookingDataUtils;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.dialog.DateDialog;
import com.allavio.util.util.DateUtils;
import com.allavio.util.util.DrawableUtils;
import com.allavio.util.util.ScreenUtils;
import com.allavio.util.util.TimeUtils;

import java.util.ArrayList;
import java.util.TreeMap;

public class AddBookingActivity extends BaseMallActivity implements TextWatcher {
    private EpetTextView mCloseBtn;
    private PublishMainSubmitButton mAddBtn;
    private EpetRecyclerView mSelectList;
    private CommonSpinnerView mTime;
    private EpetEditText mMoney;
    /**
     * Collects the chosen type value, date string and raw money text; its isPost() result is
     * rechecked after every change to any of them.
     */
    private KeepAccountPostBean mPost;
    /**
     * Index of the checked icon in the adapter. It starts at 0 to match bindData checking the
     * first item, and it is the only record of which item to uncheck when the selection moves.
     */
    private int mSelectedPosition;
    private SelectItemAdapter mSelectItemAdapter;
    private LinearLayout mMoneyLayout;
    private EpetTextView mMoneyLabel;
    private ScrollView mScrollView;

    public AddBookingActivity() {
        this.mPost = new KeepAccountPostBean();
        mSelectedPosition = 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.publish_act_booking_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mCloseBtn = findViewById(R.id.cancel_btn);
        mAddBtn = findViewById(R.id.add_btn);
        mSelectList = findViewById(R.id.type_list);
        mTime = findViewById(R.id.spinner_time);
        mMoney = findViewById(R.id.money);
        mMoneyLayout = findViewById(R.id.money_layout);
        mMoneyLabel = findViewById(R.id.money_label);
        mScrollView = findViewById(R.id.scroll_view);
        //下方的按钮
        PublishMainSubmitButtonBean buttonBean = new PublishMainSubmitButtonBean();
        buttonBean.setButtonType(PublishMainSubmitButtonBean.BUTTON_TYPE_TEXT);
        buttonBean.setText("添加");
        mAddBtn.bindData(buttonBean);

        mMoneyLayout.setBackground(DrawableUtils.createDrawable("#FFFFFF", "#D7D7D7", ScreenUtils.dip2px(this, .5f), ScreenUtils.dip2px(this, 30)));

        // Five icons per grid row.
        mSelectList.setLayoutManager(new GridLayoutManager(this, 5));
        mSelectItemAdapter = new SelectItemAdapter(this, "#FFFBCC");
        mSelectList.setAdapter(mSelectItemAdapter);

        //显示货币金额
        mMoneyLabel.setText("¥");
        // Listeners are registered before the asynchronous icon request, so a response can never
        // reach views that are not wired yet.
        initEvent();
        initData();
        controlKeyboardLayout(mScrollView);
    }

    private void initEvent() {
        //关闭按钮，直接关闭页面就可以了
        mCloseBtn.setOnClickListener(view -> onBackPressed());
        //时间选择
        mTime.setOnClickListener(this::timeClickEvent);
        //添加按钮
        mAddBtn.setOnClickListener(this::addClickEvent);
        //金额
        mMoney.addTextChangedListener(this);
        //账单类型
        mSelectItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Tapping the already checked icon does nothing, so the last checked item can
                // never be unchecked.
                if (mSelectedPosition == position) {
                    return;
                }
                //选中当前的，取消上次的
                IconBean iconBean = mSelectItemAdapter.getItem(position);
                iconBean.setCheck(true);
                mPost.setTypeValue(iconBean.getValue());
                mSelectItemAdapter.notifyItemChanged(position);

                mSelectItemAdapter.getItem(mSelectedPosition).setCheck(false);
                mSelectItemAdapter.notifyItemChanged(mSelectedPosition);

                mSelectedPosition = position;
                // The type value just changed, so the button style is recomputed.
                mAddBtn.changeButtonStyle(mPost.isPost());
            }
        });
    }

    private void initData() {
        TreeMap<String, Object> parameters = new TreeMap<>();
        parameters.put("keep_account", "remind");
        HttpRequest request = new HttpRequest.Builder(null)
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String info, ReponseResultBean resultBean) {
                        String json = resultBean.getData();
                        // With empty data or "{}", bindData is skipped entirely, so the grid stays
                        // empty and no saved record is restored either.
                        if (!TextUtils.isEmpty(json) && !"{}".equals(json)) {
                            JSONObject jsonObject = JSON.parseObject(json);
                            bindData(jsonObject);
                        }
                        return false;
                    }
                })
                .setRequestTag("circleV3/article.html?do=iconList")
                .setParameters(parameters).setUrl("circleV3/article.html?do=iconList").builder();
        request.httpGet();
    }

    private void bindData(JSONObject jsonObject) {
        KeepAccountBean accountBean = new KeepAccountBean(jsonObject);
        ArrayList<IconBean> iconBeans = accountBean.getIconList();
        // With no icons, neither the type nor today's date is set, but the saved record is still
        // applied; its matching loop then runs zero times.
        if (null != iconBeans && !iconBeans.isEmpty()) {
            IconBean firstItem = iconBeans.get(0);
            firstItem.setCheck(true);
            mPost.setTypeValue(firstItem.getValue());
            mSelectItemAdapter.setNewData(iconBeans);
            //时间直接填充当前的
            setSpinnerTime(DateUtils.getCurrentDate());
        }
        showLastData();
    }

    private void showLastData() {
        PublishContentBookingBean bookingBean = BookingDataUtils.getInstance().getData();
        if (null == bookingBean) {
            return;
        }
        int itemCount = mSelectItemAdapter.getItemCount();
        //写入数据
        IconBean icon = bookingBean.getIconBean();
        // Items are matched by value, and the first match wins. If none match, the earlier item
        // stays checked, while mSelectedPosition and the posted type keep their earlier values.
        for (int i = 0; i < itemCount; i++) {
            IconBean item = mSelectItemAdapter.getItem(i);
            if (item.getValue().equals(icon.getValue())) {
                //默认都是选中状态，需要取消下
                mSelectItemAdapter.getItem(mSelectedPosition).setCheck(false);
                mSelectItemAdapter.notifyItemChanged(mSelectedPosition);
                mSelectedPosition = i;
                mPost.setTypeValue(icon.getValue());
                item.setCheck(true);
                mSelectItemAdapter.notifyItemChanged(i);
                break;
            }
        }
        // The date and money are restored even when no type matched. Setting the money text fires
        // afterTextChanged, which copies it into mPost and restyles the button.
        setSpinnerTime(bookingBean.getTime());
        mMoney.setText(bookingBean.getMoney());
    }

    /**
     * 选择时间的时候，显示时间选择器
     */
    public void timeClickEvent(View view) {
        DateDialog dialog = new DateDialog(view.getContext(), mPost.getTime(), 0, System.currentTimeMillis());
        dialog.setOnDatePickedListener((year, month, day, time) -> {

            // Month and day are concatenated as the dialog gives them, without zero padding, and
            // the result goes through setSpinnerTime like any other date.
            setSpinnerTime(year + "-" + month + "-" + day);
        });
        dialog.show();
    }

    /**
     * 点击添加操作
     */
    public void addClickEvent(View view) {
        // This is the same test that sets the button style, so taps are ignored while the record
        // is incomplete.
        if (!mPost.isPost()) {
            return;
        }
        // The checked icon bean itself goes into the result, not only the type value held in
        // mPost.
        IconBean iconBean = mSelectItemAdapter.getItem(mSelectedPosition);
        String money = mPost.getMoney();
        String date = mPost.getTime();
        PublishContentBookingBean bookingBean = new PublishContentBookingBean(iconBean, money, date);
        //写入当前值
        BookingDataUtils.getInstance().bindData(bookingBean);

        Intent intent = new Intent();
        intent.putExtra("booking", bookingBean);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void setSpinnerTime(String time) {
        String displayText;
        // The string is parsed with the pattern yyyy-MM-dd and checked against today's date.
        boolean today = TimeUtils.isCurrentDay(DateUtils.getStringDateToLong(time, "yyyy-MM-dd"));
        if (today) {
            displayText = "今天";
            setTimeWeight(true);
        } else {
            // The string is split on "-" into year, month and day ints. Inside the current year,
            // parts 3 and 5 display as "3月5日"; in other years the year is prefixed.
            int[] date = DateUtils.parseDateByString(time, "-");
            boolean currentYear = DateUtils.isThisYear(date[0]);
            displayText = currentYear ? String.format("%s月%s日", date[1], date[2]) : String.format("%s年%s月%s日", date[0], date[1], date[2]);
            // A weight of 1 is used for today or the current year, and 1.5 for other years, to
            // make room for the longer text that includes the year.
            setTimeWeight(currentYear);
        }
        mTime.setText(displayText);
        // The posted time is stored only after the display text is built, and the button is then
        // restyled because the date affects isPost().
        mPost.setTime(time);
        mAddBtn.changeButtonStyle(mPost.isPost());
    }

    private void setTimeWeight(boolean currentYear) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTime.getLayoutParams();
        // The layout params object is changed in place, and nothing else is done with it here.
        params.weight = currentYear ? 1f : 1.5f;
    }

    private void controlKeyboardLayout(final ScrollView root) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                root.getWindowVisibleDisplayFrame(r);
                // A soft keyboard is assumed when the root view height exceeds the visible frame's
                // bottom by more than 100 px. For example, a root height of 2000 and a visible
                // bottom of 1200 give a difference of 800, which counts as shown.
                int screenHeight = root.getRootView().getHeight();
                int heightDifference = screenHeight - (r.bottom);
                // This listener runs on every global layout pass, so each pass while the keyboard
                // is shown queues another pair of delayed runnables.
                if (heightDifference > 100) {
                    // After 200 ms the view scrolls to the bottom so the money field is visible.
                    // 500 ms after that, the field switches to decimal number input and takes
                    // focus.
                    root.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            root.fullScroll(ScrollView.FOCUS_DOWN);
                            root.removeCallbacks(this);
                            root.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                                    mMoney.requestFocus();
                                    root.removeCallbacks(this);
                                }
                            }, 500);
                        }
                    }, 200);
                } else {
                    // With the keyboard hidden, the content scrolls back to the top.
                    root.scrollTo(0, 0);
                    Log.d("AddBookingActivity", "键盘隐藏");
                }
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is copied raw, with no parsing or validation, and this also happens for the
        // programmatic setText in showLastData.
        String money = s.toString();
        mPost.setMoney(money);
        mAddBtn.changeButtonStyle(mPost.isPost());

        int ids;
        // The currency label turns gray while the amount is empty, and uses the normal text color
        // otherwise.
        if (TextUtils.isEmpty(money)) {
            ids = R.color.resource_color_text_gray;
        } else {
            ids = R.color.resource_color_text;
        }
        mMoneyLabel.setTextColor(ContextCompat.getColor(this, ids));
    }

    @Override
    public boolean isTranslucentBackGround() {
        return true;
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The same exit transition is applied here and in finish, with 0 meaning no enter
        // animation for the screen that is revealed.
        overridePendingTransition(0, com.allavio.mall.common.R.anim.resource_translate_out_to_bottom_duration_300);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, com.allavio.mall.common.R.anim.resource_translate_out_to_bottom_duration_300);
    }
}
