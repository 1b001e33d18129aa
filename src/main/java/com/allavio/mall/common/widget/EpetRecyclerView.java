/*
 * Adds a way to set RecyclerView's private maximum fling velocity through reflection, either on
 * this view or on any RecyclerView passed to the static form.
 */
package com.allavio.mall.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;

public class EpetRecyclerView extends RecyclerView {
    public EpetRecyclerView(@NonNull Context context) {
        super(context);
    }

    public EpetRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EpetRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaxFlingVelocity(int itemVelocity){
        try {
            // Reads the private field mMaxFlingVelocity by name; if it is missing or can't be set,
            // the error is printed and the velocity stays unchanged.
            Field field = RecyclerView.class.getDeclaredField("mMaxFlingVelocity");
            field.setAccessible(true);
            field.set(this,itemVelocity);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same as the instance method, for a RecyclerView that is not of this class.
     */
    public static void setMaxFlingVelocity(RecyclerView recyclerView, int itemVelocity){
        try {
            Field field = RecyclerView.class.getDeclaredField("mMaxFlingVelocity");
            field.setAccessible(true);
            field.set(recyclerView,itemVelocity);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
