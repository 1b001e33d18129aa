/*
 * Plays the audio of a tapped list row and keeps that row's play icon and animation in step with
 * playback. A play-icon tap stops the current audio, then either toggles off for the same item or
 * starts the new item through AudioServiceImpl and keeps its row views; onPlayComplete and
 * onPlayError reset everything through stopLastPlay(true).
 */
package com.allavio.bone.device.feed.support;

import android.media.MediaPlayer;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.allavio.base.library.android.AppManager;
import com.allavio.base.library.library.audio.AudioServiceImpl;
import com.allavio.base.library.library.audio.ability.config.MediaPlayerConfig;
import com.allavio.bone.device.R;
import com.allavio.bone.device.feed.bean.audio.AudioBean;
import com.allavio.bone.device.view.DeviceAnimImageView;

/**
 * 处理声音播放的通用类
 * 添加ITEM_Child ---  1、df_audio_item_play_icon  2、df_audio_item_anim
 */
public class AudioItemPlaySupport implements OnItemChildClickListener, MediaPlayerConfig.OnPlayListener, MediaPlayerConfig.OnPreparedListener {
    private AudioServiceImpl mAudioService;//声音播放服务
    private boolean isPlaying = false;//是否正在播放
    /**
     * Item whose audio was last started; the next tap compares against it by id to toggle playback
     * off, and completion, error or a failed start clears it.
     */
    private AudioBean mLastPlayData;//上一次播放的数据

    /**
     * Icon and animation views of the row being played, kept so that a later stop can deselect and
     * halt them.
     */
    private AppCompatImageView mPlayerView;
    private DeviceAnimImageView mAnimView;

    public AudioItemPlaySupport(AudioServiceImpl audioService) {
        this.mAudioService = audioService;
    }


    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        int id = view.getId();
        //我们只关注音频播放相关的按钮
        if (id == R.id.df_audio_item_play_icon) {
            // Stopping first means only one item plays at a time; passing false keeps
            // mLastPlayData for the comparison below and sets isPlaying to true.
            stopLastPlay(false);
            Object item = adapter.getItem(position);
            if (item instanceof AudioBean == false) {
                return;
            }
            AudioBean bean = (AudioBean) item;
            //正在播放，且正在播放的音频和上一次播放的数据是一样的，则停止当前播放的音频资源
            if (isPlaying && mLastPlayData != null && mLastPlayData.getId().equals(bean.getId())) {
                //属于切换停止 停止，并且停止将停止的数据清空~
                mLastPlayData = null;
                isPlaying = false;
                return;
            }
            mLastPlayData = bean;
            mPlayerView = (AppCompatImageView) adapter.getViewByPosition(position, R.id.df_audio_item_play_icon);
            mAnimView = (DeviceAnimImageView) adapter.getViewByPosition(position, R.id.df_audio_item_anim);
            start(bean);
        }else if(id == R.id.df_audio_item_place_holder){//项目模版点击响应

        }
    }

    /**
     * 先停止上一次播放的音频
     *
     * @param autoRelease 是否属于自动停止播放~，完成后控件也应该一并停止
     */
    public final void stopLastPlay(boolean autoRelease) {
        //如果正在自动停止，则不认为是都认为是播放，当前由于新增或者切换
        isPlaying = !autoRelease;
        mAudioService.stop();
        if (mPlayerView != null && mAnimView != null) {
            mPlayerView.setSelected(false);
            mAnimView.stop();
            mPlayerView = null;
            mAnimView = null;
        }
        if (autoRelease) {
            mLastPlayData = null;
        }
    }

    public final void start(@NonNull AudioBean bean) {
        if (mAudioService == null) {
            mAudioService = AudioServiceImpl.getInstance();
        }
        MediaPlayerConfig config = new MediaPlayerConfig(bean.getSrc()).setOnPlayListener(this).setOnPreparedListener(this);
        mAudioService.openService("media_player");
        mAudioService.config(config);
        // The service's result becomes isPlaying; the icon and animation are switched on here and
        // again in onMediaPrepared, each only when its view is non-null.
        isPlaying = mAudioService.start(AppManager.newInstance().currentActivity());
        if (isPlaying) {
            if (mPlayerView != null && mAnimView != null) {
                mPlayerView.setSelected(true);
                mAnimView.start();
            }
        } else {
            // A failed start forgets the item, so the next tap on it retries instead of toggling
            // off.
            mLastPlayData = null;
        }

    }


    @Override
    public void onMediaPrepared(String key, MediaPlayer mediaPlayer) {
        if (mPlayerView != null) {
            mPlayerView.setSelected(true);
        }
        if (mAnimView != null) {
            mAnimView.start();
        }
    }

    /**
     * Errors and completion share the same reset: the views are stopped, isPlaying becomes false
     * and the last item is cleared.
     */
    @Override
    public boolean onPlayError(String key, MediaPlayer mediaPlayer, int what, int extra) {
        stopLastPlay(true);
        return false;
    }

    @Override
    public void onPlayComplete(String key, MediaPlayer mediaPlayer) {
        stopLastPlay(true);
    }
}
