/*
 * Full-screen dialog that only shows a fixed layout; show adds nothing to the base behaviour.
 */
package com.allavio.pet.life.charm.dialog;

import android.content.Context;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.pet.life.R;

public class RandomEffectDialog extends Dialog {

    public RandomEffectDialog(Context context) {
        super(context);
        super.setFullScreen(true);
        setContentView(R.layout.pet_life_random_effect_dialog_layout);
    }

    @Override
    public void show() {
        super.show();
    }
}
