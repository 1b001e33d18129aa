/*
 * Button adapter for psychic-level upgrade options, bound to its own layout with the default click
 * handling turned on.
 */
package com.allavio.pet.life.charm.adapter;

import com.allavio.mall.common.android.adapter.ButtonAdapter;
import com.allavio.pet.life.R;

/**
 * 通灵等级升级方式的按钮的Adapter
 */
public class PsychicUpgradeButtonAdapter extends ButtonAdapter {


    /**
     * Passes the item layout resource to ButtonAdapter.
     */
    public PsychicUpgradeButtonAdapter() {
        super(R.layout.pet_life_psychic_upgrade_button_layout);
    }


    /**
     * 是否添加默认的点击事件
     * @return 始终返回true
     */
    @Override
    protected boolean isAddDefaultClickEvent() {
        return true;
    }
}
