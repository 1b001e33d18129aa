/*
 * A container that tracks one content view: addContentView records and appends it,
 * removeContentView clears the record and all children, and isEmpty reports whether a view is
 * recorded.
 */
package com.allavio.bone.publish.ui.widget.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 写动态的内容布局
 * 发表动态内部内容View
 */
public class PublishContentLayout<T extends View> extends LinearLayout {
    private T mContentView;
    public PublishContentLayout(Context context) {
        super(context);
    }
    public PublishContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public PublishContentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Earlier children are not removed here, so callers remove first, as the form does, to keep a
     * single view.
     */
    public void addContentView(T contentView){
        mContentView = contentView;
        this.addView(contentView);
    }

    public void removeContentView(){
        mContentView = null;
        super.removeAllViews();
    }

    /**
     * Based on the recorded field rather than the child count, so views added through plain
     * addView do not count.
     */
    public boolean isEmpty() {
        return null == mContentView;
    }

    public T getContentView() {
        return mContentView;
    }
}
