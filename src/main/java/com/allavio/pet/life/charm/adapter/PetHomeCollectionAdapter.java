/*
 * Binds charm collection slots for a pet home grid. Each row's HomePropView gets a height fixed at
 * construction and is handed the item together with the adapter-wide isSelf flag.
 */
package com.allavio.pet.life.charm.adapter;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.util.service.impl.device.DeviceServiceImpl;
import com.allavio.pet.life.R;
import com.allavio.pet.life.charm.bean.PHCharmPropBean;
import com.allavio.pet.life.charm.view.HomePropView;
import com.allavio.util.util.ScreenUtils;

public class PetHomeCollectionAdapter extends BaseQuickAdapter<PHCharmPropBean, BaseViewHolder> {
    private final int itemHeight;
    /**
     * Shared by every row. setSelf only affects rows bound after the call; rows already on screen
     * keep the old value until they are bound again.
     */
    private boolean isSelf;
    public PetHomeCollectionAdapter() {
        super(R.layout.pet_life_home_charm_collect_item_layout);
        // A quarter of the screen width minus 95 dp, using integer division. Example: 1080 px wide
        // at density 3 gives (1080 - 285) / 4 = 198 px.
        itemHeight = (DeviceServiceImpl.newInstance().getScreenWidth() - ScreenUtils.dip2px(BaseApplication.getContext(), 95)) / 4;
    }

    public void setSelf(boolean self) {
        isSelf = self;
    }

    @Override
    protected void convert(BaseViewHolder helper, PHCharmPropBean item) {
        HomePropView view = helper.getView(R.id.pl_home_charm_collect_item_group_);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = itemHeight;
        view.bindData(isSelf, item);
    }
}
