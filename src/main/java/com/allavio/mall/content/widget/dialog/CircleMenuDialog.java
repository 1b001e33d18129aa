/*
 * Shows a popup menu of like, comment, share, privacy and delete actions next to an anchor, with
 * placement and show and dismiss animations chosen from the fromWay string. The content view is
 * built in onCreateContentView, after which bindStyle fills labels and visibility from a Style and
 * keeps a copy of it. Each tap goes to the OnMenuClickListener, and a true return dismisses the
 * menu at once. A like tap also plays an animation, toggles the like locally on the copy and
 * dismisses after a delay. Every dismissal is reported through OnMenuDismissListener.
 */
package com.allavio.mall.content.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.mall.common.android.anim.OnAnimListener;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.like.LikeView;
import com.allavio.mall.content.R;
import com.popup.basepopup.BasePopupWindow;

public class CircleMenuDialog extends BasePopupWindow {

    private LinearLayout rootBgView;
    private LikeView likeIconView;
    private EpetTextView likeValueView;
    private EpetTextView commentView;
    private EpetTextView shareView;
    private EpetTextView privateView;
    private EpetTextView deleteView;

    // 是否使用自己的点赞/评论/分享/私密/删除的icon
    private final boolean useLocalLikeCommentIcon = true;
    /**
     * Read in the constructor for placement and again for the show and dismiss animations; only
     * 3011 and 3012 are matched, and any other value keeps the default placement and the scale
     * animations.
     */
    private final String fromWay;

    public CircleMenuDialog(Context context , String fromWay) {
        super(context, -1/*ViewGroup.LayoutParams.MATCH_PARENT*/, -2/*ViewGroup.LayoutParams.WRAP_CONTENT*/);
        setBackPressEnable(true);

        setBackgroundColor(Color.TRANSPARENT);

        this.fromWay = fromWay;

        // 设置不同类型的不同popup位置
        if("3011".equals(fromWay)){
            // 位置从右往左
            rootBgView.setBackground(ContextCompat.getDrawable(context, R.drawable.content_circle_menu_right_bg));
            // For 3011 the menu sits on the start side of the anchor, centered vertically, paired
            // with the right-side background drawable set just above.
            setPopupGravity(GravityMode.RELATIVE_TO_ANCHOR, Gravity.START | Gravity.CENTER_VERTICAL);
        }else if("3012".equals(fromWay)){
            // 在底部
            setPopupGravity(GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM);
        }
    }

    @Override
    public View onCreateContentView() {
        // Every view field is assigned here, so bindStyle and all click handlers depend on this
        // having run first.
        View root = createPopupById(R.layout.content_circle_menu_dialolg_layout);

        rootBgView = root.findViewById(R.id.content_circle_menu_dialog_bg);

        likeIconView = root.findViewById(R.id.content_circle_menu_dialog_like_icon);
        likeValueView = root.findViewById(R.id.content_circle_menu_dialog_like_txt);
        commentView = root.findViewById(R.id.content_circle_menu_dialog_comment);
        shareView = root.findViewById(R.id.content_circle_menu_dialog_share);
        privateView = root.findViewById(R.id.content_circle_menu_dialog_privacy);
        deleteView = root.findViewById(R.id.content_circle_menu_dialog_delete);

        // Like taps are caught on the whole like container rather than only the icon, while the
        // other actions listen on their own text views.
        root.findViewById(R.id.content_circle_menu_dialog_like).setOnClickListener((view)->{onClickLikeEvent(view);});
        commentView.setOnClickListener((view)->{onClickCommentEvent(view);});
        shareView.setOnClickListener((view)->{onClickShareEvent(view);});
        privateView.setOnClickListener((view)->{onClickPrivateEvent(view);});
        deleteView.setOnClickListener((view)->{onClickDeleteEvent(view);});

        return root;
    }

    /**
     * Receives every menu tap; a true return from a callback dismisses the menu right away.
     */
    private OnMenuClickListener onMenuClickListener;
    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener){
        this.onMenuClickListener = onMenuClickListener;
    }

    /**
     * Told once the popup has finished dismissing, whichever path closed it.
     */
    private OnMenuDismissListener onMenuDismissListener;
    public void setOnMenuDismissListener(OnMenuDismissListener onMenuDismissListener){
        this.onMenuDismissListener = onMenuDismissListener;
    }

    /**
     * Does nothing if style is null or the content view is not created yet. A count of zero or
     * below shows the bare label, so likeValue 0 gives 赞 and commentValue 7 gives 评论 7. Share,
     * privacy and delete are hidden with GONE unless their flags are set.
     */
    public void bindStyle(Style style){
        if(null == style || null == getContentView()){
            return;
        }

        // A copy is kept so that local like toggles change only this menu's count and not the
        // caller's Style.
        mTempStyle = style.copy();

        // 填数据
        likeIconView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.content_circle_list_menu_like_style));// 选中和未选中时候替换内部的icon
        likeIconView.setSelected(style.likeStatusSelected);

        // 点赞数量
        if(style.likeValue <= 0){
            likeValueView.setText("赞");
        }else{
            likeValueView.setText(String.format("赞 %s", String.valueOf(style.likeValue)));
        }

        // 评论数量
        if(style.commentValue <= 0){
            commentView.setText("评论");
        }else{
            commentView.setText(String.format("评论 %s", String.valueOf(style.commentValue)));
        }

        // 分割显隐藏
        shareView.setVisibility(style.showShare ? View.VISIBLE : View.GONE);
        privateView.setVisibility(style.showPrivacy ? View.VISIBLE : View.GONE);
        deleteView.setVisibility(style.showDelete ? View.VISIBLE : View.GONE);
    }

    /**
     * Copy of the last bound Style; while it is null a like tap still toggles the icon but leaves
     * the count text unchanged.
     */
    private Style mTempStyle;

    /**
     * Created on the main looper the first time a like animation ends, then reused for later taps.
     */
    private Handler mHandler;

    /**
     * Flips the like state and moves the local count the same way: with likeValue 3 and
     * unselected, a tap selects it and shows 赞 4, and a second tap unselects it and shows 赞 3. A
     * count of 0 or below shows 赞.
     */
    private void localOnClickLike(){
        // 点赞按钮 - 点赞状态转变
        likeIconView.setSelected(!likeIconView.isSelected());

        // 点赞按钮 - 临时修改点赞数量
        if(null != mTempStyle){
            mTempStyle.addLikeValue(likeIconView.isSelected()? 1 : -1);

            if(mTempStyle.likeValue <= 0){
                likeValueView.setText("赞");
            }else{
                likeValueView.setText(String.format("赞 %s", mTempStyle.likeValue));
            }
        }
    }

    /**
     * 点击点赞按钮
     * @param view like
     */
    private void onClickLikeEvent(View view) {

        // The animation is started first and the listener below is called right away, not when it
        // ends, so a true return closes the menu before the local toggle and the delayed dismiss
        // run.
        likeIconView.startAnim(new OnAnimListener(){
            @Override
            public void animEnd() {
                localOnClickLike();

                if(null == mHandler){
                    mHandler = new Handler(Looper.getMainLooper());
                }
                // The menu closes 500 ms after the animation ends, so the updated like state stays
                // on screen for that time.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mHandler.removeCallbacks(this);

                        dismiss();// 手动消失，因为有延迟所以要在这里手动消失
                    }
                }, 500);
            }

            @Override
            public void animStart() {
            }
        });

        if (onMenuClickListener != null && onMenuClickListener.clickLike(view)) {
            super.dismiss();
        }
    }

    /**
     * 点击评论按钮
     *
     * @param view
     */
    private void onClickCommentEvent(View view) {
        // Comment taps go to clickReply; true closes the menu, false leaves it open.
        if (onMenuClickListener != null && onMenuClickListener.clickReply(view)) {
            super.dismiss();
        }
    }

    /**
     * 点击私密按钮
     *
     * @param view
     */
    private void onClickPrivateEvent(View view) {
        if (onMenuClickListener != null && onMenuClickListener.clickPrivate(view)) {
            super.dismiss();
        }
    }

    /**
     * Same rule as the other actions: the menu closes only when clickDelete returns true.
     */
    private void onClickDeleteEvent(View view) {
        if (onMenuClickListener != null && onMenuClickListener.clickDelete(view)) {
            super.dismiss();
        }
    }

    /**
     * Closes the menu only when clickShare returns true.
     */
    private void onClickShareEvent(View view) {
        if (onMenuClickListener != null && onMenuClickListener.clickShare(view)) {
            super.dismiss();
        }
    }

    /*=======================动画start======================*/
    @Override
    protected Animation onCreateShowAnimation() {
        // 3011 slides in from right to left; 3012 and every other value scale in with the same
        // arguments.
        if("3011".equals(fromWay)) {
            return AnimHelper.getAnimationRightToLeft();// 3011
        }else if("3012".equals(fromWay)) {
            return AnimHelper.getAnimationScale(0.925f, 0.0f, true, true);// 3012
        }
        return AnimHelper.getAnimationScale(0.925f, 0.0f, true, true);// 默认使用3012的
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Mirrors the show animation: 3011 slides back from left to right, and all others use the
        // same scale call but with a last argument of false instead of true.
        if("3011".equals(fromWay)){
            return AnimHelper.getAnimationLeftToRight();// 3011
        }else if("3012".equals(fromWay)) {
            return AnimHelper.getAnimationScale(0.925f, 0.0f, true, false);// 3012
        }
        return AnimHelper.getAnimationScale(0.925f, 0.0f, true, false);// 默认使用3012的
    }

    @Override
    public void onDismiss() {
        // Base handling runs first, then the dismiss listener is told, for every dismissal
        // including the delayed one after a like.
        super.onDismiss();
        if(onMenuDismissListener != null){
            onMenuDismissListener.onDismiss();
        }
    }
    /*=======================动画end======================*/

    /**
     * 菜单样式
     */
    public static class Style {
        /**
         * Fields are public and read directly by bindStyle; this one sets the like icon's selected
         * state.
         */
        public boolean likeStatusSelected = false;// like状态

        public ImageBean likeIconBean;
        /**
         * Like count; addLikeValue can take it below zero, which both bindStyle and
         * localOnClickLike show as the bare label.
         */
        public int likeValue;

        public ImageBean commentIconBean;
        public int commentValue;

        public boolean showDelete = false;// 删除显隐藏
        public boolean showPrivacy = false;// 私密显隐藏
        public boolean showShare = false;// 分享显隐藏

        /**
         * Shallow copy: both ImageBean references are shared, while counts and flags are copied by
         * value. commentValue goes through its String setter, so 12 becomes "12" and parses back
         * to 12.
         */
        public Style copy(){
            Style style = new Style();

            style.setLikeStatusSelected(likeStatusSelected);

            style.setLikeIconBean(likeIconBean);
            style.setLikeValue(likeValue);

            style.setCommentIconBean(commentIconBean);
            style.setCommentValue(String.valueOf(commentValue));

            style.setShowDelete(showDelete);
            style.setShowPrivacy(showPrivacy);

            style.setShowShare(showShare);

            return style;
        }

        public void setLikeStatusSelected(boolean likeStatusSelected) {
            this.likeStatusSelected = likeStatusSelected;
        }

        public void setLikeIconBean(ImageBean likeIconBean) {
            this.likeIconBean = likeIconBean;
        }

        public void setLikeValue(int likeValue) {
            this.likeValue = likeValue;
        }

        public void addLikeValue(int val) {
            this.likeValue += val;
        }

        public void setCommentIconBean(ImageBean commentIconBean) {
            this.commentIconBean = commentIconBean;
        }

        /**
         * Parses the count from text; null, non-numeric or out-of-int-range input such as "12a"
         * sets 0 instead of throwing.
         */
        public void setCommentValue(String commentValue) {
            try {
                this.commentValue = Integer.parseInt(commentValue);
            }catch (NumberFormatException e){
                this.commentValue = 0;
            }
        }

        public void setShowDelete(boolean showDelete) {
            this.showDelete = showDelete;
        }

        public void setShowPrivacy(boolean showPrivacy) {
            this.showPrivacy = showPrivacy;
        }

        public void setShowShare(boolean showShare) {
            this.showShare = showShare;
        }
    }

    /**
     * Each callback returns whether the menu should close at once; the view passed is the tapped
     * one, which for clickLike is the like container.
     */
    public interface OnMenuClickListener {
        boolean clickLike(View view);

        boolean clickReply(View view);

        boolean clickShare(View view);

        boolean clickPrivate(View view);

        boolean clickDelete(View view);
    }

    /**
     * Called from onDismiss after the base popup has handled the dismissal.
     */
    public interface OnMenuDismissListener {
        void onDismiss();
    }
}
