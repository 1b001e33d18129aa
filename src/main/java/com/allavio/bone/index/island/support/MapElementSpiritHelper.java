/*
 * Places gold-beast views into precomputed slots of an IMapGroup. resetSpiritIndex draws a
 * distinct random subset of slot indices from each coordinate group, and formatSpiritData compares
 * incoming beasts with mLocalSpiritMap, removing views whose id is gone and giving new beasts the
 * unused slots. mLocalSpiritMap is written only by addSpirit, removeSpirit and removeAllSpirit, so
 * it reflects the map only if those are called as views are added and removed.
 */
package com.allavio.bone.index.island.support;

import androidx.annotation.NonNull;

import com.allavio.bone.index.island.bean.IslandElementBean;
import com.allavio.bone.index.island.interfase.IMapGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class MapElementSpiritHelper {

    private final IMapGroup mMapGroup;
    protected final Random mRandom;

    //存放的是所有吐金兽位置的下标
    private final List<Integer> mSpiritIndex;

    //放到地图中的吐金兽
    private final HashMap<String, Integer> mLocalSpiritMap;

    public MapElementSpiritHelper(IMapGroup group) {
        mMapGroup = group;
        mRandom = new Random();
        mSpiritIndex = new ArrayList<>();
        mLocalSpiritMap = new HashMap<>();
    }

    /**
     * 格式化吐金兽进行显示
     *
     * @param data 吐金兽数据
     */
    public void formatSpiritData(List<IslandElementBean> data) {
        // Slots are computed on the first call and reused until resetSpiritIndex runs again; if
        // every group yields no slots this repeats on each call.
        if (mSpiritIndex.isEmpty()) {
            //说明是首次进入进行设置
            resetSpiritIndex();
        }
        //分发吐金兽到布局中
        final int indexSize = mSpiritIndex.size();
        final int dataSize = data == null ? 0 : data.size();
        if (dataSize == 0) {
            //当前数据为空，那么直接删除所有的，然后返回即可
            mMapGroup.removeAllSpirit();
            return;
        }
        //数据个数
        final int size = Math.min(indexSize, dataSize);
        // Fresh placement: beasts take slots in list order, and beasts beyond the slot count are
        // not shown.
        if (mLocalSpiritMap.isEmpty()) {
            //說明本地没有增加吐金兽，那么开始进行写入
            mMapGroup.removeAllSpirit();
            for (int i = 0; i < size; i++) {
                mMapGroup.addSpiritView(data.get(i), mSpiritIndex.get(i));
            }
            return;
        }
        //走到这里说明本地有相关的吐金兽数据
        final HashMap<String, IslandElementBean> idMap = new HashMap<>(dataSize);
        for (IslandElementBean item : data) {
            idMap.put(item.getId(), item);
        }
        // Starts with every slot; slots of beasts still present are removed, leaving free ones.
        // Example: local {A→3, B→7}, data [A, C], slots [3, 7, 9]: A leaves data and slot 3 leaves
        // positions, B's view is removed, and C gets slot 7.
        final List<Integer> positions = new ArrayList<>(mSpiritIndex);
        //需要删除的数据以及将吐金兽添加到展示地图中的数组
        final List<String> removeList = new ArrayList<>();
        //先将现有的与服务器返回的进行对比，
        // 1、如果本地有，远程没有，那么加入到删除列表中，进行删除，
        // 2、如果本地没有，但是远程返回了，那么作为新数据增加
        for (String id : mLocalSpiritMap.keySet()) {
            if (idMap.containsKey(id)) {
                // Matched entries are removed from the caller's own list, so afterwards it holds
                // only beasts not already on the map.
                data.remove(idMap.get(id));
                // The argument is an Integer, so this removes that slot value, not the element at
                // that index.
                positions.remove(mLocalSpiritMap.get(id));//去掉地图中已经被使用的位置
            } else {
                removeList.add(id);
            }
        }
        //删除视图
        for (String id : removeList) {
            mMapGroup.removeSpirit(id);
        }

        //添加剩余的视图(主要针对的是本次合并后，新添加的视图)
        final int newDataSize = data.size();
        if (newDataSize > 0) {
            // New beasts beyond the number of free slots are not shown.
            final int newAddSize = Math.min(newDataSize, positions.size());
            for (int i = 0; i < newAddSize; i++) {
                mMapGroup.addSpiritView(data.get(i), positions.get(i));
            }
        }

    }

    /**
     * 将吐金兽添加到集合中
     *
     * @param id    吐金兽远程 ID
     * @param index 吐金兽本地索引下标
     */
    public void addSpirit(String id, int index) {
        mLocalSpiritMap.put(id, index);
    }

    public void removeAllSpirit(){
        mLocalSpiritMap.clear();
    }

    /**
     * 移除一个吐金兽信息
     *
     * @param elementId 吐金兽id
     */
    public void removeSpirit(String elementId) {
        mLocalSpiritMap.remove(elementId);
    }

    /**
     * 根据所有吐金兽的属性，重新分配其位置
     */
    public final void resetSpiritIndex() {
        mSpiritIndex.clear();
        final Integer[][] indexPosition = mMapGroup.getSpiritIndex();
        if (indexPosition == null) {
            throw new NullPointerException("请初始化吐金兽位置坐标~");
        }
        //获取吐金兽位置数量
        final int[] indexCount = mMapGroup.getSpiritIndexCount();
        if (indexCount == null) {
            throw new NullPointerException("请初始化吐金兽位置数量~");
        }
        if (indexPosition.length != indexCount.length) {
            throw new NullPointerException("吐金兽位置坐标数组和位置数量有误~");
        }
        // Slots are concatenated group by group, e.g. coordinates {{1,2,3},{4,5}} with counts
        // {2,2} can give [3,1,4,5].
        for (int i = 0, len = indexCount.length; i < len; i++) {
            mSpiritIndex.addAll(getRandomIndex(indexPosition[i], indexCount[i]));
        }
    }

    /**
     * 随机返回目标长度的数组
     * 集合中的元素，不会相同
     *
     * @param target 需要随机的数组
     * @param length 随机的长度
     * @return 返回一个随机的目标数据
     */
    @NonNull
    protected List<Integer> getRandomIndex(Integer[] target, int length) {
        // Empty candidates or a non-positive length give an empty list, a length above the
        // candidate count throws, and equal sizes return the array unshuffled as a fixed-size
        // list.
        final int len = target == null ? 0 : target.length;
        if (len == 0 || length <= 0) {
            //说明没有有效的吐金兽位置
            return new ArrayList<>();
        } else if (len < length) {
            //用于随机的值不够
            throw new IndexOutOfBoundsException("随机值不能 ＞ 用于随机的数组数量~");
        } else if (len == length) {
            //数组长度和真实长度一样，就直接返回数组即可~
            return Arrays.asList(target);
        } else {
            //长度不一致，将开始进行随机
            final List<Integer> result = new ArrayList<>(length);
            // Keeps drawing until enough picks are collected, skipping a value already present;
            // values are compared by unboxed subtraction, so equal numbers count as repeats even
            // as separate Integer objects.
            while (result.size() < length) {
                final int randomIndex = mRandom.nextInt(len);
                final int size = result.size();
                if (size == 0) {
                    result.add(target[randomIndex]);
                } else {
                    boolean repeat = false;
                    for (int i = 0; i < size; i++) {
                        if ((target[randomIndex] - result.get(i)) == 0) {
                            repeat = true;
                            break;
                        }
                    }
                    if (!repeat) {
                        result.add(target[randomIndex]);
                    }
                }
            }
            return result;
        }
    }

}
