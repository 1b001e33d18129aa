/*
 * Shows a dialog with camp members' login progress toward a daily target. bindData reads the total
 * and current counts and an avatar list from a JSON object, fills three text views and adds a row
 * of overlapping round avatar images. The close button and the main button both just dismiss. The
 * avatar size and the image transformation are computed once in the constructor and reused for
 * every avatar that addAvatar creates.
 */
package com.allavio.bone.camp.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.SeniorRadiusBorderTransformation;

import java.util.List;

public class RefreshOre1Dialog extends Dialog {
    private final LinearLayoutCompat mAvatarsView;
    /**
     * Width and height of each avatar in pixels, converted from 25dp for the current screen
     * density.
     */
    private final int mAvatarSize;
    /**
     * Built once from 5dp and 2dp sizes and white, then shared by every avatar so each bind does
     * not rebuild it.
     */
    private final SeniorRadiusBorderTransformation transformation;

    @Override
    protected int getLayoutRes() {
        return R.layout.chat_dialog_camp_refresh_ore_1_layout;
    }

    public RefreshOre1Dialog(@NonNull Context context) {
        super(context);
        findViewById(R.id.ccd_refresh_ore_1_close_btn).setOnClickListener(v -> dismiss());
        findViewById(R.id.ccd_refresh_ore_1_button).setOnClickListener(v -> dismiss());
        mAvatarsView = findViewById(R.id.ccd_refresh_ore_1_avatars);
        mAvatarSize = ScreenUtils.dip2px(context, 25);
        transformation = new SeniorRadiusBorderTransformation(ScreenUtils.dip2px(context, 5), ScreenUtils.dip2px(context
                , 2), Color.WHITE).build();
    }

    public void bindData(JSONObject data) {
        if(JSONHelper.isEmpty(data)){
            return;
        }
        // fastjson's getIntValue returns 0 for a missing key, so absent counts show as 0 rather
        // than failing.
        int totalPeopleNum = data.getIntValue("total_people_num");
        int currentPeopleNum = data.getIntValue("current_people_num");
        final List<ImageBean> avatars = JSONHelper.parseImageBeans(data.getJSONArray("avatar_list"));
        EpetTextView title1 = findViewById(R.id.ccd_refresh_ore_1_title);
        EpetTextView title2 = findViewById(R.id.ccd_refresh_ore_1_title_2);
        EpetTextView title3 = findViewById(R.id.ccd_refresh_ore_1_title_3);
        SpannableStringBuilder titleSpan = new SpannableStringBuilder();
        titleSpan.append("当天有至少");
        // start and ent bracket only the padded number, so the colour span covers " N " and not
        // the text around it.
        int start = titleSpan.length();
        titleSpan.append(String.format(" %s ", totalPeopleNum));
        int ent = titleSpan.length();
        // #FFFF5757 is an opaque red tone; SPAN_EXCLUSIVE_EXCLUSIVE keeps the text appended next
        // out of the span.
        titleSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFF5757")) , start , ent , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleSpan.append("位营地成员登录句苗岛");
        title1.setText(titleSpan);
        title2.setText(String.format("%s / %s" , currentPeopleNum , totalPeopleNum));
        // The remaining count is total minus current without clamping: total 10 and current 7 give
        // "7 / 10" and "还差 3 位", while current 12 would give "还差 -2 位".
        title3.setText(String.format("还差 %s 位" , totalPeopleNum - currentPeopleNum));
        // Clearing first makes a repeat bindData replace the avatar row instead of adding to it.
        // With an empty list the row is left blank.
        mAvatarsView.removeAllViews();
        if (avatars.isEmpty()) {
            return;
        }
        for (int i = 0; i < avatars.size(); i++) {
            addAvatar(avatars.get(i), i);
        }
    }

    private void addAvatar(ImageBean imageBean, int position) {
        EpetImageView avatarView = new EpetImageView(getContext());
        LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(mAvatarSize , mAvatarSize);
        // Only the first avatar sits flush. Each later one gets a -8dp left margin, so at 25dp
        // each avatar overlaps the one before it by 8dp.
        if (position == 0) {
            params.leftMargin = 0;
        } else {
            params.leftMargin = -ScreenUtils.dip2px(getContext(), 8);
        }
        // CenterCrop runs before the shared transformation, so the image is cropped to the square
        // before the radius and border are drawn.
        avatarView.configTransformations(new CenterCrop(), transformation);
        avatarView.setLayoutParams(params);
        avatarView.setImageBean(imageBean);
        mAvatarsView.addView(avatarView);
    }
}
