/*
 * Lays out five FallingOresItemView slots in a bottom-aligned row and routes items and pick-ups to
 * them. bindData puts each item in the slot named by its prop index and hides the slots left
 * unused. pickUp forwards a pick-up to every slot whose item has the picked prop id.
 */
package com.allavio.bone.widget.mine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.bone.camp.bean.detail.mine.IPropData;
import com.allavio.bone.camp.bean.mine.OreStackBean;
import com.allavio.bone.camp.bean.mine.PickPropItemBean;
import com.allavio.bone.camp.bean.mine.PropPickUpRefreshBean;
import com.allavio.bone.chat.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 道具掉落布局视图
 */
public class FallingOresView extends LinearLayout {


    /**
     * The order here defines what a prop index means: index 0 is the first id and index 4 is the
     * last.
     */
    private final int[] ORES_ITEM_IDS = new int[]{
            R.id.falling_ores_item_1, R.id.falling_ores_item_2, R.id.falling_ores_item_3,
            R.id.falling_ores_item_4, R.id.falling_ores_item_5
    };

    private final ArrayList<FallingOresItemView> mOresItemViews = new ArrayList<>();

    public FallingOresView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public FallingOresView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FallingOresView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        super.setOrientation(HORIZONTAL);
        super.setGravity(Gravity.BOTTOM);
        LayoutInflater.from(context).inflate(R.layout.chat_view_falling_ores_layout, this, true);
        for (int id : ORES_ITEM_IDS) {
            FallingOresItemView itemView = findViewById(id);
            mOresItemViews.add(itemView);
        }
    }


    /**
     * 绑定道具数据
     *
     * @param list 道具数据集合
     */
    public <T extends IPropData> void bindData(List<T> list) {
        if (null == list || list.isEmpty()) {
            setVisibility(INVISIBLE);
            return;
        }
        setVisibility(VISIBLE);

        final int viewsSize = mOresItemViews.size();

        ArrayList<Integer> boundIndexList = new ArrayList<>();
        for (T item : list) {
            int propIndex = item.getPropIndex();

            // Out-of-range indexes are skipped silently. For example, with items at indexes 0, 3
            // and 7, slots 0 and 3 are bound, 7 is dropped, and slots 1, 2 and 4 are hidden below.
            // Two items with the same index both bind to that slot, and the later one wins.
            if (propIndex < viewsSize && propIndex >= 0) {
                FallingOresItemView itemView = mOresItemViews.get(propIndex);
                itemView.bindData(item);

                boundIndexList.add(propIndex);
            }
        }

        for (int index = 0; index < viewsSize; index++) {
            if (!boundIndexList.contains(index)) {
                mOresItemViews.get(index).setVisibility(INVISIBLE);
            }
        }
    }

    public void pickUp(PropPickUpRefreshBean<OreStackBean> refreshBean) {
        PickPropItemBean item = refreshBean.getPropItem();
        String propId = item.getPropId();
        // Every slot is checked instead of stopping at the first match, so each slot holding that
        // prop id plays its pick-up.
        for (FallingOresItemView itemView : mOresItemViews) {
            if (itemView.compare(propId)) {

                itemView.pickUp(item);
            }
        }
    }

    /**
     * Only the list is emptied; afterwards bindData binds nothing and pickUp matches nothing.
     */
    public void destroy() {
        mOresItemViews.clear();
    }
}
