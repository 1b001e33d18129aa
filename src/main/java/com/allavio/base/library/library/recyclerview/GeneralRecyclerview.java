/*
 * A RecyclerView subclass whose three constructors each call the matching super constructor and
 * then the shared private init hook, so setup placed there applies however the view is created.
 */
package com.allavio.base.library.library.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class GeneralRecyclerview extends RecyclerView {
    public GeneralRecyclerview(@NonNull Context context) {
        super(context);
        init();
    }

    public GeneralRecyclerview(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GeneralRecyclerview(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

    }
}
