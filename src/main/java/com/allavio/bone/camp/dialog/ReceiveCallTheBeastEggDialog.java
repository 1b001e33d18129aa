/*
 * Inflates the egg dialog, keeps references to its image, name and button views, and lets the
 * close button dismiss it; no other view is filled or wired here.
 */
package com.allavio.bone.camp.dialog;

import android.content.Context;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

public class ReceiveCallTheBeastEggDialog extends Dialog {

    private final EpetImageView mEggImage;
    private final EpetTextView mEggName;
    private final EpetTextView mButton;

    public ReceiveCallTheBeastEggDialog(Context context) {
        super(context);
        // Set first, since the lookups below search this layout.
        setContentView(R.layout.chat_dialog_receive_call_the_beast_egg_layout);

        mEggImage = findViewById(R.id.receive_call_the_beast_egg_image);
        mEggName = findViewById(R.id.receive_call_the_beast_egg_name);
        mButton = findViewById(R.id.receive_call_the_beast_egg_button);
        findViewById(R.id.close_btn).setOnClickListener(view -> dismiss());
    }

}
