/*
 * A ViewFlipper subclass that only forwards its two constructors, so it behaves exactly like a
 * ViewFlipper.
 */
package com.allavio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

public class VerticalScrollingView extends ViewFlipper {

    public VerticalScrollingView(Context context) {
        super(context);
    }

    public VerticalScrollingView(Context context, AttributeSet attrs) {
        super( context, attrs);
    }

}
