/*
 * Subclasses ButtonAdapter only to return true from isAddDefaultClickEvent, enabling the base
 * class's default click handling.
 */
package com.allavio.bone.home.adapter;

import android.content.Context;

import com.allavio.mall.common.android.adapter.ButtonAdapter;

public class GalleryButtonAdapter extends ButtonAdapter {

    public GalleryButtonAdapter(Context context) {
        super(context);
    }

    @Override
    protected boolean isAddDefaultClickEvent() {
        return true;
    }
}
