/*
 * Shows one reward slot as a vertical, horizontally centred column: an avatar on a white rounded
 * background, a rank icon and the reward name. init sets orientation and gravity, inflates the
 * layout into this view and styles the avatar group. The parent header calls bindRewardIcon once
 * with the slot index, then bindData with each reward.
 */
package com.allavio.bone.camp.view.active;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.allavio.bone.camp.bean.active.CampActiveRewardBean;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.DrawableUtils;
import com.allavio.util.util.ScreenUtils;

public class ARRewardView extends LinearLayout {
    private EpetImageView avatarView;
    private EpetTextView rankNameView;
    private EpetImageView rankIconView;

    public ARRewardView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ARRewardView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ARRewardView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(final Context context) {
        super.setOrientation(VERTICAL);
        super.setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.chat_camp_active_rank_header_reward_view, this, true);

        avatarView = findViewById(R.id.chat_camp_active_rank_reward_item_avatar_);
        rankIconView = findViewById(R.id.chat_camp_active_rank_reward_item_rank_icon);
        rankNameView = findViewById(R.id.chat_camp_active_rank_reward_item_rank_name);

        findViewById(R.id.chat_camp_active_rank_reward_item_avatar_group).setBackground(
                createBgDrawable(context)
        );
    }

    /**
     * White drawable built by DrawableUtils from two colour strings and two dp sizes, converted to
     * pixels for this screen.
     */
    private Drawable createBgDrawable(final Context context) {
        return DrawableUtils.createDrawable(
                "#FFFFFF",
                "#FFFFFF",
                ScreenUtils.dip2px(context, 2),
                ScreenUtils.dip2px(context, 10)
        );
    }

    /**
     * The index picks the rank icon and must be 0 to 2; any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    public void bindRewardIcon(int index) {
        int[] ids = new int[]{
                R.drawable.chat_camp_active_rank_icon_1,
                R.drawable.chat_camp_active_rank_icon_2,
                R.drawable.chat_camp_active_rank_icon_3,
        };
        rankIconView.setImageDrawable(
                ContextCompat.getDrawable(getContext(), ids[index])
        );
    }

    public void bindData(CampActiveRewardBean bean) {
        // A null bean leaves the previous avatar and name in place.
        if (null == bean) {
            return;
        }

        avatarView.setImageBean(bean.getImg());

        String text = bean.getName();
        // Names longer than four characters break after the fourth onto a second line, e.g.
        // "ABCDEFG" becomes "ABCD\nEFG". Null, empty or short names pass unchanged. Lengths count
        // UTF-16 units, so a surrogate pair counts as two.
        if (!TextUtils.isEmpty(text) && text.length() > 4) {
            int length = text.length();
            text = text.substring(0, 4) + "\n" + text.substring(4, length);
        }

        rankNameView.setTextGone(text);
    }
}
