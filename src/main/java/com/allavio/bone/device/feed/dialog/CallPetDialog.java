/*
 * Bottom-sheet dialog that plays one voice clip to call a pet, showing its length and name while
 * an animation runs. bindAudio must run first with a non-empty URL: it fills the labels and
 * configures the shared AudioServiceImpl instance, and show() does nothing until then and
 * afterwards starts playback. Completion or an error leads to stopPlayAudio, which stops the
 * animation and the service and dismisses the dialog shortly after.
 */
package com.allavio.bone.device.feed.dialog;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.base.library.library.audio.AudioServiceImpl;
import com.allavio.base.library.library.audio.ability.config.MediaPlayerConfig;
import com.allavio.bone.device.R;
import com.allavio.bone.device.view.DeviceAnimImageView;
import com.allavio.mall.common.widget.EpetTextView;

public class CallPetDialog extends Dialog {

    @Override
    protected int getLayoutRes() {
        return R.layout.device_feed_dialog_call_pet_layout;
    }

    private final EpetTextView mTitleView;
    private final DeviceAnimImageView mAnimView;
    private final EpetTextView mTimeView;
    private final EpetTextView mNameView;

    public CallPetDialog(Context context) {
        super(context);
        super.setGravity(Gravity.BOTTOM);
        super.setFullScreenWidth(true);
        super.setCancelable(false);
        super.setCanceledOnTouchOutside(false);
        super.setShowAnimation(AnimHelper.getAnimationBottomSlideUp());
        super.setDismissAnimation(AnimHelper.getAnimationUpSlideBottom());
        mTitleView = findViewById(R.id.df_dialog_call_pet_title);
        mAnimView = findViewById(R.id.df_dialog_call_pet_anim);
        mTimeView = findViewById(R.id.df_dialog_call_pet_anim_time);
        mNameView = findViewById(R.id.df_dialog_call_pet_audio_name);
    }

    /**
     * Set only by bindAudio; null means no clip was bound, which show() uses as its guard.
     */
    private AudioServiceImpl mAudioService;

    public void bindAudio(final String url, final String time, final String name) {
        // If no clip was bound earlier, an empty URL leaves the dialog unbound and a later show()
        // returns without opening.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // time is shown as given with a ″ suffix, e.g. "5" becomes 5″; an empty name falls back to
        // the default label.
        mTimeView.setText(String.format("%s″", time));
        mNameView.setText(TextUtils.isEmpty(name)?"自定义语音":name);

        MediaPlayerConfig config = new MediaPlayerConfig(url)
                .setOnPreparedListener((playUrl, mp) -> mAnimView.start())
                .setOnPlayListener(new MediaPlayerConfig.OnPlayListener() {
                    @Override
                    public boolean onPlayError(String playUrl, MediaPlayer mp, int what, int extra) {
                        stopPlayAudio();
                        return false;
                    }

                    @Override
                    public void onPlayComplete(String playUrl, MediaPlayer mp) {
                        stopPlayAudio();
                    }
                });
        //先打开服务
        mAudioService = AudioServiceImpl.getInstance();
        mAudioService.openService("media_player");
        //配置
        mAudioService.config(config);
    }

    @Override
    public void show() {
        if(null==mAudioService){
            return;
        }
        super.show();
        // Playback starts only once the dialog is visible, and the prepared callback starts the
        // animation.
        mAudioService.start(getContext());
    }

    public final void stopPlayAudio() {
        mAnimView.stop();
        mAudioService.stop();

        // The dismissal is posted to the main looper 300 ms after the animation and service have
        // stopped.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each call creates its own Handler, so this only clears this runnable from that
                // handler's queue.
                handler.removeCallbacks(this);
                CallPetDialog.this.dismiss();
            }
        }, 300);
    }

}
