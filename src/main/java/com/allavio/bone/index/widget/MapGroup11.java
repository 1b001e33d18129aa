/*
 * Builds an 11 by 11 grid map as five square rings of cells around the center cell (5,5) and hands
 * out positions on it for buildings and for randomly scattered spirits. initViews fills the ring
 * lists, joins them into one 120-cell list ordered ring by ring, then turns per-ring building and
 * spirit offsets into indexes into that list by adding the number of cells in the inner rings.
 * Building positions are fixed once built; spirit positions are drawn at random from each ring's
 * allowed offsets and cached until a reload is asked for. The lookups read lists that initViews
 * builds, so they must follow it.
 */
package com.allavio.bone.index.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.allavio.bone.index.island.bean.MapLocation;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 11*11网格地图，网格位置按圈从中心向外排列，每一圈比前一圈多8个格子。
 */
public class MapGroup11 extends BaseMapGroup {
    /**
     * Cells in ring order: indexes 0-7 are ring 1, 8-23 ring 2, 24-47 ring 3, 48-79 ring 4 and
     * 80-119 ring 5; the center cell (5,5) is not included.
     */
    protected List<MapLocation> mLocation;//11*11网格地图位置
    /**
     * Ring N holds 8 times N cells, starting at the corner where both coordinates equal 5 minus N.
     */
    protected List<MapLocation> mLocationRing1;//第一圈的地图位置(0层)
    protected List<MapLocation> mLocationRing2;//第二圈的地图位置(1层)
    protected List<MapLocation> mLocationRing3;//第三圈的地图位置(2层)
    protected List<MapLocation> mLocationRing4;//第四圈的地图位置(3层)
    protected List<MapLocation> mLocationRing5;//第5圈的地图位置(4层)

    /**
     * Filled once in initViews with 48 cells, taking 2, 6, 10, 12 and 18 from rings 1 to 5.
     */
    protected List<MapLocation> mLocationBuilding;//建筑物的11*11网格地图位置
    /**
     * Cached size of mLocationBuilding; 0 also means not yet read, so getBuildLocation recomputes
     * it while it is 0.
     */
    protected int mBuildIndexCount;//建筑物的索引坐标有效值

    /**
     * The same list object is cleared and refilled on reload, so a caller holding it sees the new
     * positions.
     */
    protected List<MapLocation> mLocationSpirit;//精灵的11*11网格地图位置

    /**
     * Refreshed from mLocation.size() on each getLocation call; 120 once initViews has run.
     */
    protected int mLocationCount;//地块格子数

    /**
     * One row per ring, holding global indexes into mLocation after initViews offsets them; row
     * sizes are 6, 10, 14, 20 and 22.
     */
    protected int[][] mSpiritLocationIndex;//精灵地图分布的索引位置

    /**
     * Replaced with a new Random on each getRingRandoms call.
     */
    private Random mRandom;//生成随机数

    /**
     * 格式化一层的房屋摆放位置的索引
     *
     * @param buildings 保存位置对象的列表
     * @param indexes   该层内的位置索引
     * @param layer     所在的层的索引( 从中心往外圈，从0开始)
     */
    private void formatBuildIndex(List<MapLocation> buildings, int[] indexes, int layer) {
        // Indexes that fall outside mLocation are skipped, so the list can end up shorter than the
        // index table.
        for (int index : indexes) {
            //循环后面层时，需要累计前面层的最后一个位置的索引
            int ring_end_index = (layer + 1) * layer / 2 * 8;//等差数列 (n+1)n/2=(1+n)n/2
            // getLocation reads mLocation, so initViews must build that list before this method
            // runs.
            MapLocation location = getLocation(index + ring_end_index);
            if (location != null) {
                buildings.add(location);
            }
        }
    }

    /**
     * 格式化一圈精灵可摆放的位置索引
     *
     * @param indexes    要填充的数组列表
     * @param frameIndex 要填充的内容列表
     * @param layer      当前填充的层索引（从中心层向外扩散，从0开始）
     */
    private void formatSpiritIndex(int[][] indexes, int[] frameIndex, int layer) {
        // j advances in step with the loop, so each offset is overwritten by its global index at
        // its own position.
        int j = 0;
        // frameIndex is the same array as indexes[layer] in each call from initViews; the enhanced
        // for reads an element before it is overwritten, so the conversion in place works, but a
        // second call on one row would add the offset twice.
        for (int i : frameIndex) {
            //累计前面层的最后一个位置的索引
            int ring_end_index = (layer + 1) * layer / 2 * 8;//等差数列 (n+1)n/2=(1+n)n/2
            // Example: layer 1, offset 4 becomes 4+8 = 12, ring 2 cell 4 at (7,3).
            indexes[layer][j++] = i + ring_end_index;
        }
    }

    public MapGroup11(Context context){
        super(context);
    }

    public MapGroup11(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapGroup11(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public MapLocation getCenterPosition() {
        // Arguments follow the ring lists' order: position index, ring, then the two grid
        // coordinates; the center is ring 0 at (5,5) and has no entry in mLocation.
        return new MapLocation(0,0,5,5);
    }

    @Override
    public int getHorizontalGridSize() {
        // Both sizes are 11 because ring 5 reaches coordinates 0 and 10.
        return 11;
    }

    @Override
    public int getVerticalGridSize() {
        return 11;
    }


    @Override
    protected void initViews(Context context) {
        // The base class setup runs before any ring is built.
        super.initViews(context);
        initRing1();
        initRing2();
        initRing3();
        initRing4();
        initRing5();
        // Capacity 121 covers the whole grid, but only the 120 ring cells go in; the order of the
        // addAll calls fixes the global index ranges that the offset formula in formatBuildIndex
        // and formatSpiritIndex relies on.
        mLocation = new ArrayList<>(11*11);

        mLocation.addAll(mLocationRing1);//8个网格点
        mLocation.addAll(mLocationRing2);//16个网格点
        mLocation.addAll(mLocationRing3);//24个网格点
        mLocation.addAll(mLocationRing4);//32个网格点
        mLocation.addAll(mLocationRing5);//40个网格点，共计120个网格点

        mLocationCount = mLocation.size();
        // Building offsets within each ring, not global indexes; each value must stay below that
        // ring's size (8, 16, 24, 32, 40) to land in the same ring.
        int[][] indexes = {
                {0, 4},//第一层
                {0, 3, 5, 8, 10, 13},//第二层
                {0, 2, 5, 7, 9, 12, 14, 16, 18, 21},//第三层
                {2, 4, 7, 9, 11, 13, 16, 20, 22, 24, 27, 30},//第四层
                {0, 2, 4, 6, 9, 11, 13, 15, 18, 20, 22, 24, 26, 28, 30, 32, 35, 38}//第五层
        };

        // Built only after mLocation is complete, since formatBuildIndex looks cells up through
        // getLocation.
        mLocationBuilding = new ArrayList<>();
        formatBuildIndex(mLocationBuilding, indexes[0], 0);
        formatBuildIndex(mLocationBuilding, indexes[1], 1);
        formatBuildIndex(mLocationBuilding, indexes[2], 2);
        formatBuildIndex(mLocationBuilding, indexes[3], 3);
        formatBuildIndex(mLocationBuilding, indexes[4], 4);

        // Spirit offsets per ring; each row must hold at least as many entries as mSpiritCounts
        // asks for that ring (6 for 2, 10 for 6, 14 for 10, 20 for 12, 22 for 20), or
        // getRingRandoms never finishes.
        int[][] indexSpirit = {
                {1, 2, 3, 5, 6, 7},//第一层
                {1, 2, 4, 6, 7, 9, 11, 12, 14, 15},//第二层
                {1, 3, 4, 6, 8, 10, 11, 13, 15, 17, 19, 20, 22, 23},//第三层
                {0, 1, 3, 5, 6, 8, 10, 12, 14, 15, 17, 18, 19, 21, 23, 25, 26, 28, 29, 31},//第四层
                {1, 3, 5, 7, 8, 10, 12, 14, 16, 17, 19, 21, 23, 25, 27, 29, 31, 33, 34, 36, 37, 39}//第五层
        };
        // Each call rewrites its row in place from ring offsets to global indexes: row 0 keeps its
        // values, and row 4 entry 1 becomes 1+80 = 81.
        formatSpiritIndex(indexSpirit, indexSpirit[0], 0);
        formatSpiritIndex(indexSpirit, indexSpirit[1], 1);
        formatSpiritIndex(indexSpirit, indexSpirit[2], 2);
        formatSpiritIndex(indexSpirit, indexSpirit[3], 3);
        formatSpiritIndex(indexSpirit, indexSpirit[4], 4);
        mSpiritLocationIndex = indexSpirit;
        // Left empty so the first getSpiritLocation call generates positions.
        mLocationSpirit = new ArrayList<>();
    }

    /**
     * 获取房屋摆放位置的长度
     */
    public final int getBuildIndexCount() {
        // Recomputed on each call, which also refreshes the cache read by getBuildLocation; 0
        // before initViews or when the list is empty.
        mBuildIndexCount = mLocationBuilding == null ? 0 : mLocationBuilding.size();
        return mBuildIndexCount;
    }

    /**
     * 获取指定索引的房屋摆放位置
     *
     * @param index 从0开始
     */
    public final MapLocation getBuildLocation(int index) {
        // Fills the cached count lazily; a count still 0 afterwards means there are no building
        // cells, so null is returned.
        if (mBuildIndexCount == 0) {
            mBuildIndexCount = mLocationBuilding == null ? 0 : mLocationBuilding.size();
        }
        if (mBuildIndexCount == 0) {
            return null;
        }
        // Out-of-range indexes give null instead of throwing; with the table in initViews the
        // valid range is 0 to 47.
        if (index < 0 || index >= mBuildIndexCount) {
            return null;
        }
        return mLocationBuilding.get(index);
    }

    /**
     * 获取指定索引的网格地图位置
     *
     * @param index 从0开始
     */
    public final MapLocation getLocation(int index) {
        // Requires initViews to have run, since mLocation is read directly.
        mLocationCount = mLocation.size();
        if (index < 0 || index >= mLocationCount) {
            return null;
        }
        return mLocation.get(index);
    }

    /**
     * 以中心点为锚，向外扩了第一层，这个内环地块点为8个
     */
    protected void initRing1() {
        // 第一层网格集合
        mLocationRing1 = new ArrayList<>(8);
        // Cells carry ring 1 while list positions start at 0; the walk starts at corner (4,4),
        // raises the first coordinate to (6,4), raises the second to (6,6), lowers the first to
        // (4,6) and lowers the second to (4,5).
        final int ring = 1;
        //第一层，位索引为0
        mLocationRing1.add(new MapLocation(0,ring,4, 4));
        //对应的位索引为1
        mLocationRing1.add(new MapLocation(1,ring,5, 4));
        //对应的位索引为2
        mLocationRing1.add(new MapLocation(2,ring,6, 4));
        //对应的位索引为3
        mLocationRing1.add(new MapLocation(3,ring,6, 5));
        //对应的位索引为4
        mLocationRing1.add(new MapLocation(4,ring,6, 6));
        //对应的位索引为5
        mLocationRing1.add(new MapLocation(5,ring,5, 6));
        //对应的位索引为6
        mLocationRing1.add(new MapLocation(6,ring,4, 6));
        //对应的位索引为7
        mLocationRing1.add(new MapLocation(7,ring,4, 5));
    }

    /**
     * 初始化圈层2的位置，集合共有16个位置索引
     */
    protected void initRing2() {
        //第二层的网格数据16格位置
        mLocationRing2 = new ArrayList<>(16);
        // Same walk one cell further out: from (3,3) through (7,3), (7,7) and (3,7), ending at
        // (3,4).
        final int ring = 2;
        //第二层，位索引为0,后面以此类推
        mLocationRing2.add(new MapLocation(0,ring,3, 3));
        mLocationRing2.add(new MapLocation(1,ring,4, 3));
        mLocationRing2.add(new MapLocation(2,ring,5, 3));
        mLocationRing2.add(new MapLocation(3,ring,6, 3));
        mLocationRing2.add(new MapLocation(4,ring,7, 3));
        mLocationRing2.add(new MapLocation(5,ring,7, 4));
        mLocationRing2.add(new MapLocation(6,ring,7, 5));
        mLocationRing2.add(new MapLocation(7,ring,7, 6));
        mLocationRing2.add(new MapLocation(8,ring,7, 7));
        mLocationRing2.add(new MapLocation(9,ring,6, 7));
        mLocationRing2.add(new MapLocation(10,ring,5, 7));
        mLocationRing2.add(new MapLocation(11,ring,4, 7));
        mLocationRing2.add(new MapLocation(12,ring,3, 7));
        mLocationRing2.add(new MapLocation(13,ring,3, 6));
        //对应的位索引为14
        mLocationRing2.add(new MapLocation(14,ring,3, 5));
        //对应的位索引为15
        mLocationRing2.add(new MapLocation(15,ring,3, 4));
    }

    /**
     * 初始化圈层3的位置，集合共有24个位置索引
     */
    protected void initRing3() {
        //第三层的网格数据24格位置
        mLocationRing3 = new ArrayList<>(24);
        // From (2,2) through (8,2), (8,8) and (2,8) to (2,3); this ring takes global indexes 24 to
        // 47.
        final int ring = 3;
        //第三层，位索引为0
        mLocationRing3.add(new MapLocation(0,ring,2, 2));
        mLocationRing3.add(new MapLocation(1,ring,3, 2));
        mLocationRing3.add(new MapLocation(2,ring,4, 2));
        mLocationRing3.add(new MapLocation(3,ring,5, 2));
        mLocationRing3.add(new MapLocation(4,ring,6, 2));
        mLocationRing3.add(new MapLocation(5,ring,7, 2));
        mLocationRing3.add(new MapLocation(6,ring,8, 2));
        mLocationRing3.add(new MapLocation(7,ring,8, 3));
        mLocationRing3.add(new MapLocation(8,ring,8, 4));
        mLocationRing3.add(new MapLocation(9,ring,8, 5));
        mLocationRing3.add(new MapLocation(10,ring,8, 6));
        mLocationRing3.add(new MapLocation(11,ring,8, 7));
        mLocationRing3.add(new MapLocation(12,ring,8, 8));
        mLocationRing3.add(new MapLocation(13,ring,7, 8));
        mLocationRing3.add(new MapLocation(14,ring,6, 8));
        mLocationRing3.add(new MapLocation(15,ring,5, 8));
        mLocationRing3.add(new MapLocation(16,ring,4, 8));
        mLocationRing3.add(new MapLocation(17,ring,3, 8));
        mLocationRing3.add(new MapLocation(18,ring,2, 8));
        mLocationRing3.add(new MapLocation(19,ring,2, 7));
        mLocationRing3.add(new MapLocation(20,ring,2, 6));
        mLocationRing3.add(new MapLocation(21,ring,2, 5));
        mLocationRing3.add(new MapLocation(22,ring,2, 4));
        //对应的位索引为23
        mLocationRing3.add(new MapLocation(23,ring,2, 3));
    }

    /**
     * 初始化圈层4的位置，集合共有32个位置索引
     */
    protected void initRing4() {
        //第四层的网格数据32格位置
        mLocationRing4 = new ArrayList<>(32);
        // From (1,1) through (9,1), (9,9) and (1,9) to (1,2); global indexes 48 to 79.
        final int ring = 4;
        //第四层，位索引为0
        mLocationRing4.add(new MapLocation(0,ring,1, 1));
        mLocationRing4.add(new MapLocation(1,ring,2, 1));
        mLocationRing4.add(new MapLocation(2,ring,3, 1));
        mLocationRing4.add(new MapLocation(3,ring,4, 1));
        mLocationRing4.add(new MapLocation(4,ring,5, 1));
        mLocationRing4.add(new MapLocation(5,ring,6, 1));
        mLocationRing4.add(new MapLocation(6,ring,7, 1));
        mLocationRing4.add(new MapLocation(7,ring,8, 1));
        mLocationRing4.add(new MapLocation(8,ring,9, 1));
        mLocationRing4.add(new MapLocation(9,ring,9, 2));
        mLocationRing4.add(new MapLocation(10,ring,9, 3));
        mLocationRing4.add(new MapLocation(11,ring,9, 4));
        mLocationRing4.add(new MapLocation(12,ring,9, 5));
        mLocationRing4.add(new MapLocation(13,ring,9, 6));
        mLocationRing4.add(new MapLocation(14,ring,9, 7));
        mLocationRing4.add(new MapLocation(15,ring,9, 8));
        mLocationRing4.add(new MapLocation(16,ring,9, 9));
        mLocationRing4.add(new MapLocation(17,ring,8, 9));
        mLocationRing4.add(new MapLocation(18,ring,7, 9));
        mLocationRing4.add(new MapLocation(19,ring,6, 9));
        mLocationRing4.add(new MapLocation(20,ring,5, 9));
        mLocationRing4.add(new MapLocation(21,ring,4, 9));
        mLocationRing4.add(new MapLocation(22,ring,3, 9));
        mLocationRing4.add(new MapLocation(23,ring,2, 9));
        mLocationRing4.add(new MapLocation(24,ring,1, 9));
        mLocationRing4.add(new MapLocation(25,ring,1, 8));
        mLocationRing4.add(new MapLocation(26,ring,1, 7));
        mLocationRing4.add(new MapLocation(27,ring,1, 6));
        mLocationRing4.add(new MapLocation(28,ring,1, 5));
        mLocationRing4.add(new MapLocation(29,ring,1, 4));
        mLocationRing4.add(new MapLocation(30,ring,1, 3));
        //对应的位索引为31
        mLocationRing4.add(new MapLocation(31,ring,1, 2));
    }

    /**
     * 初始化圈层5的位置，集合共有40个位置索引
     */
    protected void initRing5() {
        //第五层的网格数据40格位置
        mLocationRing5 = new ArrayList<>(40);
        // The grid border, from (0,0) through (10,0), (10,10) and (0,10) to (0,1); global indexes
        // 80 to 119.
        final int ring = 5;
        //第五层，位索引为0
        mLocationRing5.add(new MapLocation(0,ring,0, 0));
        mLocationRing5.add(new MapLocation(1,ring,1, 0));
        mLocationRing5.add(new MapLocation(2,ring,2, 0));
        mLocationRing5.add(new MapLocation(3,ring,3, 0));
        mLocationRing5.add(new MapLocation(4,ring,4, 0));
        mLocationRing5.add(new MapLocation(5,ring,5, 0));
        mLocationRing5.add(new MapLocation(6,ring,6, 0));
        mLocationRing5.add(new MapLocation(7,ring,7, 0));
        mLocationRing5.add(new MapLocation(8,ring,8, 0));
        mLocationRing5.add(new MapLocation(9,ring,9, 0));
        mLocationRing5.add(new MapLocation(10,ring,10, 0));
        mLocationRing5.add(new MapLocation(11,ring,10, 1));
        mLocationRing5.add(new MapLocation(12,ring,10, 2));
        mLocationRing5.add(new MapLocation(13,ring,10, 3));
        mLocationRing5.add(new MapLocation(14,ring,10, 4));
        mLocationRing5.add(new MapLocation(15,ring,10, 5));
        mLocationRing5.add(new MapLocation(16,ring,10, 6));
        mLocationRing5.add(new MapLocation(17,ring,10, 7));
        mLocationRing5.add(new MapLocation(18,ring,10, 8));
        mLocationRing5.add(new MapLocation(19,ring,10, 9));
        mLocationRing5.add(new MapLocation(20,ring,10, 10));
        mLocationRing5.add(new MapLocation(21,ring,9, 10));
        mLocationRing5.add(new MapLocation(22,ring,8, 10));
        mLocationRing5.add(new MapLocation(23,ring,7, 10));
        mLocationRing5.add(new MapLocation(24,ring,6, 10));
        mLocationRing5.add(new MapLocation(25,ring,5, 10));
        mLocationRing5.add(new MapLocation(26,ring,4, 10));
        mLocationRing5.add(new MapLocation(27,ring,3, 10));
        mLocationRing5.add(new MapLocation(28,ring,2, 10));
        mLocationRing5.add(new MapLocation(29,ring,1, 10));
        mLocationRing5.add(new MapLocation(30,ring,0, 10));
        mLocationRing5.add(new MapLocation(31,ring,0, 9));
        mLocationRing5.add(new MapLocation(32,ring,0, 8));
        mLocationRing5.add(new MapLocation(33,ring,0, 7));
        mLocationRing5.add(new MapLocation(34,ring,0, 6));
        mLocationRing5.add(new MapLocation(35,ring,0, 5));
        mLocationRing5.add(new MapLocation(36,ring,0, 4));
        mLocationRing5.add(new MapLocation(37,ring,0, 3));
        mLocationRing5.add(new MapLocation(38,ring,0, 2));
        //对应的位索引为39
        mLocationRing5.add(new MapLocation(39,ring,0, 1));
    }


    /**
     * The ring getters return the lists themselves, not copies, and each is null until initViews
     * runs.
     */
    public List<MapLocation> getLocationRing1() {
        return mLocationRing1;
    }

    public List<MapLocation> getLocationRing2() {
        return mLocationRing2;
    }

    public List<MapLocation> getLocationRing3() {
        return mLocationRing3;
    }

    public List<MapLocation> getLocationRing4() {
        return mLocationRing4;
    }

    public List<MapLocation> getLocationRing5() {
        return mLocationRing5;
    }
    /**
     * 每层活动精灵的摆放数量
     */
    protected final int[] mSpiritCounts = {2, 6, 10, 12, 20};

    /**
     * 从该层的索引数组中随机选取不重复的位置
     *
     * @param ringIndexes 该层元素的索引位置
     * @param length      该层需要摆放的元素数量
     * @return 选中的位置在ringIndexes中的下标
     */
    protected List<Integer> getRingRandoms(int[] ringIndexes, int length) {
        // The result holds positions within ringIndexes, not the values stored there;
        // addRandomLocation does that second lookup.
        int indexCount = ringIndexes.length;
        List<Integer> result = new ArrayList<>(length);
        mRandom = new Random();
        // Draws repeat until length distinct positions are found, so length must not exceed
        // ringIndexes.length, and draws grow as length nears it, as when picking 20 of 22 in ring
        // 5; a length of 0 returns an empty list.
        while (result.size() < length) {
            int temp = mRandom.nextInt(indexCount);

            // The first draw cannot be a duplicate, so it is added without a check.
            if (result.size() == 0) {
                result.add(temp);
            } else {
                // Linear scan of the positions chosen so far; a repeated draw is dropped and the
                // loop draws again.
                boolean isHas = false;
                for (int i = 0; i < result.size(); i++) {
                    if (temp == result.get(i)) {
                        isHas = true;
                        break;
                    }
                }
                if (!isHas) {
                    result.add(temp);
                }
            }
        }
        return result;
    }


    /**
     * 根据参数动态加载精灵固定位置的不同坐标上，
     *
     * @param reload 是否重新加载
     */
    protected List<MapLocation> getSpiritLocation(boolean reload) {
        //地图精灵位置仅在为空或要求重新加载时生成
        if (mLocationSpirit.isEmpty() || reload) {
            // Cleared in place so any reference returned earlier shows the new set.
            mLocationSpirit.clear();
            // Each ring draws its own count from its own row, so the result holds 50 cells in ring
            // order: 2, 6, 10, 12 and 20.
            List<Integer> ring1Select = getRingRandoms(mSpiritLocationIndex[0], mSpiritCounts[0]);
            addRandomLocation(0, mLocationSpirit, ring1Select);
            List<Integer> ring2Select = getRingRandoms(mSpiritLocationIndex[1], mSpiritCounts[1]);
            addRandomLocation(1, mLocationSpirit, ring2Select);
            List<Integer> ring3Select = getRingRandoms(mSpiritLocationIndex[2], mSpiritCounts[2]);
            addRandomLocation(2, mLocationSpirit, ring3Select);
            List<Integer> ring4Select = getRingRandoms(mSpiritLocationIndex[3], mSpiritCounts[3]);
            addRandomLocation(3, mLocationSpirit, ring4Select);
            List<Integer> ring5Select = getRingRandoms(mSpiritLocationIndex[4], mSpiritCounts[4]);
            addRandomLocation(4, mLocationSpirit, ring5Select);
        }
        // Without reload, repeated calls return the same positions.
        return mLocationSpirit;
    }

    /**
     * 从各层的索引中产生可填充的地图坐标位置
     *
     * @param layer          层索引
     * @param mLocationPoint 要填充的对象
     * @param randoms        要填充所对应的整型索引
     */
    private void addRandomLocation(int layer, List<MapLocation> mLocationPoint, List<Integer> randoms) {
        for (Integer i : randoms) {
            // Example: layer 0, position 2 reads mSpiritLocationIndex[0][2] = 3, ring 1 cell 3 at
            // (6,5).
            int index = mSpiritLocationIndex[layer][i];
            // Uses get rather than getLocation, so an index outside mLocation would throw; the
            // converted tables stay within 0 to 119.
            mLocationPoint.add(mLocation.get(index));
        }
    }
}
