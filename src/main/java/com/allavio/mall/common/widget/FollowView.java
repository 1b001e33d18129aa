/*
 * Shows a single-line, centered, pill-shaped label whose text, text color and fill reflect one of
 * four follow relationships. The constructors load the colors and localized strings once.
 * setStatus stores the status and repaints at once through notifyDataSetChangedText, which
 * recolors one shared GradientDrawable and sets it again as the background. The self-fans-page
 * flag changes only the text shown for the un-followed status and is read at repaint time, so it
 * must be set before setStatus to have an effect.
 */
package com.allavio.mall.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.IntDef;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.allavio.mall.common.R;
import com.allavio.util.util.ScreenUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 列表关注状态显示的按钮
 */
public class FollowView extends AppCompatTextView {
    public final static String STATUS_UN_FOLLOW_="0";
    public final static int STATUS_UN_FOLLOW=0;//未关注
    public final static String STATUS_FOLLOWED_="1";
    public final static int STATUS_FOLLOWED=1;//已关注
    public final static String STATUS_FOLLOW_EACH_="2";
    public final static int STATUS_FOLLOW_EACH=2;//互相关注
    public final static String STATUS_FOLLOWED_ME_="3";
    public final static int STATUS_FOLLOWED_ME=3;//已关注我

    /**
     * Limits setStatus arguments to the four int constants at compile time; source retention means
     * none of this check exists at runtime.
     */
    @IntDef({STATUS_FOLLOWED, STATUS_FOLLOW_EACH, STATUS_FOLLOWED_ME, STATUS_UN_FOLLOW})
    @Retention(RetentionPolicy.SOURCE)
    public @interface StatusMode{}

    /**
     * Starts as un-followed, but nothing is drawn until the first setStatus call, because the
     * constructors never repaint.
     */
    private @StatusMode int mStatus=STATUS_UN_FOLLOW;
    private boolean isOnSelfFansPage=false;
    //关注
    private String follow="关注";
    //已关注
    private String followed="已关注";
    //互相关注
    private String followEach="互关";
    //回关
    private String followMe="回关";

    /**
     * One drawable serves every state: each repaint changes its color and sets it again, so all
     * states keep the same 30dp rounded rectangle.
     */
    private GradientDrawable drawable;
    private int colorFollowed;
    private int colorUnFollow;
    private int colorFollowedText;
    private int colorUnFollowText;
    public FollowView(Context context) {
        super(context);
        initViews(context);
    }
    public FollowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }
    public FollowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }
    private void initViews(Context context){
        super.setLines(1);
        super.setTextSize(TypedValue.COMPLEX_UNIT_SP,11);
        super.setIncludeFontPadding(false);
        super.setGravity(Gravity.CENTER);

        drawable=new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(ScreenUtils.dip2px(context,30));

        colorFollowed = Color.parseColor("#D8D8D8");
        colorUnFollow = ContextCompat.getColor(context, R.color.resource_color_text_theme);
        colorFollowedText = Color.parseColor("#9A9A9A");
        colorUnFollowText = ContextCompat.getColor(context, R.color.resource_color_text_black);

        // Replaces the literal defaults above with string resources, so the literals only hold
        // until the constructor reaches this point.
        follow = getResources().getString(R.string.common_follow);
        followed = getResources().getString(R.string.common_followed);
        followEach = getResources().getString(R.string.common_follow_each);
        followMe = getResources().getString(R.string.common_followed_me);


    }

    /**
     * 在自己的粉丝列表页时，未关注状态显示“互关”，否则显示“关注”
     * @param isOnSelfFansPage
     */
    public void setOnSelfFansPage(boolean isOnSelfFansPage) {
        // Only stores the flag; it takes effect at the next setStatus call.
        this.isOnSelfFansPage = isOnSelfFansPage;
    }

    public void setStatus(@StatusMode int status){
        mStatus=status;
        notifyDataSetChangedText();
    }
    /**
     * 切换属性值
     */
    private void notifyDataSetChangedText(){
        // A status outside the four constants matches no case and leaves the background, color and
        // text as they were.
        switch (mStatus){
            case STATUS_UN_FOLLOW:
                drawable.setColor(colorUnFollow);
                super.setBackground(drawable);
                super.setTextColor(colorUnFollowText);
                // On one's own fans page an un-followed fan is offered the followEach text instead
                // of the plain follow text.
                if (isOnSelfFansPage){
                    super.setText(followEach);
                }else {
                    super.setText(follow);
                }
                break;
            // Followed and mutual share the grey style and the same followed text; mutual has no
            // text of its own here.
            case STATUS_FOLLOWED:
            case STATUS_FOLLOW_EACH:
                drawable.setColor(colorFollowed);
                super.setBackground(drawable);
                super.setTextColor(colorFollowedText);
                super.setText(followed);
                break;
            // Followed-me uses the same colors as un-followed but shows the followMe text.
            case STATUS_FOLLOWED_ME:
                drawable.setColor(colorUnFollow);
                super.setBackground(drawable);
                super.setTextColor(colorUnFollowText);
                super.setText(followMe);
                break;
        }
    }
    @Override
    public void setVisibility(int visibility){
        // Forwards only when the visibility actually changes, so repeated calls with the same
        // value skip the framework's work.
        if(getVisibility()!=visibility){
            super.setVisibility(visibility);
        }
    }
}
