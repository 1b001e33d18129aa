/*
 * Shows a top divider only once the first visible row of a LinearLayoutManager list is past
 * position 0, and forwards every third onScrolled call to onRecyclerViewScrolled, so subclasses
 * see a thinned-out stream of scroll deltas.
 */
package com.allavio.bone.home.support;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CircleRecyclerScrollSupport extends RecyclerView.OnScrollListener  {
    private int offsetCount=0;
    private final View topLineView;

    public CircleRecyclerScrollSupport(View topLineView) {
        this.topLineView = topLineView;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The counter wraps at 10000 to stay bounded; 9999 and the wrapped 0 are both multiples of
        // 3, so two calls in a row fire at the wrap.
        if(++offsetCount==10000){
            offsetCount=0;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if(layoutManager instanceof LinearLayoutManager){
            LinearLayoutManager linearLayoutManager=(LinearLayoutManager)layoutManager;
            int itemPos = linearLayoutManager.findFirstVisibleItemPosition();
            // INVISIBLE rather than GONE keeps the divider's space in the layout at the top.
            topLineView.setVisibility(itemPos==0 ? View.INVISIBLE : View.VISIBLE);
        }
        if(offsetCount%3==0){
            onRecyclerViewScrolled(dx, dy);
        }
    }

    /**
     * Hook receiving only the dx/dy of the forwarded call; the skipped calls' deltas are not
     * summed.
     */
    protected void onRecyclerViewScrolled(int dx, int dy){

    }
}
