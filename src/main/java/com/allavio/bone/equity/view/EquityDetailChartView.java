/*
 * Draws a price trend line. Callers pass a list of beans: value() gives each point's y coordinate
 * and date() its x-axis label, and each bean is plotted at its list index. initViews sets the look
 * once, with no legend or right axis, horizontal drag without pinch zoom, and x labels read back
 * from mData by index through a formatter. bindData replaces mData and widens the horizontal zoom
 * as the list grows so the line can be scrolled. It then builds one filled data set and can scroll
 * to the newest point.
 */
package com.allavio.bone.equity.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.allavio.bone.equity.R;
import com.allavio.mall.common.util.MLog;
import com.allavio.mall.common.util.service.impl.device.DeviceServiceImpl;
import com.allavio.util.util.ScreenUtils;
import com.allavio.util.util.number.CalculationUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 类的介绍：显示折线图
 */
public class EquityDetailChartView<T extends EquityDetailChartView.IChartBean> extends LineChart {
    /**
     * Backing list that the x-axis formatter reads. bindData replaces its contents, so the labels
     * follow the most recently bound list.
     */
    private final List<T> mData = new ArrayList<>();
    public EquityDetailChartView(Context context) {
        super(context);
        initViews(context);
    }

    public EquityDetailChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public EquityDetailChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context){
        super.setNoDataText("暂无价格走势");
        super.setNoDataTextTypeface(Typeface.DEFAULT);
        super.setNoDataTextColor(ResourcesCompat.getColor(getResources(), R.color.resource_color_text_gray, getContext().getTheme()));
        super.setMinOffset(3f);
        super.setDescription(null);
        setTouchEnabled(true);
        setDrawBorders(false);
        setDragEnabled(true);
        setScaleXEnabled(false);
        setScaleYEnabled(false);
        getViewPortHandler().setMinimumScaleX(1f);
        // Lets the y range be recomputed from the points in view as the user drags, instead of
        // being fixed to the whole data set.
        setAutoScaleMinMaxEnabled(true);
        //不设置图例显示
        mLegend.setForm(Legend.LegendForm.NONE);
        //X轴是否显示网格线
        mXAxis.setDrawGridLines(false);
        mXAxis.setDrawAxisLine(false);
        //X轴边线颜色，透明
        mXAxis.setAxisLineColor(Color.TRANSPARENT);
        mXAxis.setYOffset(10f);
        //是否展示X轴底部单位
        mXAxis.setDrawLabels(true);
        mXAxis.setAvoidFirstLastClipping(true);
        mXAxis.setAxisLineWidth(0f);
        mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        mXAxis.setTextColor(Color.parseColor("#FF999999"));
        mXAxis.setTextSize(9f);
        // Axis values are x positions, and the int cast truncates them, so 1.0 maps to index 1.
        // Positions outside 0..size-1 get an empty label.
        mXAxis.setValueFormatter((value, axis) -> {
            int pos = (int) value;
            if(pos >= 0 && pos < mData.size()){
                return mData.get(pos).date();
            }
            return "";
        });
        //X轴最小值从0开始
        mXAxis.setAxisMinimum(0f);
        //坐标分隔的大小
        mXAxis.setGranularity(1f);
        //设置网格线颜色，透明
        mXAxis.setGridColor(Color.TRANSPARENT);
        // Asks for about three x labels without forcing the exact count, so the library may place
        // a different number.
        mXAxis.setLabelCount(3, false);

        mAxisRight.setEnabled(false);

        //显示Y轴的网格线
        mAxisLeft.setDrawGridLines(true);
        //Y轴网格线颜色
        mAxisLeft.setGridColor(Color.parseColor("#FFD7D7D7"));
        //将Y轴的label绘制到图表里面
        mAxisLeft.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        //禁止显示Y轴线
        mAxisLeft.setDrawAxisLine(false);
        mAxisLeft.setTextColor(Color.parseColor("#FF999999"));
        mAxisLeft.setTextSize(9f);
        mAxisLeft.setmDrawBottomYLabelEntry(false);
        mAxisLeft.setDrawTopYLabelEntry(true);
        // Rounds the axis value to two decimals. For example, 12.346 gives Math.round(1234.6) =
        // 1235, which is then divided by 100 with 2 as the last argument to
        // CalculationUtils.divide.
        mAxisLeft.setValueFormatter((value, axis) -> "" + CalculationUtils.divide(Math.round(value * 100f), 100, 2));
        mAxisLeft.setLabelCount(6, false);
    }

    public void bindData(List<T> beans, boolean isRefresh){
        // Clearing the chart and the list first means an empty list leaves the chart with no data.
        // The no-data text set in initViews then shows instead of the previous line.
        super.clear();
        mData.clear();
        mData.addAll(beans);
        int size = mData.size();
        if(size == 0){
            return;
        }
        // Ends the x range at the last index, so 25 beans give the range 0..24.
        mXAxis.setAxisMaximum(size - 1);
        //数据越多横向放大越多，以便滚动查看
        if(size <= 20){
            getViewPortHandler().getMatrixTouch().postScale(1f, 1f);
        }else if(size < 30){
            getViewPortHandler().getMatrixTouch().postScale(1.5f, 1f);
        }else if(size < 40){
            getViewPortHandler().getMatrixTouch().postScale(2f, 1f);
        }else if(size < 50){
            getViewPortHandler().getMatrixTouch().postScale(2.5f, 1f);
        }else if(size < 60){
            getViewPortHandler().getMatrixTouch().postScale(3f, 1f);
        }else{
            getViewPortHandler().getMatrixTouch().postScale(3.5f, 1f);
        }
        // x is the list index, not a date, which is why the formatter maps it back through mData.
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            entries.add(new Entry(i, mData.get(i).value()));
            MLog.d(String.format("坐标：[%s,%s]", i, mData.get(i).value()));
        }
        LineDataSet dataSet = new LineDataSet(entries, "");
        dataSet.setColor(Color.parseColor("#FFFFA800"));
        dataSet.setCircleColor(Color.parseColor("#FFFFA800"));
        dataSet.setDrawCircleHole(true);
        dataSet.setCircleRadius(3);
        dataSet.setCircleHoleRadius(2);
        dataSet.setCircleHoleColor(Color.WHITE);
        dataSet.setDrawValues(false);
        dataSet.setDrawFilled(true);
        dataSet.setFillDrawable(ContextCompat.getDrawable(getContext(), R.drawable.equity_detail_trend_bg));
        // Wraps the single data set in LineData, and invalidate triggers a redraw with the new
        // points.
        super.setData(new LineData(dataSet));
        super.invalidate();
        // With isRefresh set, the view scrolls so that the last point, index 24 for 25 beans, is
        // visible.
        if(isRefresh){
            super.moveViewToX(size -1);
        }
    }

    private void setDescView(){
        float width = CalculationUtils.divide(DeviceServiceImpl.newInstance().getScreenWidth() - ScreenUtils.dip2px(getContext(), 30.0F), 2, 2);
        int height = ScreenUtils.dip2px(getContext(), 20);
        Description description = new Description();
        description.setText("价格走势");
        description.setTextSize(10f);
        description.setTextColor(Color.parseColor("#ff999999"));
        description.setTextAlign(Paint.Align.CENTER);
        description.setPosition((int) (width / 2.0F), height);
        super.setDescription(description);
    }

    private void setLimitLine(){
        LimitLine line = new LimitLine(12f);
        line.setLineWidth(1f);
        line.setLineColor(Color.RED);
        line.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
        line.setLabel("我是基线，也可以叫我水位线");
        line.enableDashedLine(10f, 10f, 0f);
        mAxisLeft.addLimitLine(line);
    }

    /**
     * Each plotted item implements this. bindData reads value() once per item, and the formatter
     * reads date() whenever labels are drawn.
     */
    public interface IChartBean{
        /**
         * 获取当前折线图的纵坐标
         * @return 如题
         */
        float value();

        /**
         * 获取当前折线图的横坐标
         * @return 如题
         */
        String date();
    }

}
