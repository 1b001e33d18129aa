package com.allavio.widget.recyclerview.gallery;

import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes the cards of a horizontal card gallery: each card is as wide as the list less the
 * margins, so the neighbours peek in at the sides.
 */
public class CardAdapterHelper {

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

    public void onCreateViewHolder(ViewGroup parent, View itemView) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        lp.width = parent.getWidth() - 2 * dp(itemView, pagePadding + showLeftCardWidth);
        itemView.setLayoutParams(lp);
    }

    /**
     * The first card gets room on its left and the last on its right so that each can be
     * centred.
     */
    public void onBindViewHolder(View itemView, int position, int itemCount) {
        int padding = dp(itemView, pagePadding);
        int edge = dp(itemView, pagePadding + showLeftCardWidth);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        lp.leftMargin = position == 0 ? edge : padding;
        lp.rightMargin = position == itemCount - 1 ? edge : padding;
        itemView.setLayoutParams(lp);
    }

    private static int dp(View view, int dp) {
        return (int) (dp * view.getResources().getDisplayMetrics().density + 0.5f);
    }
}
