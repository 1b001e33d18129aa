/*
 * Popup placed above its anchor that shows a fixed mining description layout on a transparent
 * background and closes on back press.
 */
package com.allavio.bone.camp.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import com.allavio.bone.chat.R;
import com.popup.basepopup.BasePopupWindow;

public class CampMiningFertilizerDialog extends BasePopupWindow {
    public static final String KEY_SHOW_MINING_FERTILIZER_DIALOG="camp_mining_fertilizer_dialog";

    public CampMiningFertilizerDialog(Context context) {
        super(context);
        setBackPressEnable(true);
        setBackgroundColor(Color.TRANSPARENT);
        setPopupGravity(GravityMode.RELATIVE_TO_ANCHOR, Gravity.TOP);
    }

    @Override
    public View onCreateContentView() {
        // Content comes from the layout alone; no views are looked up or filled.
        return createPopupById(R.layout.chat_camp_dialog_mining_desc_layout);
    }
}
