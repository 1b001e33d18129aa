/*
 * Shows a non-cancelable wish tree dialog with up to five friend entries and a sixth slot for the
 * current user. bindBean fills the slots from a TreeParamBean. The button posts a wish request,
 * and on success the current user's circular holder image moves right and up by its distance to
 * the sixth slot's photo. When the move ends, that slot shows its full status. Showing the dialog
 * sends a "show" broadcast to the main activity, and dismissing it sends "dismiss".
 */
package com.allavio.pet.life.tree;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.anim.AnimListenerImpl;
import com.allavio.mall.common.android.broadcast.NewPeopleGiftBroadcastReceiver;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.loading.LoadingHelper;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.pet.life.R;
import com.allavio.pet.life.tree.bean.TreeParamBean;
import com.allavio.pet.life.tree.bean.TreePhotoBean;
import com.allavio.widget.image.transformation.CircleTransformation;

import java.util.List;

public class WishTreeDialog extends Dialog {
    private final WishPetFriendItemView[] friendItemViews;
    private final EpetImageView currentUserHolder;
    private final WishPetFriendItemView currentUserView;
    private final EpetTextView buttonView;

    /**
     * Number of friend slots. The ids array holds one more entry, and its last id is the current
     * user's slot.
     */
    private final int itemSize = 5;
    /**
     * Kept from bindBean so the animation end callback can reveal the same user. It stays null
     * until a bind with a non-empty list that carries a current user.
     */
    private TreePhotoBean currentUser;

    public WishTreeDialog(@NonNull Context context) {
        super(context);
        // Back presses and outside touches do not close the dialog, so the close view is the way
        // out inside the dialog.
        super.setCancelable(false);
        super.setCanceledOnTouchOutside(false);
        super.setContentView(R.layout.pet_life_wish_tree_dialog_layout);
        EpetImageView dialogBgTreeView = findViewById(R.id.pet_life_wish_tree_dialog_bg_tree_view);
        EpetTextView bgTreeViewHeader = findViewById(R.id.pet_life_wish_tree_dialog_title);
        int[] ids = new int[]{
                R.id.pet_life_wish_tree_dialog_friend_1,
                R.id.pet_life_wish_tree_dialog_friend_2,
                R.id.pet_life_wish_tree_dialog_friend_3,
                R.id.pet_life_wish_tree_dialog_friend_4,
                R.id.pet_life_wish_tree_dialog_friend_5,
                R.id.pet_life_wish_tree_dialog_friend_6
        };
        currentUserView = findViewById(ids[5]);
        currentUserHolder = findViewById(R.id.pet_life_wish_tree_dialog_friend_6_default);
        currentUserHolder.configTransformations(new CenterCrop(), new CircleTransformation());
        friendItemViews = new WishPetFriendItemView[itemSize];
        for (int i = 0; i < itemSize; i++) {
            friendItemViews[i] = findViewById(ids[i]);
        }

        MixTextView bgTreeViewContent = findViewById(R.id.pet_life_wish_tree_dialog_bg_tree_content);
        bgTreeViewContent.setHtmlText("<span>在句苗岛，每位新登岛的宝贝<br/>都有一个<font color='#FFA800'>获得老岛民送礼</font>的机会噢 ~</span>");
        EpetTextView bgTreeSubtitleView = findViewById(R.id.pet_life_wish_tree_dialog_bg_tree_subtitle);
        buttonView = findViewById(R.id.pet_life_wish_tree_dialog_bg_tree_button);
        findViewById(R.id.pet_life_wish_tree_dialog_close).setOnClickListener(v -> dismiss());
        // The enabled check, together with setEnabled(false) after a successful post, stops the
        // request from being sent again once it has succeeded. A failed post leaves the button
        // enabled for a retry.
        buttonView.setOnClickListener(v -> {
            if (buttonView.isEnabled()) {
                httpPostBreakUp();
            }
        });
        // Pairs with the "show" broadcast in show(), so listeners get a dismiss whichever way the
        // dialog closes.
        super.setOnDismissListener(dialog -> NewPeopleGiftBroadcastReceiver.sendReceiver(AppManager.newInstance().getMainActivity(), "dismiss"));

    }

    @Override
    public void show() {
        super.show();
        NewPeopleGiftBroadcastReceiver.sendReceiver(AppManager.newInstance().getMainActivity(), "show");
    }
    /**
     * Hides all five friend slots first, so a rebind with fewer entries leaves no old slots
     * visible. Entries past the fifth are ignored: with seven beans, slots 0 to 4 show beans 0 to
     * 4, and with three, slots 3 and 4 stay hidden. A null or empty list returns before the
     * current user is read, leaving that slot and the holder unchanged.
     */
    public void bindBean(TreeParamBean bean){
        for (WishPetFriendItemView friendItemView:friendItemViews) {
            friendItemView.setVisibility(View.INVISIBLE);
        }
        if(bean == null || bean.isEmpty()){
            return;
        }
        List<TreePhotoBean> beans = bean.getBeans();
        int size = beans.size();
        for(int i = 0; i< size; i++){
            if(i< itemSize) {
                friendItemViews[i].setVisibility(View.VISIBLE);
                friendItemViews[i].bindBean(beans.get(i),true);
            }
        }
        currentUser = bean.getCurrentUser();
        if (currentUser != null) {
            currentUserHolder.setImageUrl(currentUser.getAvatar());
            // The avatar goes onto the moving holder now, while the slot keeps its placeholder
            // until the animation ends.
            currentUserView.showCurrentDefault(currentUser);
        }
    }

    /**
     * Runs from the request's success callback. Both positions are window coordinates, and taking
     * absolute differences means the holder always moves right and up. For example, a holder at
     * (100, 900) and a slot photo at (300, 400) give translations of 200 and 500.
     */
    private void handledBreakUpSucceed() {
        buttonView.setEnabled(false);
        int[] holderLocation = getHolderLocation();
        int[] photoLocation = currentUserView.getPhotoLocation();

        int holderXTranslation = Math.abs(holderLocation[0] - photoLocation[0]);
        int holderYTranslation = Math.abs(holderLocation[1] - photoLocation[1]);
        currentUserHolder.setVisibility(View.VISIBLE);
        starsAnimation(currentUserHolder,holderXTranslation, holderYTranslation);
    }

    /**
     * Shows a loading indicator on the current activity at start and dismisses it on completion.
     * Only the success callback starts the animation, and the same path serves as both tag and
     * URL.
     */
    public void httpPostBreakUp() {
        new HttpRequest.Builder(BaseApplication.getMainRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public void onStart(String requestTag) {
                        super.onStart(requestTag);
                        LoadingHelper.newInstance().show(AppManager.newInstance().currentActivity());
                    }

                    @Override
                    public void onComplete(String thisTag) {
                        super.onComplete(thisTag);
                        LoadingHelper.newInstance().dismiss();
                    }

                    @Override
                    public boolean onSuccess(String requestTag, ReponseResultBean bean) {
                        handledBreakUpSucceed();
                        return false;
                    }

                })
                .setRequestTag("member/gift.html?do=wish")
                .setUrl("member/gift.html?do=wish")
                .builder().httpPost();
    }

    public final int[] getHolderLocation() {
        int[] location = new int[2];
        currentUserHolder.getLocationInWindow(location);
        return location;
    }

    /**
     * Runs both translations together over 800 ms, with x accelerating and y linear, which curves
     * the path. The y target is negated so a positive distance moves the view upward. At the end,
     * the current user's slot shows its status and time and the holder is hidden again.
     */
    public void starsAnimation(View view, int xTranslation, int yTranslation) {
        ObjectAnimator alphaOa = ObjectAnimator.ofFloat(view, "translationX", 0f, xTranslation);
        alphaOa.setInterpolator(new AccelerateInterpolator());
        ObjectAnimator alphaOa2 = ObjectAnimator.ofFloat(view, "translationY", 0f, -yTranslation);
        alphaOa2.setInterpolator(new LinearInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(800);
        animatorSet.playTogether(alphaOa, alphaOa2);
        animatorSet.addListener(new AnimListenerImpl() {
            @Override
            public void onAnimationStart(@NonNull Animator animation, boolean isReverse) {
                super.onAnimationStart(animation, isReverse);
                currentUserHolder.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation, boolean isReverse) {
                super.onAnimationEnd(animation, isReverse);
                if (currentUser != null) {
                    currentUserView.showCurrentAllStatus(currentUser);
                }
                currentUserHolder.setVisibility(View.INVISIBLE);
            }
        });
        animatorSet.start();
    }
}
