/*
 * Load-more footer that inflates its own layout into this FrameLayout and keeps the progress bar's
 * visibility in step with the footer's.
 */
package com.allavio.mall.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.mall.common.R;

public class LoadMoreFooter extends FrameLayout {

    private ProgressBar progressBar;

    public LoadMoreFooter(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public LoadMoreFooter(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public LoadMoreFooter(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // attachToRoot set to true places the inflated layout directly inside this view, so
        // findViewById on this view can reach the progress bar.
        LayoutInflater.from(context).inflate(R.layout.common_load_more_footer_layout,this,true);
        progressBar =  findViewById(R.id.common_load_more_footer_progress);
    }

    @Override
    public void setVisibility(int visibility) {
        // Hiding the footer also hides the spinner. progressBar stays null until initViews has
        // looked it up, hence the check.
        super.setVisibility(visibility);
        if (progressBar != null) progressBar.setVisibility(visibility);
    }
}
