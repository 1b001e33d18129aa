/*
 * Tangram cell that shows one or several images. parseWith collects ImageBean items and caches
 * their count, and bindView chooses either a single-image click handler or a pager adapter.
 * Tapping an image opens its own target when it has one, otherwise the image browser.
 */
package com.allavio.mall.content.circle.bean.template;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.content.circle.adapter.CT1001PictureVPAdapter;
import com.allavio.mall.content.circle.bean.template.CT1001.CircleTemplate1001Image;
import com.allavio.mall.content.circle.view.CircleTemplateView1001Image3;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 描述:      一图多图布局
 */
public class CircleTemplate1001ImageCell3 extends BaseCell<CircleTemplateView1001Image3> {
    /**
     * Image count fixed at parse time. It selects the layout branch in bindView and bounds the
     * position check in the item listener.
     */
    private int mImageSize = 0;
    private final List<ImageBean> imageBeans = new ArrayList<>();
    /**
     * Created on the first bind with more than one image and reused on later binds. It stays null
     * for zero or one image, and bindData then receives null.
     */
    private CT1001PictureVPAdapter mPictureVPAdapter;
    private final OnItemClickListener onItemClickListener = (adapter, v, position) -> {
        // Positions outside the list give no target, so they fall through to the image browser at
        // that position.
        EpetTargetBean targetBean = position < mImageSize ? imageBeans.get(position).getTarget() : null;
        if (targetBean != null && !targetBean.isEmpty()) {
            targetBean.go(v.getContext());
        } else {
            EpetRouter.goImageBrowser(v.getContext(), imageBeans, position);
        }
    };

    @Override
    public void parseWith(@NonNull JSONObject data, @NonNull MVHelper resolver) {
        super.parseWith(data, resolver);
        data.optString("page_name");
        CircleTemplate1001Image template1001Image = new CircleTemplate1001Image();
        template1001Image.parse(data);
        template1001Image.addImages(imageBeans);
        mImageSize = imageBeans.size();
    }

    @Override
    public void bindView(@NonNull CircleTemplateView1001Image3 view) {
        super.bindView(view);
        if (mImageSize > 1) {
            if (null == mPictureVPAdapter) {
                mPictureVPAdapter = new CT1001PictureVPAdapter(imageBeans);
                mPictureVPAdapter.setOnItemClickListener(onItemClickListener);
            }
        }
        if (mImageSize == 1) {
            view.setOnClickPictureListener(this::onClickSingleImage);
        }
        view.bindData(imageBeans, mImageSize, mPictureVPAdapter);
    }

    private void onClickSingleImage(View view) {
        // This handler is only installed when exactly one image exists, so get(0) in the else
        // branch always finds an element.
        EpetTargetBean targetBean = !imageBeans.isEmpty() ? imageBeans.get(0).getTarget() : null;
        if (targetBean != null && !targetBean.isEmpty()) {
            targetBean.go(view.getContext());
        } else {
            EpetRouter.goImageBrowser(view.getContext(), imageBeans.get(0));
        }
    }
}
