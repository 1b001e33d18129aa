/*
 * Plays the challenge success animation: the pet avatar over a level-based halo, with one of two
 * animated WebP images on top. doAnim sets the avatar URL, asks BreastHaloHelper for the halo,
 * picks an animation from the clock second, and loads it through loadWebpRes with a Glide
 * RequestListener. The optional OnAnimListener gets animStart when playback starts, and animEnd
 * when playback finishes or the load fails, so a caller waiting for animEnd is released either
 * way. init runs in every constructor, before setVisibility or doAnim can touch the three child
 * views.
 */
package com.allavio.bone.index.island.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.allavio.bone.index.R;
import com.allavio.bone.index.island.support.BreastHaloHelper;
import com.allavio.mall.common.android.anim.OnAnimListener;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetImageView;

/**
 * 挑战成功动画视图
 */
public class ChallengeAnimView extends FrameLayout {

    private EpetImageView avatarView;
    private EpetImageView animView;
    private EpetImageView bottomView;

    /**
     * Two candidate animations; doAnim only ever reads index 0 or 1.
     */
    private final int[] succeedAnimRes = new int[]{
            R.drawable.index_map_challenge_succeed_anim_1,
            R.drawable.index_map_challenge_succeed_anim_2,
    };

    public ChallengeAnimView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ChallengeAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChallengeAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(@NonNull Context context){
        LayoutInflater.from(context).inflate(R.layout.index_island_challenge_activity_anim_layout, this, true);
        avatarView = findViewById(R.id.index_island_challenge_anim_breast);
        animView = findViewById(R.id.index_island_challenge_anim);
        bottomView = findViewById(R.id.index_island_challenge_anim_bottom);
    }

    @Override
    public void setVisibility(int visibility) {
        // Each child gets the same visibility so the whole animation shows and hides together with
        // the container.
        super.setVisibility(visibility);
        avatarView.setVisibility(visibility);
        animView.setVisibility(visibility);
        bottomView.setVisibility(visibility);
    }

    public void doAnim(@NonNull ImageBean breastImg, int breastLevel, @Nullable OnAnimListener animListener){
        avatarView.setImageUrl(breastImg.getUrl());
        //圆光
        BreastHaloHelper.setHaloRes(getContext(), bottomView, breastLevel);
        //成功动图有两个，按当前秒数选择序号（0或1）
        int WEBP_RES_ID;
        // The cast is applied before the modulo, so whole seconds are taken mod 2. For example,
        // 12_345 ms gives 12 seconds and index 0, and 13_999 ms gives 13 and index 1; any nonzero
        // result picks the second image.
        int index = (int) (System.currentTimeMillis() / 1000) % 2;
        if(index == 0){
            WEBP_RES_ID = succeedAnimRes[0];
        }else{
            WEBP_RES_ID = succeedAnimRes[1];
        }
        animView.loadWebpRes(WEBP_RES_ID, new RequestListener<WebpDrawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<WebpDrawable> target, boolean isFirstResource) {
                // The end is reported on failure so a caller waiting for the animation is not left
                // hanging.
                if(animListener != null){
                    animListener.animEnd();
                }
                // Returning false lets Glide carry on with its usual failure handling on the
                // target.
                return false;
            }

            @Override
            public boolean onResourceReady(WebpDrawable resource, Object model, Target<WebpDrawable> target, DataSource dataSource, boolean isFirstResource) {
                // The WebP plays twice before onAnimationEnd fires.
                resource.setLoopCount(2);
                resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                    @Override
                    public void onAnimationStart(Drawable drawable) {
                        super.onAnimationStart(drawable);
                        if(animListener != null){
                            animListener.animStart();
                        }
                    }

                    @Override
                    public void onAnimationEnd(Drawable drawable) {
                        super.onAnimationEnd(drawable);
                        if(animListener != null){
                            animListener.animEnd();
                        }
                    }
                });
                // Returning false lets Glide put the drawable into the target and start it, which
                // triggers the callbacks registered above.
                return false;
            }
        });
    }
}
