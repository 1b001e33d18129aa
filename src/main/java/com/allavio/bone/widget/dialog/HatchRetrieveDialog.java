/*
 * Shows a retrieval dialog built from its layout and keeps references to its image, avatar,
 * description and button views. The only behaviour wired here is the close button, which dismisses
 * the dialog.
 */
package com.allavio.bone.widget.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.widget.ButtonView;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

public class HatchRetrieveDialog extends Dialog {
    private final EpetImageView mHatchRetrieveImage;
    private final EpetImageView mHatchRetrieveAvatar;
    private final EpetTextView mHatchRetrieveDes;
    private final ButtonView mHatchRetrieveBtn;

    public HatchRetrieveDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.chat_dialog_hatch_retrieve_layout);
        mHatchRetrieveImage = findViewById(R.id.hatch_retrieve_image);
        mHatchRetrieveAvatar = findViewById(R.id.hatch_retrieve_avatar);
        mHatchRetrieveDes = findViewById(R.id.hatch_retrieve_des);
        mHatchRetrieveBtn = findViewById(R.id.hatch_retrieve_btn);
        // The close button is looked up inline because nothing else needs a reference to it.
        findViewById(R.id.close_btn).setOnClickListener(view -> dismiss());
    }
}
