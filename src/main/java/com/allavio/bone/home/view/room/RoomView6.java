/*
 * Concrete room header view that adds nothing of its own: every view, binding and cleanup step
 * comes from the RoomView4Info chain through its three constructors.
 */
package com.allavio.bone.home.view.room;

import android.content.Context;
import android.util.AttributeSet;

public class RoomView6 extends RoomView4Info {

    public RoomView6(Context context) {
        super(context);
    }

    public RoomView6(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoomView6(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
