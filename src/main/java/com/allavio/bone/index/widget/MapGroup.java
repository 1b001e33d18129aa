/*
 * Builds a 19 by 19 grid of MapLocation cells and places building, camp and spirit views onto
 * those cells through the addView_ and removeView_ methods inherited from BaseMapGroup. initViews
 * must run before getLocation or any draw call, because it creates the cell list and the view
 * lists. drawMyBuilding, drawBuilding and the spirit methods record the views they add, so a later
 * redraw or removal takes away only those views. Cell slots for buildings and spirits come from
 * getBuildingIndex and getSpiritIndex, which return null in this class. Spirit placement goes
 * through MapElementSpiritHelper, which is given this group when it is created.
 */
package com.allavio.bone.index.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.allavio.bone.index.island.bean.IslandElementBean;
import com.allavio.bone.index.island.bean.MapLocation;
import com.allavio.bone.index.island.interfase.IMapElementSupport;
import com.allavio.bone.index.island.interfase.IMapGroup;
import com.allavio.bone.index.island.support.MapElementSpiritHelper;
import com.allavio.bone.index.island.view.ElementSpiritView;
import com.allavio.bone.index.island.view.ElementViewBuilding;
import com.allavio.bone.index.island.view.ElementViewCamp;
import com.allavio.bone.index.island.view.ElementViewMyBuilding;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MapGroup extends BaseMapGroup implements IMapGroup {

    /** 设定默认的地图大小：横向、纵向均为19 */
    public static final int GRID_SIZE = 19;

    /**
     * Null until bindMapElementSupport is called; each spirit view added by position receives
     * whatever value it holds at that moment.
     */
    protected IMapElementSupport mMapElementSupport;

    /**
     * Keep the previous own building and camp views so that drawMyBuilding can remove them before
     * drawing again.
     */
    private View myHouseView;
    private View myCampView;
    private View myCpCampView;

    /** 当前地图中最大的摆放元素总数 */
    protected int mLocationCount;

    /** 对应横、纵轴对应的格子 */
    protected List<MapLocation> mLocation;

    /**
     * Track only the views added by drawBuilding and addSpiritView, so clearing these lists never
     * touches debug or own-building views.
     */
    private List<View> mBuildingViews;
    private List<View> mCampViews;
    private List<ElementSpiritView> mSpiritViews;

    private MapElementSpiritHelper mSpiritHelper;

    public MapGroup(Context context) {
        super(context);
    }

    public MapGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bindMapElementSupport(IMapElementSupport mapElementSupport) {
        mMapElementSupport = mapElementSupport;
    }

    public final int getLocationCount() {
        return mLocationCount;
    }

    @Override
    public int getHorizontalGridSize() {
        return GRID_SIZE;
    }

    @Override
    public int getVerticalGridSize() {
        return GRID_SIZE;
    }

    @Override
    public MapLocation getCenterPosition() {
        return getLocation(getCenterIndex());
    }

    /**
     * Fails with NullPointerException until initViews has filled the cells, and the valid range is
     * 0 to mLocationCount - 1, which is 0 to 360. An index is y * 19 + x, so 180 is x = 9, y = 9.
     */
    public MapLocation getLocation(int location) {
        if (null == mLocation || mLocation.isEmpty()) {
            throw new NullPointerException("还未初始化地图！");
        }

        if (location < 0 || location >= mLocationCount) {
            throw new IndexOutOfBoundsException(String.format("索引越界:索引范围只能在 0~%s之间，当前索引：%s", (mLocationCount - 1), location));

        }

        return mLocation.get(location);
    }

    /**
     * 初始化地图格子，并按需添加调试用的格子信息和元素位置标记
     *
     * @param context Context
     */
    @Override
    protected void initViews(Context context) {
        super.initViews(context);
        mSpiritHelper = new MapElementSpiritHelper(this);
        mBuildingViews = new ArrayList<>();
        mCampViews = new ArrayList<>();
        mSpiritViews = new ArrayList<>();

        //先按照每个格子的索引和坐标点来初始化对应的宫格
        mLocationCount = GRID_SIZE * GRID_SIZE;
        mLocation = new ArrayList<>(mLocationCount);

        // Starts at -1 and is incremented before each use, so cells are numbered from 0 row by
        // row, giving index y * 19 + x.
        int position = -1;
        //下标计算，正常情况的格子[19x19]，
        for (int y = 0; y < GRID_SIZE; y++) {  //行
            for (int x = 0; x < GRID_SIZE; x++) {//列
                ++position;
                // 关于当前距离中点的距离
                int distance = Math.max(Math.abs(x - 9), Math.abs(y - 9));
                mLocation.add(new MapLocation(position, distance, x, y));
            }
        }

        // When enabled, every cell is labelled with its MapLocation text.
        if (isShowGridInfo()) {
            for (MapLocation location : mLocation) {
                TextView textView = new TextView(context);
                textView.setText(location.toString());
                textView.setGravity(Gravity.CENTER);
                addView_(textView, location, 0, 0);
            }
        }

        // When enabled, marks each building slot and the camp slot at index - 1, the same offset
        // that drawBuilding uses. It throws if no building array is supplied.
        if (isShowElementGrid()) { // 标记元素地图
            int[] buildingIndex = getBuildingIndex();
            if (null == buildingIndex || buildingIndex.length == 0) {
                throw new NullPointerException("请先初始化建筑的位置数组~");
            }

            for (int index : buildingIndex) {
                TextView buildingTxt = new TextView(getContext());
                buildingTxt.setGravity(Gravity.CENTER);
                buildingTxt.setBackgroundColor(Color.parseColor("#660000FF"));
                buildingTxt.setText(String.format("建筑：%s", index));
                super.addView_(buildingTxt, getLocation(index), 0, 0);

                TextView campTxt = new TextView(getContext());
                campTxt.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                campTxt.setBackgroundColor(Color.parseColor("#66FA8072"));
                campTxt.setText(String.format("营地：%s", index - 1));
                super.addView_(campTxt, getLocation(index - 1), 0, 0);
            }

            Integer[][] spiritIndexArr = getSpiritIndex();
            if (null == spiritIndexArr) {
                throw new NullPointerException("请初始化吐金兽位置坐标~");
            }
            // Spirit groups are flattened, and each cell in each group gets its own label.
            for (Integer[] spiritIndexGroup : spiritIndexArr) {
                for (int spiritIndex : spiritIndexGroup) {
                    TextView spiritTxt = new TextView(getContext());
                    spiritTxt.setGravity(Gravity.START);
                    spiritTxt.setBackgroundColor(Color.parseColor("#66A020F0"));
                    spiritTxt.setText(String.format("吐金兽：%s", spiritIndex));
                    super.addView_(spiritTxt, getLocation(spiritIndex), 0, 0);
                }
            }
        }
    }

    @Override
    public void addDebugView(int location, int color) {
        View view = new View(getContext());
        view.setBackgroundColor(color);
        super.addView_(view, getLocation(location), 100, 100);
    }

    /**
     * Returns null here, and getSpiritIndex and getBuildingIndex do the same. The element-grid
     * marking in initViews, and drawBuilding when given a non-empty list, throw unless an override
     * supplies the arrays.
     */
    @Override
    public int[] getSpiritIndexCount() {
        return null;
    }

    @Override
    public Integer[][] getSpiritIndex() {
        return null;
    }

    public int getCenterIndex() {
        // 地图中心格子的索引：第9行第9列，即 9 * 19 + 9
        return 180;
    }

    protected int[] getBuildingIndex() {
        return null;
    }

    /**
     * Removes the previous own views first, so repeated calls replace the own building instead of
     * stacking copies. The building always goes on the center cell.
     */
    public void drawMyBuilding(IslandElementBean element) {
        super.removeView_(myHouseView);
        super.removeView_(myCampView);
        super.removeView_(myCpCampView);
        myHouseView = addBuildingView(element, getCenterPosition());
        // With center 180, the own camp goes on 179 (x = 8, y = 9), and a partner camp goes one
        // row lower on 180 + 19 = 199 (x = 9, y = 10).
        if (element.hasCp()) {
            myCampView = addCampView(element.getCamp(), getLocation(getCenterIndex() - 1), "my_camp");
            myCpCampView = addCampView(element.getCp().getCamp(), getLocation(getCenterIndex() + MapGroup.GRID_SIZE), "cp_camp");
        } else {
            myCampView = addCampView(element.getCamp(), getLocation(getCenterIndex() - 1), "my_camp");
        }
    }

    /**
     * Clears the views from the last call before checking the input, so a null or empty list
     * simply empties the map of buildings and camps.
     */
    public void drawBuilding(List<IslandElementBean> elementList) {
        super.removeView_(mBuildingViews);
        super.removeView_(mCampViews);
        mBuildingViews.clear();
        mCampViews.clear();

        int size = elementList == null ? 0 : elementList.size();
        if (size == 0) {
            return;
        }
        int[] buildingIndex = getBuildingIndex();
        if (null == buildingIndex || buildingIndex.length == 0) {
            throw new NullPointerException("请先初始化建筑的位置数组~");
        }

        // Elements beyond the available slots are dropped. For example, 12 elements with 8 slots
        // draws only the first 8.
        int showIndex = Math.min(size, buildingIndex.length);
        for (int i = 0; i < showIndex; i++) {
            View view = addBuildingView(elementList.get(i), getLocation(buildingIndex[i]));
            if (null != view) {
                mBuildingViews.add(view);
            }
            // The camp takes the cell one index before the building slot. It is drawn even when
            // the building type produced no view.
            ElementViewCamp campView = addCampView(elementList.get(i).getCamp(), getLocation(buildingIndex[i] - 1), "normal");
            if (null != campView) {
                mCampViews.add(campView);
            }
        }

    }

    /**
     * The element type picks the view class. Any other type adds nothing and returns null, which
     * drawBuilding skips.
     */
    public View addBuildingView(IslandElementBean buildingElement, MapLocation location) {
        if ("building".equals(buildingElement.getElType())) {
            ElementViewBuilding building = new ElementViewBuilding(getContext());
            building.setClipChildren(false);
            building.bindData(buildingElement);
            super.addView_(building, location, 0, 0);
            return building;
        } else if ("building2".equals(buildingElement.getElType())) {
            ElementViewMyBuilding building = new ElementViewMyBuilding(getContext());
            building.setClipChildren(false);
            building.bindData(buildingElement);
            super.addView_(building, location, 0, 0);
            return building;
        }
        return null;
    }

    public ElementViewCamp addCampView(IslandElementBean campElement, MapLocation location, String type) {
        // A null camp element or a non-camp type returns null. The type string (here "my_camp",
        // "cp_camp" or "normal") is passed to bindData.
        if (null != campElement && "camp".equals(campElement.getElType())) {
            ElementViewCamp campView = new ElementViewCamp(getContext());
            campView.bindData(campElement, type);
            super.addView_(campView, location, 0, 0);
            return campView;
        }
        return null;
    }

    /**
     * Does nothing until initViews has created the helper. The helper decides which cells the
     * spirits get.
     */
    public void drawSpirit(List<IslandElementBean> spiritElement) {
        if (null != mSpiritHelper) {
            mSpiritHelper.formatSpiritData(spiritElement);
        }
    }

    @Override
    public void addSpiritView(IslandElementBean spiritElement, int position) {
        // The support object is bound after the view is added to the group.
        ElementSpiritView spiritView = addSpiritView(spiritElement, getLocation(position));
        spiritView.bindElementSpiritSupport(mMapElementSupport);
        mSpiritViews.add(spiritView);
    }

    public ElementSpiritView addSpiritView(IslandElementBean spiritElement, MapLocation location) {
        // Only "gold_beast" elements produce a view. The element id is recorded in the helper
        // together with the cell index.
        if ("gold_beast".equals(spiritElement.getElType())) {
            ElementSpiritView spiritView = new ElementSpiritView(getContext());
            spiritView.bindData(location, spiritElement);
            super.addView_(spiritView, location, 0, 0);
            if (null != mSpiritHelper) {
                mSpiritHelper.addSpirit(spiritElement.getId(), location.getPosition());
            }
            return spiritView;
        }
        return null;
    }

    @Override
    public void removeAllSpirit() {
        // The list and the helper are created in initViews, so these checks cover calls made
        // before it.
        if (null != mSpiritViews) {
            super.removeView_(mSpiritViews);
            mSpiritViews.clear();
        }
        if (null != mSpiritHelper) {
            mSpiritHelper.removeAllSpirit();
        }
    }

    @Override
    public void removeSpirit(String elementId) {
        // The helper is told about the removal before the early return, so it drops the id even
        // when no views are tracked.
        if (null != mSpiritHelper) {
            mSpiritHelper.removeSpirit(elementId);
        }
        if (null == mSpiritViews || mSpiritViews.isEmpty() || TextUtils.isEmpty(elementId)) {
            return;
        }
        // The iterator removes entries during the loop, and every view whose id matches is
        // removed, not only the first.
        Iterator<ElementSpiritView> iterator = mSpiritViews.iterator();
        while (iterator.hasNext()) {
            ElementSpiritView next = iterator.next();
            if (next.getElementId().equals(elementId)) {
                super.removeView_(next);
                iterator.remove();
            }
        }
    }

}
