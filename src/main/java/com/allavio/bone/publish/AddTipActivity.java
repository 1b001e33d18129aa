/*
 * Lets the user add a reminder: it loads reminder types from the server, shows them in a
 * five-column grid, and collects the chosen type, month and day intervals, last date and optional
 * custom text into one RemindPostBean. Item clicks, the spinners, the date and interval dialogs
 * and the text watcher all write into that shared bean, and each then calls changeButtonStyle with
 * postBean.isPost() so the add button's style follows the current state. After the server data is
 * bound, any reminder saved earlier through TipDataUtils is restored over the defaults. Pressing
 * add stores the result back in TipDataUtils and returns it as the "tip" extra.
 */
package com.allavio.bone.publish;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.publish.adapter.SelectItemAdapter;
import com.allavio.bone.publish.ui.widget.dialog.IntervalDialog;
import com.allavio.bone.publish.ui.widget.dialog.bean.IconBean;
import com.allavio.bone.publish.ui.widget.dialog.bean.IntervalBean;
import com.allavio.bone.publish.ui.widget.dialog.bean.RemindBean;
import com.allavio.bone.publish.ui.widget.dialog.bean.RemindPostBean;
import com.allavio.bone.publish.ui.widget.dialog.bean.SmsBean;
import com.allavio.bone.publish.ui.widget.dialog.widget.CommonSpinnerView;
import com.allavio.bone.publish.ui.widget.main.PublishMainSubmitButton;
import com.allavio.bone.publish.ui.widget.main.bean.PublishMainSubmitButtonBean;
import com.allavio.bone.publish.ui.widget.main.bean.content.PublishContentTipBean;
import com.allavio.bone.publish.utils.IntervalDataUtils;
import com.allavio.bone.publish.utils.TipDataUtils;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.dialog.DateDialog;
import com.allavio.util.util.DateUtils;
import com.allavio.util.util.DrawableUtils;
import com.allavio.util.util.ScreenUtils;
import com.allavio.util.util.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.TreeMap;

/**
 * @package : com.allavio.bone.publish
 * @desc : 添加提醒页面
 */
public class AddTipActivity extends BaseMallActivity implements TextWatcher {

    private EpetTextView mCloseBtn;
    private LinearLayout mSmsLayout;
    private EpetTextView mSmsNum;
    private CommonSpinnerView mSpinnerTime;
    private CommonSpinnerView mSpinnerMonth;
    private CommonSpinnerView mSpinnerDay;
    private PublishMainSubmitButton mAddBtn;
    private EpetEditText mTipMatter;
    private EpetRecyclerView mSelectList;
    private EpetTextView mSubDes;
    /**
     * Each IconBean's check flag marks the highlighted reminder type, and mSelectedPosition must
     * point at the one item left checked.
     */
    private SelectItemAdapter mSelectItemAdapter;

    /**
     * 用来装载用户的操作数据的
     */
    private final RemindPostBean postBean = new RemindPostBean();
    /**
     * 上一次选中的提醒项目索引
     */
    private int mSelectedPosition = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.publish_act_tip_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mCloseBtn = findViewById(R.id.cancel_btn);
        mAddBtn = findViewById(R.id.add_btn);
        mTipMatter = findViewById(R.id.tip_matter);
        mSelectList = findViewById(R.id.type_list);
        mSubDes = findViewById(R.id.sub_des);

        mSpinnerTime = findViewById(R.id.spinner_time);
        mSpinnerMonth = findViewById(R.id.spinner_month);
        mSpinnerDay = findViewById(R.id.spinner_day);
        mSmsNum = findViewById(R.id.num);
        mSmsLayout = findViewById(R.id.sms_layout);

        //Spinner初始化
        mSpinnerMonth.hideIcon();
        mSpinnerDay.hideIcon();

        //加载底部按钮
        PublishMainSubmitButtonBean buttonClass = new PublishMainSubmitButtonBean();
        buttonClass.setButtonType(PublishMainSubmitButtonBean.BUTTON_TYPE_TEXT);
        buttonClass.setText("添加");
        mAddBtn.bindData(buttonClass);

        //文本输入框背景初始化
        mTipMatter.setBackground(DrawableUtils.createDrawable("#FFFFFF", "#D7D7D7", ScreenUtils.dip2px(this, 0.5f), ScreenUtils.dip2px(this, 30)));
        //提醒事项底部的具体事项ITEM列表初始化
        mSelectList.setLayoutManager(new GridLayoutManager(this, 5));
        mSelectItemAdapter = new SelectItemAdapter(this, "#F1FFE0");
        mSelectList.setAdapter(mSelectItemAdapter);

        // The listeners, including the text watcher, are attached before data is requested, so the
        // setText calls made later while restoring saved data also run afterTextChanged.
        initEvent();
        initData();
    }

    private void initEvent() {
        mCloseBtn.setOnClickListener(v -> onBackPressed());

        mSmsLayout.setOnClickListener(this::smsLayoutClickEvent);
        mSpinnerTime.setOnClickListener(this::lastTimeClickEvent);
        mSpinnerMonth.setOnClickListener(this::intervalMouthCLickEvent);
        mSpinnerDay.setOnClickListener(this::intervalDayCLickEvent);

        mAddBtn.setOnClickListener(this::addClickEvent);
        // Every setText on the editor runs afterTextChanged, including the clearing done in
        // switchTipMatter, so postBean's tip text and the sub description are rewritten on each
        // change.
        mTipMatter.addTextChangedListener(this);
        //具体提醒项目被点击
        mSelectItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            //上次选中的和本次选中的是一样的
            if (mSelectedPosition == position) {
                // Tapping the already selected item does nothing, so its intervals and any typed
                // text are not reset.
                return;
            }
            //更改本次选中的样式
            IconBean checked = mSelectItemAdapter.getItem(position);
            // The item object is changed first and notifyItemChanged then redraws that row with
            // its new check state.
            checked.setCheck(true);
            mSelectItemAdapter.notifyItemChanged(position);
            //显示本次选中的提醒间隔
            switchIconItemRemindSpace(checked);

            //从上次选中恢复颜色
            mSelectItemAdapter.getItem(mSelectedPosition).setCheck(false);
            // The previous item is unchecked and redrawn only after the new one is checked, so
            // exactly one row stays highlighted.
            mSelectItemAdapter.notifyItemChanged(mSelectedPosition);

            //底部文本改变
            setSubDes(checked.getLabel());

            //判断是否该显示提醒事项编辑框
            switchTipMatter(isShowTipMatter(checked.getValue()));

            //标记本次的POST数据
            savePostBeanByIconBean(checked);

            //更新本次选定的
            mSelectedPosition = position;

            //更改提交按钮的样式
            mAddBtn.changeButtonStyle(postBean.isPost());
        });
    }

    /**
     * 请求服务端获取提醒页面的数据信息
     */
    public void initData() {
        // The single query parameter asks the endpoint for the reminder icon list.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("article_type", "remind");
        new HttpRequest.Builder(null)
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String requestUrl, ReponseResultBean result) {
                        String data = result.getData();
                        // A blank or "{}" body is ignored, so neither the default selection nor
                        // the saved reminder data is applied.
                        if (!TextUtils.isEmpty(data) && !"{}".equals(data)) {
                            JSONObject dataJson = JSON.parseObject(data);
                            bindData(dataJson);
                        }
                        return false;
                    }
                })
                .setRequestTag("circleV3/article.html?do=iconList")
                .setParameters(params)
                .setUrl("circleV3/article.html?do=iconList").builder().httpGet();
    }

    /**
     * 请求网络成功后需要将数据展示出来
     *
     * @param data 服务端返回的数据
     */
    private void bindData(JSONObject data) {
        RemindBean remindBean = new RemindBean(data);
        //1、设置短信数据
        SmsBean smsBean = remindBean.getSmsObject();
        mSmsNum.setText(smsBean.getSumNum());
        // The SMS target is kept as the view tag and read back by smsLayoutClickEvent.
        mSmsLayout.setTag(smsBean.getTarget());

        //2、设置IconList
        ArrayList<IconBean> iconList = remindBean.getIconList();
        // With no icons the defaults are skipped, and showLastData then returns early because the
        // adapter is empty.
        if (null != iconList && !iconList.isEmpty()) {
            //获取第一个选中文本
            IconBean first = iconList.get(0);
            // The first item is the default selection, which matches the initial mSelectedPosition
            // of 0.
            first.setCheck(true);
            //2.1、展示数据
            mSelectItemAdapter.setNewData(iconList);
            //2.2、2.3设置默认的提醒间隔以及底部信息
            switchIconItemRemindSpace(first);
            setSubDes(first.getLabel());
            //判断是否该显示提醒事项编辑框
            switchTipMatter(isShowTipMatter(first.getValue()));
            //标记默认的POST数据
            savePostBeanByIconBean(first);
            //2.3 设置时间标签
            setSpinnerTime(DateUtils.getCurrentDate());
        }
        //展示上次保存的提醒数据
        showLastData();
    }

    /**
     * Restores the reminder last stored by addClickEvent and overrides the defaults that bindData
     * just applied.
     */
    private void showLastData() {
        PublishContentTipBean tipData = TipDataUtils.getInstance().getData();
        if (null == tipData) {
            return;
        }
        // Without loaded icons there is nothing to match the saved type against.
        int iconSize = mSelectItemAdapter.getItemCount();
        if (iconSize == 0) {
            return;
        }
        //取消默认选中项
        mSelectItemAdapter.getItem(0).setCheck(false);
        IconBean tipDataIconBean = tipData.getIconBean();
        String tipDataIconBeanValue = tipDataIconBean.getValue();
        IconBean iconBean;
        boolean matched = false;
        for (int index = 0; index < iconSize; index++) {
            iconBean = mSelectItemAdapter.getItem(index);
            // The saved type is found by value, and the first matching item becomes the selection.
            if (iconBean.getValue().equals(tipDataIconBeanValue)) {
                mSelectedPosition = index;
                matched = true;
                iconBean.setCheck(true);
                mSelectItemAdapter.notifyItemChanged(index);
                setSubDes(iconBean.getLabel());
                break;
            }
        }
        // With no match, item 0 is checked again and mSelectedPosition keeps its earlier value, so
        // the saved intervals and date are applied to that item.
        if (!matched) {
            mSelectItemAdapter.getItem(0).setCheck(true);
        }
        //设置月间隔和日间隔
        mSpinnerMonth.setText(String.format("%s个月", tipData.getIntervalMonth()));
        mSpinnerDay.setText(String.format("%s天", tipData.getIntervalDay()));
        // The saved date also goes into postBean and refreshes the button style through
        // setSpinnerTime.
        setSpinnerTime(tipData.getTime());

        //设置POST数据
        postBean.setTypeValue(mSelectItemAdapter.getItem(mSelectedPosition).getValue());
        // The type value is read back from the adapter so that it always matches the highlighted
        // item.
        postBean.setIntervalMonth(tipData.getIntervalMonth());
        postBean.setIntervalDay(tipData.getIntervalDay());

        //提醒事项文本
        String remindName = tipData.getRemindName();
        if (!TextUtils.isEmpty(remindName)) {
            // The editor is made visible before its text is set, so afterTextChanged shows the
            // saved name as the sub description and stores it as postBean's tip text.
            mTipMatter.setVisibility(View.VISIBLE);
            mTipMatter.setText(remindName);
            postBean.setOtherType(true);
        }
    }

    /**
     * 切换到一个新的ICON ITEM
     *
     * @param iconBean 当前被点中的ICONBEAN
     */
    private void switchIconItemRemindSpace(IconBean iconBean) {
        // The interval values are shown with a unit suffix; for example, month "3" and day "15"
        // display as "3个月" and "15天".
        mSpinnerMonth.setText(String.format("%s个月", iconBean.getRemindIntervalMonth()));
        mSpinnerDay.setText(String.format("%s天", iconBean.getRemindIntervalDay()));
    }

    /**
     * 更改底部的文案
     *
     * @param label 要展示的样式
     */
    private void setSubDes(String label) {
        // The label is wrapped in parentheses; for example, "Bath" shows as "(Bath)".
        mSubDes.setText(String.format("(%s)", label));
    }

    /**
     * 判断是否该显示提醒事项的编辑框
     *
     * @param value 当前选中的value
     * @return 是否该显示
     */
    private boolean isShowTipMatter(String value) {
        // Only the type whose value is "0" takes user-typed text.
        return "0".equals(value);
    }

    /**
     * 根据是否其他选项来切换提醒事项编辑框
     *
     * @param show 是否该显示提醒事项编辑框
     */
    private void switchTipMatter(boolean show) {
        mTipMatter.setVisibility(show ? View.VISIBLE : View.GONE);
        // Clearing the text runs afterTextChanged, which empties postBean's tip text and, when the
        // editor is shown, replaces the sub description with "(其他)".
        mTipMatter.setText("");
        // The otherType flag follows the editor's visibility.
        postBean.setOtherType(show);
    }


    /**
     * 将回调ICOn点击更改POST数据
     *
     * @param iconBean 点击对象
     */
    private void savePostBeanByIconBean(IconBean iconBean) {
        // Intervals are reset to the selected type's defaults, so earlier dialog choices are
        // discarded on each switch.
        postBean.setTypeValue(iconBean.getValue());
        postBean.setIntervalMonth(iconBean.getRemindIntervalMonth());
        postBean.setIntervalDay(iconBean.getRemindIntervalDay());
    }

    /**
     * 设置上次购买时间
     *
     * @param time 时间
     */
    private void setSpinnerTime(String time) {
        String des;
        // The time is parsed as yyyy-MM-dd; if it is today, the label is "今天".
        if (TimeUtils.isCurrentDay(DateUtils.getStringDateToLong(time, "yyyy-MM-dd"))) {
            des = "今天";
        } else {
            // Splits the time on "-" into year, month and day numbers; the year is omitted from
            // the label when it is the current year.
            int[] data = DateUtils.parseDateByString(time, "-");
            if (DateUtils.isThisYear(data[0])) {
                des = String.format("%s月%s日", data[1], data[2]);
            } else {
                des = String.format("%s年%s月%s日", data[0], data[1], data[2]);
            }
        }
        // The raw date string, not the label, is what gets stored in postBean.
        mSpinnerTime.setText(des);
        //保存POST数据
        postBean.setLastTime(time);
        //更改提交按钮的样式
        mAddBtn.changeButtonStyle(postBean.isPost());
    }

    /**
     * 短信布局被点击，进入短信页面
     *
     * @param view 当前布局
     */
    public void smsLayoutClickEvent(View view) {
        // The tag stays empty until bindData runs, so earlier clicks are ignored.
        Object tag = view.getTag();
        if (tag instanceof EpetTargetBean) {
            EpetTargetBean targetBean = (EpetTargetBean) tag;
            String mode = targetBean.getMode();
            JSONObject param = targetBean.getParam();
            HashMap<String, String> params = new HashMap<>();
            // The target's JSON params are copied as strings into the map passed to the router.
            if (!param.isEmpty()) {
                Set<String> keySet = param.keySet();
                for (String key : keySet) {
                    params.put(key, param.getString(key));
                }
            }
            EpetRouter.goPage(this, mode, 0, params);
        }
    }

    /**
     * 上次购买按钮被点击
     *
     * @param view 当前点击view
     */
    public void lastTimeClickEvent(View view) {
        // The dialog opens on the stored last date, and the current time is passed as its last
        // argument.
        DateDialog dialog = new DateDialog(view.getContext(), postBean.getLastTime(), 0L, System.currentTimeMillis());
        dialog.setOnDatePickedListener((year, month, day, showAll) -> {
            // The picked parts are joined with "-" without zero padding before being shown and
            // stored.
            String value = year + "-" + month + "-" + day;
            setSpinnerTime(value);
        });
        dialog.show();
    }

    /**
     * 提醒间隔月content被点击
     *
     * @param view 当前点击view
     */
    public void intervalMouthCLickEvent(View view) {
        showIntervalDialog(view, true);
    }

    /**
     * 提醒间隔日content被点击
     *
     * @param view 当前点击view
     */
    public void intervalDayCLickEvent(View view) {
        showIntervalDialog(view, false);
    }

    /**
     * 添加按钮被点击
     *
     * @param view 当前点击的view
     */
    public void addClickEvent(View view) {
        // Clicks are ignored until postBean reports that it is ready to post.
        if (!postBean.isPost()) {
            return;
        }
        //获取点中的ICONBEAN对象
        IconBean iconBean = mSelectItemAdapter.getItem(mSelectedPosition);

        PublishContentTipBean tipBean = new PublishContentTipBean();
        tipBean.setIconBean(iconBean);
        tipBean.setIntervalMonth(postBean.getIntervalMonth());
        tipBean.setIntervalDay(postBean.getIntervalDay());
        tipBean.setTime(postBean.getLastTime());

        String tipMatter = postBean.getTipMatter();
        tipBean.setRemindName(tipMatter);
        //如果有手动显示的文本
        if (!TextUtils.isEmpty(tipMatter)) {
            // The custom text replaces the label on the adapter's own item, so the returned icon
            // carries the user's name.
            iconBean.setLabel(tipMatter);
        }
        // The reminder is kept in TipDataUtils so that showLastData can restore it the next time
        // the page opens.
        TipDataUtils.getInstance().bindData(tipBean);

        Intent intent = new Intent();
        intent.putExtra("tip", tipBean);
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * 显示时间间隔的弹出框
     *
     * @param view    容器view
     * @param isMouth 是否月份
     */
    private void showIntervalDialog(View view, boolean isMouth) {
        IntervalDialog dialog = new IntervalDialog(view.getContext());
        ArrayList<IntervalBean> info;
        if (isMouth) {
            // The stored interval string must be an integer, or Integer.parseInt throws
            // NumberFormatException.
            info = IntervalDataUtils.getIntervalMouths(Integer.parseInt(postBean.getIntervalMonth()));
        } else {
            info = IntervalDataUtils.getIntervalDays(Integer.parseInt(postBean.getIntervalDay()));
        }
        // The dialog focuses the first checked entry, or entry 0 if none is checked.
        int focus = 0;
        for (int index = 0, size = info.size(); index < size; index++) {
            IntervalBean bean = info.get(index);
            if (bean.isChecked()) {
                focus = index;
                break;
            }
        }
        ArrayList<IntervalBean> finalInfo = info;
        dialog.bindData(info, focus, position -> {
            IntervalBean selectedBean = finalInfo.get(position);
            String value = selectedBean.getValue();
            String label = selectedBean.getLabel();
            if (isMouth) {
                // The option's value is stored for posting, while its label is shown on the
                // spinner.
                postBean.setIntervalMonth(value);
                mSpinnerMonth.setText(label);
            } else {
                postBean.setIntervalDay(value);
                mSpinnerDay.setText(label);
            }
            mAddBtn.changeButtonStyle(postBean.isPost());
        });
        dialog.show();
    }

    //region   Implements TextWatcher

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        // The sub description follows the typed text only while the editor is shown, and empty
        // text shows "(其他)".
        if (mTipMatter.getVisibility() == View.VISIBLE) {
            setSubDes(TextUtils.isEmpty(text) ? "其他" : text);
        }
        // The text is stored even when the editor is hidden.
        postBean.setTipMatter(text);
        mAddBtn.changeButtonStyle(postBean.isPost());
    }
    //endregion

    //region onActivityResult
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are used, and the new SMS count is read from the "sms_num"
        // extra.
        if (resultCode != RESULT_OK) {
            return;
        }
        String newValue = data.getStringExtra("sms_num");
        mSmsNum.setTextGone(newValue);
    }
    //endregion

    //region 半透明
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The same exit animation is applied in finish() and again in onDestroy().
        overridePendingTransition(0, com.allavio.mall.common.R.anim.resource_translate_out_to_bottom_duration_300);
    }

    @Override
    public boolean isTranslucentBackGround() {
        // Opts into the base activity's translucent background.
        return true;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, com.allavio.mall.common.R.anim.resource_translate_out_to_bottom_duration_300);
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }
    //endregion
}
