/*
 * Starts drag-to-reorder for image tiles on long press and shows a floating copy of the pressed
 * image above the grid. A long press on any position except the excluded one records the tile's
 * screen and adapter positions. It then places mMoveItemView over the tile at 1.2 scale with the
 * entry's full path and hands the holder to ItemTouchHelper.startDrag. Callers read the recorded
 * values through the getters and clear the long-click flag with setLongClickItem, since nothing
 * here resets it.
 */
package com.allavio.pet.life.publish.app.listener;

import android.app.Activity;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.upload.EntityChooseImage;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.pet.life.R;
import com.allavio.pet.life.publish.app.adapter.PublishImageAdapter;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RoundTransformation;

public class ImageRecyclerViewItemTouchListener extends OnRecyclerItemClickListener {
    private int mPosition; //不可拖动的item位置
    private ItemTouchHelper mItemTouchHelper;
    private EpetImageView mMoveItemView; //需要放置移动item的view
    private PublishImageAdapter mAdapter;
    private float itemX=0;
    private float itemY=0;
    private boolean isLongClickItem = false;
    private int mLongClickItemPosition;

    public ImageRecyclerViewItemTouchListener(RecyclerView recyclerView, ItemTouchHelper itemTouchHelper, int position, EpetImageView itemView) {
        super(recyclerView);
        mItemTouchHelper = itemTouchHelper;
        mPosition = position;
        mMoveItemView = itemView;
        // The RecyclerView's adapter must already be a PublishImageAdapter when this is
        // constructed, or the cast throws.
        mAdapter = (PublishImageAdapter) recyclerView.getAdapter();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder vh) {

    }

    @Override
    public void onItemLongClick(RecyclerView.ViewHolder vh) {
        // The excluded position is compared with the layout position, while the image is read by
        // adapter position.
        if (vh.getLayoutPosition() != mPosition){ //该位置的item不进行拖动
            isLongClickItem = true;
            Activity activity = AppManager.newInstance().currentActivity();
            View itemView = vh.itemView.findViewById(R.id.pet_life_iv_publish_circle_image);
            int[] location = new int[2];
            itemView.getLocationOnScreen(location);
            itemX = location[0];
            itemY = location[1];
            mLongClickItemPosition = vh.getAdapterPosition();
            // These are ConstraintLayout params, so mMoveItemView's parent must be a
            // ConstraintLayout; the overlay takes the tile's current size.
            mMoveItemView.setLayoutParams(new ConstraintLayout.LayoutParams(itemView.getWidth(), itemView.getHeight()));
            mMoveItemView.setScaleX(1.2f);
            mMoveItemView.setScaleY(1.2f);
            mMoveItemView.setTranslationX(itemX);
            // Screen y is shifted up by 60dp and the status bar height to land in the overlay
            // parent's coordinates; a tile at screen y 500, with 60dp as 180 px and a 72 px status
            // bar, gives 500 - 180 - 72 = 248.
            mMoveItemView.setTranslationY(itemY - ScreenUtils.dip2px(activity,60) - ScreenUtils.getStatusBarHeight(activity));
            mMoveItemView.setVisibility(View.VISIBLE);
            mMoveItemView.configTransformations(new CenterCrop(), new RoundTransformation(ScreenUtils.dip2px(activity,2)));
            mMoveItemView.setImagePath(mAdapter.getData().get(mLongClickItemPosition).getPath());
            mItemTouchHelper.startDrag(vh);
        }
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    /**
     * 判断是否是长按的图片item
     */
    public boolean isLongClickItem(){
        return isLongClickItem;
    }
    public float getItemX() {
        return itemX;
    }

    public float getItemY() {
        return itemY;
    }

    public int getLongClickItemPosition() {
        return mLongClickItemPosition;
    }

    public void setLongClickItem(boolean longClickItem) {
        isLongClickItem = longClickItem;
    }
}
