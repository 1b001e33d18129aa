/*
 * Lays out a map as a ConstraintLayout split into cells by thin guide views. On construction it
 * checks the grid sizes from the overridable getters, then adds one guide fewer than the cell
 * count on each axis, placed by constraint bias. Guides get a background color only when
 * isDrawGridLine is true. addView_ then turns a cell coordinate into the pair of guide ids, or the
 * parent edge, that bound that cell. The two id arrays are the shared state: guides and child
 * constraints take ids from them by index, so the guides must exist before any child is added.
 */
package com.allavio.bone.index.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.allavio.bone.index.R;
import com.allavio.bone.index.island.bean.MapLocation;
import com.allavio.util.util.number.CalculationUtils;

import java.util.List;

/**
 * 以辅助线划分格子的地图容器，子控件按格子坐标约束在辅助线之间
 */
public abstract class BaseMapGroup extends ConstraintLayout {
    /**
     * Upper bound checked in initViews; 19 cells need 18 guides, which fits within the 20 ids
     * below.
     */
    protected final int VERTICAL_MAX_GRID_SIZE = 19;
    protected final int HORIZONTAL_MAX_GRID_SIZE = 19;
    /**
     * Ids of the full-width, 1-pixel-high guides placed by verticalBias; guide i separates row i
     * from row i+1, so row y lies between ids y-1 and y.
     */
    protected final int[] VERTICAL_GRID_LINE_IDS = new int[]{
            R.id.index_map_vertical_grid_line_1,
            R.id.index_map_vertical_grid_line_2,
            R.id.index_map_vertical_grid_line_3,
            R.id.index_map_vertical_grid_line_4,
            R.id.index_map_vertical_grid_line_5,
            R.id.index_map_vertical_grid_line_6,
            R.id.index_map_vertical_grid_line_7,
            R.id.index_map_vertical_grid_line_8,
            R.id.index_map_vertical_grid_line_9,
            R.id.index_map_vertical_grid_line_10,
            R.id.index_map_vertical_grid_line_11,
            R.id.index_map_vertical_grid_line_12,
            R.id.index_map_vertical_grid_line_13,
            R.id.index_map_vertical_grid_line_14,
            R.id.index_map_vertical_grid_line_15,
            R.id.index_map_vertical_grid_line_16,
            R.id.index_map_vertical_grid_line_17,
            R.id.index_map_vertical_grid_line_18,
            R.id.index_map_vertical_grid_line_19,
            R.id.index_map_vertical_grid_line_20
    };
    /**
     * Ids of the full-height, 1-pixel-wide guides placed by horizontalBias; guide i separates
     * column i from column i+1.
     */
    protected final int[] HORIZONTAL_GRID_LINE_IDS = new int[]{
            R.id.index_map_horizontal_grid_line_1,
            R.id.index_map_horizontal_grid_line_2,
            R.id.index_map_horizontal_grid_line_3,
            R.id.index_map_horizontal_grid_line_4,
            R.id.index_map_horizontal_grid_line_5,
            R.id.index_map_horizontal_grid_line_6,
            R.id.index_map_horizontal_grid_line_7,
            R.id.index_map_horizontal_grid_line_8,
            R.id.index_map_horizontal_grid_line_9,
            R.id.index_map_horizontal_grid_line_10,
            R.id.index_map_horizontal_grid_line_11,
            R.id.index_map_horizontal_grid_line_12,
            R.id.index_map_horizontal_grid_line_13,
            R.id.index_map_horizontal_grid_line_14,
            R.id.index_map_horizontal_grid_line_15,
            R.id.index_map_horizontal_grid_line_16,
            R.id.index_map_horizontal_grid_line_17,
            R.id.index_map_horizontal_grid_line_18,
            R.id.index_map_horizontal_grid_line_19,
            R.id.index_map_horizontal_grid_line_20
    };

    public BaseMapGroup(Context context) {
        super(context);
        // initViews runs inside every constructor, so the size getters and isDrawGridLine are read
        // through subclass overrides before any subclass constructor body runs.
        initViews(context);
    }

    public BaseMapGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public BaseMapGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    protected void initViews(Context context) {
        //判断数据的合法性
        if (getVerticalGridSize() > VERTICAL_MAX_GRID_SIZE || getHorizontalGridSize() > HORIZONTAL_MAX_GRID_SIZE) {
            throw new NumberFormatException(String.format("BaseMapGroup：地图边长最多支持%s个格子！", VERTICAL_MAX_GRID_SIZE));
        } else if (getVerticalGridSize() % 2 == 0 || getHorizontalGridSize() % 2 == 0) {
            throw new IllegalStateException("BaseMapGroup：边长格子数量强制要求为基数！");
        }
        // Guides are added here, before any child, so the ids that addView_ references already
        // belong to views in this layout.
        addVerticalGridLine(getVerticalGridSize());
        addHorizontalGridLine(getHorizontalGridSize());
    }

    /**
     * 获取网格线的颜色
     */
    protected int gridLineColor() {
        // Applied only when isDrawGridLine returns true.
        return Color.parseColor("#1A7FFF00");
    }

    /**
     * 添加垂直辅助线
     *
     * @param verticalGridCount 垂直方向格子个数
     */
    private void addVerticalGridLine(int verticalGridCount) {
        // n cells need n-1 inner guides because the parent edges close the outer cells; for 19
        // cells, i runs from 0 to 17.
        final int lineCount = verticalGridCount - 1;
        // Spacing between guides: 1/n, computed by CalculationUtils.divide at scale 3.
        final float divisionValue = CalculationUtils.divide(1, verticalGridCount, 3);
        final int lineColor = gridLineColor();
        for (int i = 0; i < lineCount; i++) {
            View mView = new View(getContext());
            mView.setId(VERTICAL_GRID_LINE_IDS[i]);
            if (isDrawGridLine()) {
                mView.setBackgroundColor(lineColor);
            }
            // Full width and 1 px high, so this guide marks a row boundary.
            LayoutParams mParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
            mParams.topToTop = LayoutParams.PARENT_ID;
            mParams.bottomToBottom = LayoutParams.PARENT_ID;
            //天算地算人算，千算万算不如xml布局算
            mParams.verticalBias = (i + 1) * divisionValue;
            super.addView(mView, mParams);
        }
    }

    /**
     * 添加水平辅助线
     *
     * @param horizontalGridCount 水平方向格子个数
     */
    private void addHorizontalGridLine(int horizontalGridCount) {
        final int lineCount = horizontalGridCount - 1;
        final float divisionValue = CalculationUtils.divide(1, horizontalGridCount, 3);
        final int lineColor = gridLineColor();
        for (int i = 0; i < lineCount; i++) {
            View mView = new View(getContext());
            mView.setId(HORIZONTAL_GRID_LINE_IDS[i]);
            if (isDrawGridLine()) {
                mView.setBackgroundColor(lineColor);
            }
            // 1 px wide and full height, so this guide marks a column boundary.
            LayoutParams mParams = new LayoutParams(1, LayoutParams.MATCH_PARENT);
            mParams.startToStart = LayoutParams.PARENT_ID;
            mParams.endToEnd = LayoutParams.PARENT_ID;
            //天算地算人算，千算万算不如xml布局算
            mParams.horizontalBias = (i + 1) * divisionValue;
            super.addView(mView, mParams);
        }
    }

    /**
     * 添加显示的子控件
     */
    public final void addView_(View origin, int x, int y, int width, int height) {
        // A child tied on both sides to its bounding guides is centered in its cell at a fixed
        // width and height, or fills the cell when a size is 0 (match constraint).
        LayoutParams params = new LayoutParams(width, height);
        // x selects the column through the horizontal guides and y the row through the vertical
        // ones; both are expected to lie in 0..size-1. For example, x = 5 binds start to
        // HORIZONTAL_GRID_LINE_IDS[4] and end to [5].
        params.startToStart = getHorizontalLineId(x, getHorizontalGridSize())[0];
        params.endToEnd = getHorizontalLineId(x, getHorizontalGridSize())[1];
        params.topToTop = getVerticalLineId(y, getVerticalGridSize())[0];
        params.bottomToBottom = getVerticalLineId(y, getVerticalGridSize())[1];
        super.addView(origin, params);
    }

    /**
     * Only the location's x and y are used.
     */
    public final void addView_(View origin, MapLocation location, int width, int height) {
        addView_(origin, location.getX(), location.getY(), width, height);
    }

    /**
     * 获取子控件的水平属性
     *
     * @param position               位置
     * @param horizontalGridMaxCount 水平方向最大格子个数
     * @return StartToStart与EndToEnd的值
     */
    protected final int[] getHorizontalLineId(int position, int horizontalGridMaxCount) {
        // The first cell starts at the parent edge and the last ends at it; inner cells sit
        // between guides position-1 and position. For 19 columns, position 18 returns guide 17 and
        // PARENT_ID.
        if (position == 0) {
            return new int[]{LayoutParams.PARENT_ID, HORIZONTAL_GRID_LINE_IDS[position]};
        } else if (position == horizontalGridMaxCount - 1) {
            return new int[]{HORIZONTAL_GRID_LINE_IDS[position - 1], LayoutParams.PARENT_ID};
        } else {
            return new int[]{HORIZONTAL_GRID_LINE_IDS[position - 1], HORIZONTAL_GRID_LINE_IDS[position]};
        }
    }

    /**
     * 获取子控件的垂直属性
     *
     * @param position             位置
     * @param verticalGridMaxCount 垂直方向最大格子个数
     * @return TopToTop与BottomToBottom的值
     */
    protected final int[] getVerticalLineId(int position, int verticalGridMaxCount) {
        // Same mapping as getHorizontalLineId, applied to rows, giving the top and bottom anchors.
        if (position == 0) {
            return new int[]{LayoutParams.PARENT_ID, VERTICAL_GRID_LINE_IDS[position]};
        } else if (position == verticalGridMaxCount - 1) {
            return new int[]{VERTICAL_GRID_LINE_IDS[position - 1], LayoutParams.PARENT_ID};
        } else {
            return new int[]{VERTICAL_GRID_LINE_IDS[position - 1], VERTICAL_GRID_LINE_IDS[position]};
        }
    }

    /**
     * 获取地图中心点坐标
     */
    public MapLocation getCenterPosition() {
        // Integer halving of the odd sizes gives the exact middle cell, (9, 9) for a 19×19 grid;
        // the first two arguments are passed as 0.
        return new MapLocation(0, 0, (getHorizontalGridSize() - 1) / 2, (getVerticalGridSize() - 1) / 2);
    }

    /**
     * 移除条目
     */
    public void removeView_(View target) {
        // A null target is ignored.
        if (null != target) {
            super.removeView(target);
        }
    }

    /**
     * 移除一组条目
     */
    public void removeView_(List<? extends View> targetList) {
        // A null or empty list does nothing; otherwise entries are removed in list order.
        if (null != targetList && !targetList.isEmpty()) {
            for (View target : targetList) {
                super.removeView(target);
            }
        }
    }

    /**
     * 获取水平方向的边长
     */
    public int getHorizontalGridSize() {
        // Read at construction and by addView_; an override must return an odd value of at most 19
        // and keep it constant, since the guides are built only once.
        return 19;
    }

    /**
     * 获取垂直方向格子的边长
     */
    public int getVerticalGridSize() {
        return 19;
    }

    /**
     * 是否绘制地图格子线
     */
    protected boolean isDrawGridLine() {
        // Read for each guide during construction; when false the guides stay uncolored but still
        // anchor children.
        return false;
    }

    /**
     * 是否显示格子线上的文字描述
     */
    protected boolean isShowGridInfo() {
        // Off by default; IslandView keeps this default.
        return false;
    }

    /**
     * Off by default; IslandView keeps this default.
     */
    protected boolean isShowElementGrid(){
        return false;
    }
}
