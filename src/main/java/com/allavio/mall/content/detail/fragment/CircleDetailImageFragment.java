/*
 * Shows one zoomable image for a detail entry. newInstance stores "aid" and "data" in the
 * arguments. initViews finds the ImageViewTouch and loads the image at once: the "data" string is
 * parsed with org.json into an ImageBean, and its url is loaded by Glide, fitted to the screen. If
 * the arguments or "data" are missing, or the JSON fails to parse, the view is left empty; parse
 * errors are only printed. "aid" is stored but never read here.
 */
package com.allavio.mall.content.detail.fragment;

import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.content.R;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import org.json.JSONException;
import org.json.JSONObject;

public class CircleDetailImageFragment extends BaseMallFragment {
    ImageViewTouch imageView = null;

    public static BaseMallFragment newInstance(String aid, String data) {
        CircleDetailImageFragment detailImageFragment = new CircleDetailImageFragment();
        Bundle args = new Bundle();
        args.putString("aid", aid);
        args.putString("data", data);
        detailImageFragment.setArguments(args);
        return detailImageFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.content_fragment_circle_detail_image_layout;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        imageView = view.findViewById(R.id.imageView);
        initData();
    }

    /**
     * Runs from initViews, so imageView has already been looked up before it is configured.
     */
    protected void initData(){
        Bundle bundle = getArguments();
        if (bundle != null) {
            String data = bundle.getString("data");
            ImageBean imageBean = new ImageBean();
            try {
                if (data != null) {
                    imageBean.parserJson4(new JSONObject(data));

                    // FIT_TO_SCREEN scales the image to fit the view when the image is shown.
                    imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
                    Glide.with(getContext()).load(imageBean.getUrl()).into(imageView);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
