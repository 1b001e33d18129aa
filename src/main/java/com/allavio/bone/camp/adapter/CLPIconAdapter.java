/*
 * Binds one level-progress icon cell per level bean, sizing and aligning it from the bean's
 * location string and showing at most three icons. A center cell takes the full level width, and
 * start and end cells take half of it. All cells share a fixed height of 52.5dp converted from
 * density. The caller supplies the width in pixels.
 */
package com.allavio.bone.camp.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.allavio.bone.camp.bean.level.CLPIconBean;
import com.allavio.bone.camp.bean.level.CPLevelBean;
import com.allavio.bone.camp.view.level.CLPIconView;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.android.adapter.BaseRecyclerAdapter;
import com.allavio.util.util.ScreenUtils;

import java.util.List;

public class CLPIconAdapter extends BaseRecyclerAdapter<CPLevelBean> {
    /**
     * Pixel width of one full level slot, given by the caller; start and end cells use half of it.
     */
    private final int levelWidth;
    private final int iconHeight;

    @Override
    protected int getLayoutRes() {
        return R.layout.chat_camp_level_progress_icon_item_layout;
    }

    public CLPIconAdapter(Context context, List<CPLevelBean> list, int levelWidth) {
        super(list);
        this.levelWidth = levelWidth;
        // 52.5dp converted once for all cells; at density 2 this is 105 pixels.
        this.iconHeight = ScreenUtils.dip2px(context, 52.5F);
    }

    @Override
    public void bindData(final ViewHolder viewHolder, final View view, final CPLevelBean data, final int position) {
        LinearLayout itemView = view.findViewById(R.id.chat_camp_level_progress_level_icon_item);
        LinearLayout iconView = view.findViewById(R.id.chat_camp_level_progress_level_icon_gravity);
        CLPIconView iconView1 = view.findViewById(R.id.chat_camp_level_progress_level_icon_1);
        CLPIconView iconView2 = view.findViewById(R.id.chat_camp_level_progress_level_icon_2);
        CLPIconView iconView3 = view.findViewById(R.id.chat_camp_level_progress_level_icon_3);
        //根据数据位置配置宽度以及对齐方式
        if ("center".equals(data.location)) {
            // A center cell gets the full width; with levelWidth 300 it is 300 wide, while start
            // and end cells get 150.
            super.setViewSize(itemView, levelWidth, iconHeight);
            itemView.setGravity(Gravity.CENTER | Gravity.BOTTOM);
            iconView.setGravity(Gravity.CENTER | Gravity.BOTTOM);
        } else if ("start".equals(data.location)) {
            // Integer division, so an odd width such as 301 gives 150.
            super.setViewSize(itemView, levelWidth / 2, iconHeight);
            itemView.setGravity(Gravity.START | Gravity.BOTTOM);
            iconView.setGravity(Gravity.START | Gravity.BOTTOM);
        } else if ("end".equals(data.location)) {
            super.setViewSize(itemView, levelWidth / 2, iconHeight);
            itemView.setGravity(Gravity.END | Gravity.BOTTOM);
            iconView.setGravity(Gravity.END | Gravity.BOTTOM);
        }

        // A location other than center, start or end skips sizing and gravity, so a recycled view
        // keeps the size and alignment it had before.
        List<CLPIconBean> icons = data.icons;
        // A null icon list counts as zero; lists longer than three show only the first three
        // entries.
        int iconSize = icons == null ? 0 : icons.size();
        if (iconSize == 0) {
            //没有ICON，隐藏这三个ICON图片
            iconView1.setVisibility(View.GONE);
            iconView2.setVisibility(View.GONE);
            iconView3.setVisibility(View.GONE);
        } else if (iconSize == 1) {
            //只有一个ICON，展示第一个ICON
            iconView1.setVisibility(View.VISIBLE);
            iconView2.setVisibility(View.GONE);
            iconView3.setVisibility(View.GONE);
            // Every branch sets all three visibilities, so a recycled cell never shows an icon
            // left over from another level.
            iconView1.bindData(icons.get(0).text, icons.get(0).image);
        } else if (iconSize == 2) {
            //有两个ICON，展示第1,2个ICON
            iconView1.setVisibility(View.VISIBLE);
            iconView2.setVisibility(View.VISIBLE);
            iconView3.setVisibility(View.GONE);
            iconView1.bindData(icons.get(0).text, icons.get(0).image);
            iconView2.bindData(icons.get(1).text, icons.get(1).image);
        } else {
            //有三个及以上ICON，展示前三个ICON
            iconView1.setVisibility(View.VISIBLE);
            iconView2.setVisibility(View.VISIBLE);
            iconView3.setVisibility(View.VISIBLE);
            iconView1.bindData(icons.get(0).text, icons.get(0).image);
            iconView2.bindData(icons.get(1).text, icons.get(1).image);
            iconView3.bindData(icons.get(2).text, icons.get(2).image);
        }
    }
}
