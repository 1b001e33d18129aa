/*
 * Drags a floating copy of a long-pressed RecyclerView item. While the touch listener reports a
 * long click, the first event records the touch point, computes a fixed offset, hides the pressed
 * row and shows the image view, and each later event moves the image by that offset. On ACTION_UP
 * the long-click flag is cleared, the image is hidden and the hidden row is shown again. The drag
 * state lives in static fields, so only one drag can be tracked at a time across all callers.
 */
package com.allavio.pet.life.utils;

import android.app.Application;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.network.utils.Applications;
import com.allavio.pet.life.publish.app.listener.ImageRecyclerViewItemTouchListener;
import com.allavio.util.util.ScreenUtils;

public class ImageMoveUtils {

    /**
     * True from the first event of a drag until ACTION_UP; while it is true the offset is not
     * recomputed.
     */
    private static boolean isFirstGet;

    private static float firstX, firstY;

    private static float dx, dy;

    public static void dispatchTouchEvent(EpetRecyclerView recyclerView,
                                          EpetImageView imageView,
                                          ImageRecyclerViewItemTouchListener itemTouchListener,
                                          MotionEvent ev){
        Application application = Applications.context();
        if(itemTouchListener.isLongClickItem()){
            if(!isFirstGet){
                //记录拖动的点的位置
                firstX = ev.getX();
                firstY = ev.getY();
                int offsetDp2px =ScreenUtils.dip2px(application, 3);
                // Offset chosen so that touch plus dx lands on the item's left edge shifted by 3
                // dp; e.g. itemX 200, firstX 230 and a 9 px inset give dx -21, so a later touch at
                // 300 puts the image at 279.
                dx = itemTouchListener.getItemX() - firstX + offsetDp2px;
                dy = itemTouchListener.getItemY() - firstY + offsetDp2px - ScreenUtils.dip2px(application, 60) - ScreenUtils.getStatusBarHeight(application);
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(itemTouchListener.getLongClickItemPosition());
                if(viewHolder!=null){
                    viewHolder.itemView.setVisibility(View.GONE);
                }
                imageView.setVisibility(View.VISIBLE);
                isFirstGet = true;
            }
            imageView.setTranslationX(ev.getX() + dx);
            imageView.setTranslationY(ev.getY() + dy);
        }
        // This check runs after the move above and whether or not a long click was active, so
        // every release resets the shared state.
        if(ev.getAction() == MotionEvent.ACTION_UP){
            itemTouchListener.setLongClickItem(false);
            isFirstGet = false;
            imageView.setVisibility(View.GONE);
            //恢复显示
            int childCount = recyclerView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
                if(viewHolder!=null){
                    if(viewHolder.itemView.getVisibility() == View.GONE){
                        viewHolder.itemView.setVisibility(View.VISIBLE);
                        // Stops at the first hidden child, since a drag hides one row.
                        break;
                    }
                }
            }
        }
    }


}
