/*
 * A dialog with two tappable rows. Tapping either row closes the dialog and then passes a code to
 * the listener: 1 for the gg row and 2 for the mm row. The listener is optional and is set with
 * setOnSelectSexListener. Without one, a tap only closes the dialog.
 */
package com.allavio.mall.personal.widget;

import android.content.Context;
import android.view.View;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.mall.personal.R;

public class SelectSexDialog extends Dialog {
    private OnSelectSexListener onSelectSexListener;
    public SelectSexDialog(Context context) {
        super(context);
        setContentView(R.layout.personal_view_select_sex);
        View ggRoot = findViewById(R.id.personal_setting_sex_dialog_gg_root);
        View mmRoot = findViewById(R.id.personal_setting_sex_dialog_mm_root);
        ggRoot.setOnClickListener(v -> {
            // The dialog is dismissed before the listener runs, so the listener always sees it
            // closed.
            super.dismiss();
            if(null != onSelectSexListener){
                onSelectSexListener.onSexSelected(1);
            }
        });
        mmRoot.setOnClickListener(v -> {
            super.dismiss();
            if(null != onSelectSexListener){
                onSelectSexListener.onSexSelected(2);
            }
        });
    }

    public void setOnSelectSexListener(OnSelectSexListener onSelectSexListener) {
        this.onSelectSexListener = onSelectSexListener;
    }

    public interface OnSelectSexListener {
        void onSexSelected(int sex);
    }
}
