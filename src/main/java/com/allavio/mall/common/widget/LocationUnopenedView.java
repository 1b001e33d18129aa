/*
 * Shows a placeholder layout for when location is off and turns a tap on its permission button
 * into a call on an ApplyLocationPermissionEvent. The view does not ask for the permission itself;
 * the registered callback does that work, and when no callback is set the tap does nothing.
 */
package com.allavio.mall.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.mall.common.R;

/**
 *  位置未打开时候的全局状态图
 */
public class LocationUnopenedView extends FrameLayout {

    public LocationUnopenedView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public LocationUnopenedView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LocationUnopenedView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(@NonNull Context context){
        LayoutInflater.from(context).inflate(R.layout.common_view_location_close_tip_layout, this, true);
        // The inflated layout must contain an EpetTextView with this id, or the click wiring fails
        // during construction.
        EpetTextView textView = findViewById(R.id.apply_location_permission);
        textView.setOnClickListener(this::applyLocationPermission);
    }

    private ApplyLocationPermissionEvent mApplyLocationPermissionEvent;

    /**
     * Can be set or replaced at any time after construction, because the click handler reads the
     * field again on each tap.
     */
    public void setApplyLocationPermissionEvent(ApplyLocationPermissionEvent mApplyLocationPermissionEvent) {
        this.mApplyLocationPermissionEvent = mApplyLocationPermissionEvent;
    }

    private void applyLocationPermission(View view){
        if(mApplyLocationPermissionEvent!=null){
            mApplyLocationPermissionEvent.applyLocationPermission();
        }
    }

    public interface ApplyLocationPermissionEvent{
        void applyLocationPermission();
    }
}
