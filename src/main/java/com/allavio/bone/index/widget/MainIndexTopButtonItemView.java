/*
 * One button in the top activity strip: an icon that may be static, GIF or WebP, a title, a
 * subtitle, a small corner icon and a tip dot. setData fills everything and sets a click that
 * follows the bean's target, while replaceData updates only the small icon and tip visibility. An
 * animated icon is set to play once, and the shared handler replays it, first after the bean's
 * delay and then every 6000 ms. The schedule is cleared when the view leaves the window and
 * restarted when it returns, and hideImage switches between the full layout and a compact one.
 */
package com.allavio.bone.index.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.allavio.bone.index.mvp.bean.MainTopActivityBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.util.util.file.MediaUtils;

import java.util.Locale;

public class MainIndexTopButtonItemView extends LinearLayout {

    private EpetImageView imageView = null;
    private EpetImageView smallIconView = null;
    private MixTextView titleView = null;
    private TextView subtitleView = null;
    private View content = null;
    private View tipView = null;
    /**
     * The last animated icon loaded, kept so onAttachedToWindow can restart its replay schedule.
     */
    private Animatable replayDrawable = null;

    public MainIndexTopButtonItemView(Context context) {
        super(context);
        initView(context);
    }

    public MainIndexTopButtonItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MainIndexTopButtonItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context){
        // Children may draw past this view's bounds.
        setClipChildren(false);
        LayoutInflater.from(context).inflate(com.allavio.bone.index.R.layout.index_top_button_item_view_layout, this, true);
        content = findViewById(com.allavio.bone.index.R.id.index_top_menu_contentLayout);
        imageView = findViewById(com.allavio.bone.index.R.id.index_top_menu_imageView);
        titleView = findViewById(com.allavio.bone.index.R.id.index_top_menu_titleView);
        titleView.setSingleLine(true);
        subtitleView = findViewById(com.allavio.bone.index.R.id.index_top_menu_subtitleView);
        tipView = findViewById(com.allavio.bone.index.R.id.index_top_menu_tip);
        smallIconView = findViewById(com.allavio.bone.index.R.id.index_top_small_icon);
    }

    public void hideImage(boolean isHide){
        // INVISIBLE keeps the content's space in the layout, unlike GONE.
        content.setVisibility(isHide ? View.INVISIBLE : View.VISIBLE);
        final FrameLayout.LayoutParams smallIconLayoutParams = (FrameLayout.LayoutParams) smallIconView.getLayoutParams();
        smallIconLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The small icon keeps its wrap width but its height drops to 0 when hidden, otherwise
        // 12dp.
        smallIconLayoutParams.height = ScreenUtils.dip2px(getContext(), isHide ? 0 : 12);
        smallIconView.setLayoutParams(smallIconLayoutParams);

        final FrameLayout.LayoutParams tipLayoutParams = (FrameLayout.LayoutParams) tipView.getLayoutParams();
        // In compact mode the tip sits 2dp above the title's top and near the title's right edge,
        // and these reads of the title's top and width only hold real values after a layout pass;
        // e.g. at density 2 with a view 200px wide, a title 100px wide and a tip 16px wide, the
        // right margin is (200-100)/2 - 16 + 10 = 44px.
        tipLayoutParams.topMargin = isHide ? (titleView.getTop() - ScreenUtils.dip2px(getContext(), 2)) : 0;
        tipLayoutParams.rightMargin = isHide ? ((getWidth() - titleView.getWidth())/2-tipView.getWidth() + ScreenUtils.dip2px(getContext(), 5)) : ScreenUtils.dip2px(getContext(), 2);
        // A title almost as wide as the view would give a negative margin, so it is clamped to 0.
        tipLayoutParams.rightMargin = Math.max(tipLayoutParams.rightMargin, 0);
        tipLayoutParams.width = ScreenUtils.dip2px(getContext(), isHide ? 8 : 12);
        tipLayoutParams.height = ScreenUtils.dip2px(getContext(), isHide ? 8 : 12);
    }

    public void replaceData(@NonNull MainTopActivityBean data){
        // The small icon and the tip are never shown together: without a small icon URL the tip
        // shows unless it is empty or "0"; with one, the tip is hidden.
        if (data.getSmall_icon() == null || TextUtils.isEmpty(data.getSmall_icon().getUrl())){
            smallIconView.setVisibility(View.INVISIBLE);
            tipView.setVisibility(TextUtils.isEmpty(data.getTip()) || "0".equals(data.getTip()) ? View.INVISIBLE : View.VISIBLE);
        }else {
            smallIconView.setVisibility(View.VISIBLE);
            tipView.setVisibility(View.INVISIBLE);
        }
    }

    public void setData(@NonNull MainTopActivityBean data){
        replaceData(data);
        titleView.setText(data.getTitle_content());
        subtitleView.setText(data.getSub_title());
        smallIconView.setImageBean(data.getSmall_icon());

        String iconName = data.getIcon();
        String suff = MediaUtils.getFileSuffix(data.getIcon());
        if (!TextUtils.isEmpty(suff)){
            // Locale.ROOT uppercases the suffix the same way whatever the device language, so any
            // case of it matches.
            suff = suff.toUpperCase(Locale.ROOT);
        }
        if ("WEBP".equals(suff)){
            startWebp(iconName, imageView, data.getDelayMillis());
        }else if ("GIF".equals(suff)){
            startGif(iconName, imageView, data.getDelayMillis());
        }else {
            // Any other suffix, or none, loads as an ordinary image with no replay schedule.
            Glide.with(getContext()).load(iconName).into(imageView);
        }

        setOnClickListener(v -> {
            // A bean without a target makes the click a no-op.
            if (data.getTarget() == null){
                return;
            }
            data.getTarget().go(getContext());
        });
    }

    /**
     * 开始播放gif动画
     * @param url 动画链接
     * @param target 图片容器
     * @param delayMillis 首次播放前的延迟时间
     */
    private void startGif(String url, ImageView target, int delayMillis){
        Glide.with(getContext()).asGif()
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Plays the animation once and schedules the first replay after
                        // delayMillis; arg1 carries the 6000 ms interval used for every replay
                        // after that.
                        resource.setLoopCount(1);
                        replayDrawable = resource;
                        Message message = new Message();
                        message.obj = resource;
                        message.arg1 = 6000;
                        handler.sendMessageDelayed(message, delayMillis);
                        // Returning false lets Glide still put the drawable into the image view.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        // On failure nothing is scheduled and Glide handles the error as usual.
                        return false;
                    }
                }).load(url).into(target);
    }

    /**
     * 开始播放webp动画
     * @param url 动画链接
     * @param target 图片容器
     * @param delayMillis 首次播放前的延迟时间
     */
    private void startWebp(String url, ImageView target, int delayMillis){
        Glide.with(getContext()).as(WebpDrawable.class)
                .listener(new RequestListener<WebpDrawable>() {
                    @Override
                    public boolean onResourceReady(WebpDrawable resource, Object model, Target<WebpDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        resource.setLoopCount(1);
                        replayDrawable = resource;
                        Message message = new Message();
                        message.obj = resource;
                        message.arg1 = 6000;
                        handler.sendMessageDelayed(message, delayMillis);
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<WebpDrawable> target, boolean isFirstResource) {
                        return false;
                    }
                }).load(url).into(target);


    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pending replays are dropped before a new chain starts so only one chain runs; after
        // reattaching, the first replay waits the full 6000 ms instead of the bean's delay.
        if (replayDrawable != null){
            handler.removeCallbacksAndMessages(null);
            Message message = new Message();
            message.obj = replayDrawable;
            message.arg1 = 6000;
            handler.sendMessageDelayed(message, message.arg1);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // With every pending replay removed, nothing restarts while the view is off screen.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    // 播放一次动画后按 arg1 的间隔再次播放
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            ((Animatable)msg.obj).start();
            // A new Message is built because the looper recycles the handled one after
            // handleMessage returns; the copy keeps the same drawable and interval, so replays
            // continue until the messages are removed.
            Message message = new Message();
            message.obj = msg.obj;
            message.arg1 = msg.arg1;
            handler.sendMessageDelayed(message, message.arg1);
        }
    };

}
