/*
 * Renders views into ARGB_8888 bitmaps. getViewByBitmap picks a path by view type: TextureView
 * starts from its own frame copy, RecyclerView goes to createBitmapByRecyclerView, which binds
 * every adapter position into one reused holder and stacks the rows, and any other view is drawn
 * at its current size. The SurfaceView and Window variants use PixelCopy asynchronously: the
 * bitmap is returned at once and only holds pixels after the listener, called on the main looper,
 * reports success.
 */
package com.allavio.util.util.file;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.PixelCopy;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.RecyclerView;

public class ScreenShotUtils {

    /**
     * 获得对应View的bitmap,并将对应的View进行绘制
     *
     * @param view
     * @return
     */
    public static Bitmap getViewByBitmap(View view) {
        if(view instanceof TextureView){
            // 如果视图是TextureView的话,需要通过getBitmap方法获取
            final Bitmap bitmap = ((TextureView) view).getBitmap();
            // The view is then drawn over the copied frame on the same bitmap.
            Canvas cacheCanvas = new Canvas(bitmap);
            view.draw(cacheCanvas);
            // Detaching the canvas leaves the bitmap free for the caller once it is returned.
            cacheCanvas.setBitmap(null);
            return bitmap;
        }else if(view instanceof RecyclerView){
            // 如果是RecyclerView的话,通过特殊方法获取
            return createBitmapByRecyclerView((RecyclerView) view);
        }else {
            // The view must already be laid out; a zero width or height makes createBitmap throw
            // IllegalArgumentException.
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas cacheCanvas = new Canvas(bitmap);
            view.draw(cacheCanvas);
            cacheCanvas.setBitmap(null);
            return bitmap;
        }

    }

    /**
     * 通过PixelCopy获取SurfaceView截图，需要API≥24
     *
     * @return the bitmap the copy is written into; it holds the screenshot once the listener gets
     * PixelCopy.SUCCESS
     */
    public static Bitmap createBitmapBySurfaceView(SurfaceView surfaceView, PixelCopy.OnPixelCopyFinishedListener listener) {
        return createBitmapBySurfaceView(surfaceView, surfaceView.getWidth(), surfaceView.getHeight(), listener);
    }

    public static Bitmap createBitmapBySurfaceView(SurfaceView surfaceView, int width, int height, PixelCopy.OnPixelCopyFinishedListener listener) {
        // The bitmap is allocated before the version check, so below API 24 a blank bitmap comes
        // back and the listener is never called.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            PixelCopy.request(surfaceView, bitmap, listener, new Handler(Looper.getMainLooper()));
        } else {
            Log.d("common", "系统API≥24才能使用SurfaceView截图功能！");
        }
        return bitmap;
    }

    public static Bitmap createBitmapBySurfaceView(Window window, int width, int height, PixelCopy.OnPixelCopyFinishedListener listener) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The Window overload of PixelCopy.request needs API 26, hence the check against O here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PixelCopy.request(window, bitmap, listener, new Handler(Looper.getMainLooper()));
        } else {
            Log.d("common", "系统API≥24才能使用SurfaceView截图功能！");
        }
        return bitmap;
    }

    /**
     * 获取RecyclerView截图
     *
     * @param pRecyclerView
     * @return
     */
    public static Bitmap createBitmapByRecyclerView(RecyclerView pRecyclerView) {
        RecyclerView.Adapter xAdapter = pRecyclerView.getAdapter();
        // No adapter or no items returns null instead of a bitmap.
        if (xAdapter == null) {
            return null;
        }
        int xSize = xAdapter.getItemCount();
        if (xSize == 0) {
            return null;
        }
        // One holder of view type 0 serves all positions, and every row is given the height
        // measured here: 20 items of 150 px make a 3000 px tall bitmap.
        RecyclerView.ViewHolder xViewHolder = xAdapter.createViewHolder(pRecyclerView, 0);
        // The width is pinned to the RecyclerView's width while the height is left unspecified, so
        // the item takes its natural height.
        xViewHolder.itemView.measure(View.MeasureSpec.makeMeasureSpec(pRecyclerView.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int xItemHeight = xViewHolder.itemView.getMeasuredHeight();
        int width = xViewHolder.itemView.getMeasuredWidth();
        xViewHolder.itemView.layout(0, 0, width, xItemHeight);
        int xSumHeight = xItemHeight * xSize;
        int xGridViewWidth = pRecyclerView.getMeasuredWidth();
        Bitmap xBitmap = Bitmap.createBitmap(xGridViewWidth, xSumHeight, Bitmap.Config.ARGB_8888);
        Canvas cacheCanvas = new Canvas(xBitmap);
        if (pRecyclerView.getBackground() != null) {
            // mutate keeps setBounds from changing the background drawable the RecyclerView itself
            // still draws with.
            Drawable xBgDrawable = pRecyclerView.getBackground().mutate();
            xBgDrawable.setBounds(0, 0, width, xSumHeight);
            xBgDrawable.draw(cacheCanvas);
        }
        int xTop = 0;
        for (int i = 0; i < xSize; i++) {
            // Each position is bound into the same holder, snapshotted through the drawing cache
            // and painted one row lower; destroying the cache after each row makes the next
            // buildDrawingCache render the newly bound item rather than reuse the previous pixels.
            xAdapter.onBindViewHolder(xViewHolder, i);
            xViewHolder.itemView.setDrawingCacheEnabled(true);
            xViewHolder.itemView.buildDrawingCache();
            Bitmap xBmpCache = xViewHolder.itemView.getDrawingCache();
            cacheCanvas.drawBitmap(xBmpCache, 0, xTop, null);
            xTop += xItemHeight;
            xViewHolder.itemView.setDrawingCacheEnabled(false);
            xViewHolder.itemView.destroyDrawingCache();
        }
        return xBitmap;
    }

}
