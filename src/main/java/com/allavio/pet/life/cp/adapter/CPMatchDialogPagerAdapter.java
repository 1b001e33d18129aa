/*
 * Page adapter for the match dialog: each page inflates the match item layout and passes its
 * MatchItemBean to the PCMatchPagerView inside, which does all the binding.
 */
package com.allavio.pet.life.cp.adapter;

import android.content.Context;
import android.view.View;

import com.allavio.base.library.android.adapter.BasePagerAdapter;
import com.allavio.pet.life.R;
import com.allavio.pet.life.cp.bean.match.MatchItemBean;
import com.allavio.pet.life.cp.view.PCMatchPagerView;

import java.util.List;

public class CPMatchDialogPagerAdapter extends BasePagerAdapter<MatchItemBean> {

    public CPMatchDialogPagerAdapter(Context context, List<MatchItemBean> data) {
        super(context, data);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.pet_life_cp_match_dialog_item_layout;
    }

    @Override
    protected void loadViews(int position, final View pageView, final MatchItemBean item) {
        // The page layout must contain this view id, or bindData is called on null.
        final PCMatchPagerView view = pageView.findViewById(R.id.pet_life_cp_match_dialog_item_view);
        view.bindData(item);
    }
}
