/*
 * Guide-mask component that inflates the cp guide layout and adapts it to the status string given
 * at construction. getView picks the image, narrows the content group to the screen width less
 * 28dp aligned to the end, and wires the layout's button to the listener stored earlier.
 * CPGuideHelper sets that listener before adding the component to its GuideBuilder.
 */
package com.allavio.bone.guide.cp;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.allavio.bone.chat.R;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.util.service.impl.device.DeviceServiceImpl;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.mask.Component;

public class CPGuideComponent implements Component {
    /**
     * Only "cp_status_0" and "cp_status_1" change the image; any other value, null included, keeps
     * whatever image the layout declares.
     */
    private final String mStatus;

    public CPGuideComponent(String status) {
        this.mStatus = status;
    }

    @Override
    public View getView(LayoutInflater layoutInflater) {
        // Inflating with a null root drops the XML root's layout params, so the params below are
        // set in code.
        View view = layoutInflater.inflate(R.layout.chat_view_private_chat_cp_guide_layout, null);
        View tempContent = view.findViewById(R.id.chat_cp_guide_group_view);
        AppCompatImageView guideImage = view.findViewById(R.id.chat_cp_guide_image);
        if ("cp_status_0".equals(mStatus)) {
            guideImage.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.chat_cp_guide_1));
        } else if ("cp_status_1".equals(mStatus)) {
            guideImage.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.chat_cp_guide_2));
        }
        // The width is the screen width minus 28dp, for example 1080px − 84px = 996px at density 3.
        LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(DeviceServiceImpl.newInstance().getScreenWidth() - ScreenUtils.dip2px(BaseApplication.getContext(), 28), LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
        // END gravity keeps the narrowed group against the trailing edge, leaving the 28dp gap on
        // the leading side.
        params.gravity = Gravity.END;
        tempContent.setLayoutParams(params);
        // The image fills the group's width and sits at its end, centred vertically.
        FrameLayout.LayoutParams imageParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        imageParam.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        guideImage.setLayoutParams(imageParam);
        // The listener is read when getView runs, so setOnClickButtonListener has to be called
        // first; if it never was, the button gets a null listener.
        view.findViewById(R.id.chat_cp_guide_button).setOnClickListener(onClickButtonListener);
        return view;
    }

    private View.OnClickListener onClickButtonListener;

    public void setOnClickButtonListener(View.OnClickListener onClickButtonListener) {
        this.onClickButtonListener = onClickButtonListener;
    }

    @Override
    public int getAnchor() {
        return 4;
    }

    @Override
    public int getFitPosition() {
        return 48;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 0;
    }
}
