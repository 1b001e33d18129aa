/*
 * Renders one type row: a title, a subtitle coloured by box series, and a horizontal list of equal
 * square TigerTypeItemViews sized from the screen width. bindData rebuilds the list and returns
 * the cell width, or 0 when there are no items; OpenBoxEffectView uses that width for its scroll
 * height. executeTigerAnimation then starts every cell's wheel, making later positions spin more
 * cycles, and hands each cell the listener set beforehand.
 */
package com.allavio.bone.mall.view.openbox.tiger;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.bone.mall.R;
import com.allavio.bone.mall.interfase.WheelViewScrollingListener;
import com.allavio.bone.mall.view.openbox.tiger.bean.TigerTypeBean;
import com.allavio.bone.mall.view.openbox.tiger.bean.TigerTypeItemBean;
import com.allavio.mall.common.util.service.EpetService;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;

import java.util.ArrayList;

public class TigerTypeView extends LinearLayout {

     private EpetTextView mTitleView;

     private EpetTextView mDescView;

     private LinearLayout mListView;

     /**
      * Holds the same cells as mListView in the same order; executeTigerAnimation walks this list
      * rather than the layout.
      */
     private ArrayList<TigerTypeItemView> mItemViews;

     private WheelViewScrollingListener mWheelViewScrollingListener;

    public TigerTypeView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public TigerTypeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TigerTypeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mItemViews = new ArrayList<>();
        LayoutInflater.from(context).inflate(R.layout.mall_box_view_tiger_type_layout, this, true);
        mTitleView = findViewById(R.id.mall_box_tiger_type_title);
        mDescView = findViewById(R.id.mall_box_tiger_type_des);
        mListView = findViewById(R.id.mall_box_tiger_type_list);
    }

    public int bindData(TigerTypeBean typeBean){
        mListView.removeAllViews();
        mItemViews.clear();
        mTitleView.setTextGone(typeBean.getGoodsTypeName());
        mDescView.setTextGone(typeBean.getSubtitle());
        // Series "2" gives the first subtitle colour and anything else, null included, gives the
        // other.
        mDescView.setTextColor("2".equals(typeBean.getBoxSeries()) ? "#FFF04A" : "#FF802C");
        ArrayList<TigerTypeItemBean> items = typeBean.getItems();
        // With no items, title and subtitle are still set, the list stays empty and 0 is returned.
        if(items == null || items.isEmpty()){
            return 0;
        }
        Context context = getContext();
        //盲盒的外部左间距间距
        int widthLeft = ScreenUtils.dip2px(context,60);
        //盲盒的外部右间距间距
        int widthRight = ScreenUtils.dip2px(context,110);
        int widthItem = ScreenUtils.dip2px(context,2.5f);
        //屏幕宽度减去左右间距和三个条目间距后，四等分作为条目宽高
        int allWidth = (EpetService.getDeviceService().getScreenWidth() - (widthLeft + widthRight + widthItem * 3));
        // Example: a 720px screen at density 2 gives 720 - (120 + 220 + 5 * 3) = 365, and 365 / 4
        // = 91.25, which truncates to 91px.
        int itemWidth = (int)(allWidth * 1.0f /4 );
        for (TigerTypeItemBean itemBean : items) {
            TigerTypeItemView itemView = new TigerTypeItemView(context);
            // mListView is a LinearLayout, which converts these margin params to its own type and
            // keeps the size and right margin.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(itemWidth, itemWidth);
            params.rightMargin = widthItem;
            itemView.setLayoutParams(params);
            itemView.bindData(itemBean,itemWidth);
            // The bean is kept as the tag so that executeTigerAnimation can read its images and
            // round back.
            itemView.setTag(itemBean);
            mListView.addView(itemView);
            mItemViews.add(itemView);
        }
        return itemWidth;
    }

    public void executeTigerAnimation(){
        int size = mItemViews.size();
        if(size == 0){
            return;
        }
        for(int position = 0; position < size; position ++){
            TigerTypeItemView itemView = mItemViews.get(position);
            TigerTypeItemBean itemBean = (TigerTypeItemBean) itemView.getTag();
            int imageCount = itemBean.getImageBeans().size();
            // 先滚动若干整圈（越靠后的条目圈数越多），最后停在 round 对应的图片上
            int round = position * imageCount * 10 +  imageCount * 10 + itemBean.getRound();
            // The listener is copied here, so setWheelViewScrollingListener only needs to come
            // before this call.
            itemView.setWheelViewScrollingListener(mWheelViewScrollingListener);
            // Every cell gets the same 3000 duration, so cells further along have more items to
            // pass in the same time.
            itemView.startWheel(round,3000);
        }
    }

    public void setWheelViewScrollingListener(WheelViewScrollingListener wheelViewScrollingListener) {
        mWheelViewScrollingListener = wheelViewScrollingListener;
    }
}
