package com.allavio.widget.recyclerview.gallery;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Makes a horizontal list a card gallery: one card snaps to the centre and is the current one,
 * and the cards beside it are drawn smaller.
 */
public class CardScaleHelper {

    private static final float SIDE_SCALE = 0.9f;

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private int currentItemPos;
    private int pagePadding;
    private int showLeftCardWidth;

    /**
     * @param pagePadding the gap on each side of a card, in dp
     */
    public void setPagePadding(int pagePadding) {
        this.pagePadding = pagePadding;
    }

    /**
     * @param showLeftCardWidth how much of the neighbouring cards shows, in dp
     */
    public void setShowLeftCardWidth(int showLeftCardWidth) {
        this.showLeftCardWidth = showLeftCardWidth;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.getLayoutManager() != null) {
                    View snapView = snapHelper.findSnapView(recyclerView.getLayoutManager());
                    if (snapView != null) {
                        currentItemPos = recyclerView.getChildAdapterPosition(snapView);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                scaleCards(recyclerView);
            }
        });
    }

    public int getCurrentItemPos() {
        return currentItemPos;
    }

    /**
     * A card at the centre is drawn full size, one a card's width away at SIDE_SCALE. A card is
     * as wide as the list less the padding and the neighbours' visible part on both sides.
     */
    private void scaleCards(RecyclerView recyclerView) {
        float density = recyclerView.getResources().getDisplayMetrics().density;
        float cardWidth = recyclerView.getWidth() - 2 * (pagePadding + showLeftCardWidth) * density;
        if (cardWidth <= 0) {
            return;
        }
        float center = recyclerView.getWidth() / 2f;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            float distance = Math.min(1f, Math.abs((child.getLeft() + child.getRight()) / 2f - center) / cardWidth);
            child.setScaleY(1f - (1f - SIDE_SCALE) * distance);
        }
    }
}
