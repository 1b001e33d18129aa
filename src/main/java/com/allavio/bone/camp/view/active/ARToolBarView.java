/*
 * Toolbar for the activity ranking screen with a back button, title, help button, and a date bar
 * holding left and right arrows and two reward buttons. init inflates the layout, finds the views,
 * loads the icons and sets a 100dp fade height and a white background colour. bindData fills the
 * date bar from the model, and the setters attach click handlers for close and the arrows. As the
 * page scrolls, the screen passes the offset to changeOptionBtnColor, which fades the background
 * from transparent to white and tints the icons from white toward black.
 */
package com.allavio.bone.camp.view.active;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.allavio.bone.camp.bean.active.CampActiveDateBean;
import com.allavio.bone.camp.bean.active.CampActiveModel;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.android.event.TargetOnclickListener;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.helper.statusbar.StatusBarFrameLayout;
import com.allavio.util.util.ColorUtils;
import com.allavio.util.util.ScreenUtils;
import com.allavio.util.util.number.CalculationUtils;

public class ARToolBarView extends StatusBarFrameLayout {
    private EpetTextView mTitleView;
    private EpetTextView mDataView;
    private AppCompatImageView mBackView;
    private AppCompatImageView mQuestionBtn;
    private AppCompatImageView mArrowLeftView;
    private AppCompatImageView mArrowRightView;
    private EpetTextView mLeftButtonView;
    private EpetTextView mRightButtonView;
    private Drawable mBackDrawable;
    private Drawable mQuestionDrawable;
    private Drawable mLeftArrowDrawable;
    private Drawable mRightArrowDrawable;
    /**
     * Scroll distance in pixels at which the toolbar becomes fully opaque; it starts at 100dp. If
     * set to 0, every distance reaches it, so alpha is always 1 and the division is never reached.
     */
    private int mCompletelyOpaqueHeight;
    /**
     * RGB components of the background, combined with the scroll-derived alpha in
     * changeOptionBtnColor.
     */
    private int[] mTopBarBackGround;

    public ARToolBarView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ARToolBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ARToolBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(final Context context) {
        LayoutInflater.from(context).inflate(R.layout.chat_camp_active_activity_toolbar_view, this, true);
        mBackView = findViewById(R.id.chat_camp_active_tool_close);

        mTitleView = findViewById(R.id.chat_camp_active_tool_title);
        mQuestionBtn = findViewById(R.id.chat_camp_active_tool_question);
        mArrowLeftView = findViewById(R.id.chat_camp_active_tool_date_arrow_left);
        mArrowRightView = findViewById(R.id.chat_camp_active_tool_date_arrow_right);
        mLeftButtonView = findViewById(R.id.chat_camp_active_tool_date_btn_1);
        mRightButtonView = findViewById(R.id.chat_camp_active_tool_date_btn_2);
        mDataView = findViewById(R.id.chat_camp_active_tool_date_value);

        mCompletelyOpaqueHeight = ScreenUtils.dip2px(context, 100);
        mTopBarBackGround = ColorUtils.hex2Rgb("#FFFFFF");
        mBackDrawable = ContextCompat.getDrawable(context, R.drawable.resource_icon_white_back);
        mQuestionDrawable = ContextCompat.getDrawable(context, R.drawable.chat_camp_active_rank_header_desc);
        // The left arrow loads the same resource as the back button; the right arrow has its own.
        mLeftArrowDrawable = ContextCompat.getDrawable(context, R.drawable.resource_icon_white_back);
        mRightArrowDrawable = ContextCompat.getDrawable(context, R.drawable.resource_icon_white_back_);
    }

    public void bindData(CampActiveModel model) {
        if (null == model) {
            return;
        }
        // The help listener is set again on every bind, so the button follows the latest model's
        // target.
        mQuestionBtn.setOnClickListener(
                new TargetOnclickListener(model.getHelpTarget())
        );
        CampActiveDateBean bean = model.getDateBar();
        if (bean != null) {
            mDataView.setText(bean.getDate_str());

            // Reward buttons follow the previous and next period flags. Arrows show only when the
            // matching date flag is non-empty, so an empty flag hides navigation in that
            // direction. Without a date bar, these views keep their earlier state.
            mLeftButtonView.setVisibility(bean.isLast_hase_reward() ? VISIBLE : GONE);
            mRightButtonView.setVisibility(bean.isNext_hase_reward() ? VISIBLE : GONE);

            mArrowLeftView.setVisibility(TextUtils.isEmpty(bean.getLast_date_flag()) ? GONE : VISIBLE);
            mArrowRightView.setVisibility(TextUtils.isEmpty(bean.getNext_date_flag()) ? GONE : VISIBLE);
        }
    }

    /**
     * 设置完全不透明位置距离 {<b>top</b>}
     *
     * @param height 完全不透明的高度
     */
    public void setCompletelyOpaqueHeight(int height) {
        mCompletelyOpaqueHeight = height;
    }

    public int getCompletelyOpaqueHeight() {
        return mCompletelyOpaqueHeight;
    }

    public void setOnClickCloseListener(OnClickListener listener) {
        mBackView.setOnClickListener(listener);
    }

    public void setOnClickLeftListener(OnClickListener listener) {
        mArrowLeftView.setOnClickListener(listener);
    }

    public void setOnClickRightListener(OnClickListener listener) {
        mArrowRightView.setOnClickListener(listener);
    }


    /**
     * 设置Toolbar标题
     *
     * @param title 需要设置的Toolbar标题
     */
    public void setTitle(final String title) {
        mTitleView.setText(title);
    }

    /**
     * 传入正在滑动的距离，做颜色渐变操作
     *
     * @param distanceY 传入过来的滑动距离，取绝对值后与完全不透明高度相除得到透明百分比，以此做渐变操作
     */
    public void changeOptionBtnColor(float distanceY) {
        // Scroll direction is ignored, so -50 and 50 give the same alpha.
        distanceY = Math.abs(distanceY);
        float alpha;
        // At or past the limit alpha is 1. Below it, alpha is distance / height to two decimals,
        // e.g. 37px over 100px gives 0.37.
        if (distanceY >= mCompletelyOpaqueHeight)
            alpha = 1;
        else
            alpha = CalculationUtils.divide(distanceY, mCompletelyOpaqueHeight, 2);

        // Background alpha is 255 * alpha truncated, e.g. 0.37 gives 94.35, stored as 94.
        setBackgroundColor(ColorUtils.rgbToColorIntByAlpah((int) (255 * alpha), mTopBarBackGround));
        mBackView.setImageDrawable(changeDrawableColor(mBackDrawable, alpha));
        mQuestionBtn.setImageDrawable(changeDrawableColor(mQuestionDrawable, alpha));
        mArrowLeftView.setImageDrawable(changeDrawableColor(mLeftArrowDrawable, alpha));
        mArrowRightView.setImageDrawable(changeDrawableColor(mRightArrowDrawable, alpha));

        // Text switches from white to dark grey once alpha reaches 0.5, when the background is at
        // least half opaque.
        mTitleView.setTextColor(alpha < 0.5f ? Color.WHITE : Color.parseColor("#333333"));
        mDataView.setTextColor(alpha < 0.5f ? Color.WHITE : Color.parseColor("#666666"));
    }

    /**
     * Tints the icon to a grey whose channels are 255 * (1 - alpha): alpha 0 gives white, 0.5
     * gives 127 and 1 gives black. mutate() keeps the tint from spreading to other drawables
     * loaded from the same resource. The cached drawable is re-tinted on every scroll step.
     */
    private Drawable changeDrawableColor(Drawable drawable, float alpha) {
        Drawable drawableMut = DrawableCompat.wrap(drawable.mutate());
        int color = (int) (255 * (1.0F - alpha));
        DrawableCompat.setTint(drawableMut, Color.argb(0xFF, color, color, color));

        return drawableMut;
    }
}
