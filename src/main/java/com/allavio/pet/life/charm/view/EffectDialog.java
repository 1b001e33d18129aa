/*
 * Dialog that lists effect descriptions in a two-column grid above a row of buttons. The
 * constructor inflates the layout and wires the close view, the grid adapter and the button row
 * once, so each later show call only has to feed in data. Both the close view and every button
 * simply dismiss the dialog.
 */
package com.allavio.pet.life.charm.view;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.widget.dialog.widget.CommonButtonLayout;
import com.allavio.pet.life.R;
import com.allavio.pet.life.charm.adapter.EffectAdapter;
import com.allavio.pet.life.charm.bean.EffectDescBean;

import java.util.List;

public class EffectDialog extends Dialog {

    private final EffectAdapter mEffectAdapter;
    private final CommonButtonLayout commonButtonLayout;

    public EffectDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.pet_life_home_effect_dialog_layout);
        findViewById(R.id.pl_home_effect_dialog_close).setOnClickListener(v -> dismiss());
        mEffectAdapter = new EffectAdapter();
        RecyclerView effectList = findViewById(R.id.pl_home_effect_dialog_list);
        effectList.setLayoutManager(new GridLayoutManager(context, 2));
        effectList.setAdapter(mEffectAdapter);
        commonButtonLayout = findViewById(R.id.pl_home_effect_dialog_button);
        // The clicked button and its position are ignored, so every button closes the dialog the
        // same way.
        commonButtonLayout.setOnButtonItemClickListener((view, buttonBean, position) -> dismiss());
    }

    /**
     * Both lists are replaced on every call, so a reused dialog shows only the latest effects and
     * buttons.
     */
    public void show(List<EffectDescBean> data, List<ButtonBean> buttons) {
        mEffectAdapter.replaceData(data);
        commonButtonLayout.bindData(buttons);
        super.show();
    }

}
