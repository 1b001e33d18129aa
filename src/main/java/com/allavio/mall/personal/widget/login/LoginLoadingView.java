/*
 * Shows an animated WebP loading image whose resource is picked by the current minute, starting on
 * creation and cleared by stopRotateAnim or onDestroy. Glide decodes the resource as a
 * WebpDrawable into the one ImageView found after inflation.
 */
package com.allavio.mall.personal.widget.login;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.allavio.mall.common.R;
import com.allavio.util.util.DateUtils;

public class LoginLoadingView extends FrameLayout {
    private ImageView loadingView;
    /**
     * These are the two candidate resources, and startRotateAnim picks index 0 or 1 by minute
     * parity.
     */
    private final int[] res = new int[]{
            R.mipmap.common_loading_cat,
            R.mipmap.common_loading_dog };
    public LoginLoadingView(Context context) {
        super(context);
        init(context);
    }

    public LoginLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoginLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        LayoutInflater.from(context).inflate(com.allavio.mall.personal.R.layout.personal_view_login_loading_layout,this,true);
        loadingView=findViewById(com.allavio.mall.personal.R.id.loading_view);
        startRotateAnim();
    }
    /**
     * Minute 14 loads res[0] and minute 15 takes the else branch with res[1], so calling this
     * again in another minute can switch the image.
     */
    public void startRotateAnim() {
        //按当前分钟的奇偶选择图片资源
        if (DateUtils.getMinute() % 2== 0){
            Glide.with(getContext()).as(WebpDrawable.class).load(res[0]).into(loadingView);

        }else{
            Glide.with(getContext()).as(WebpDrawable.class).load(res[1]).into(loadingView);
        }
    }

    public void stopRotateAnim(){
        // Removes the animated drawable from the view.
        loadingView.setImageDrawable(null);
    }

    public void onDestroy(){
        stopRotateAnim();
    }
}
