/*
 * A Tangram spacer cell whose height comes from its JSON "height" value.
 */
package com.allavio.mall.content.comment.bean;

import android.view.ViewGroup;

import com.allavio.mall.content.comment.view.CommentMarginView;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

public class MarginTemplateCell extends BaseCell<CommentMarginView> {
    private int mHeight;

    @Override
    public void parseWith(JSONObject data, MVHelper resolver) {
        super.parseWith(data, resolver);
        // optInt yields 0 when "height" is missing or not numeric, which gives a zero-height
        // spacer.
        mHeight = data.optInt("height");
    }

    @Override
    public void bindView(CommentMarginView view) {
        super.bindView(view);
        // Replaces the view's layout params: width fills the parent and height is mHeight in
        // pixels.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeight));
    }
}
