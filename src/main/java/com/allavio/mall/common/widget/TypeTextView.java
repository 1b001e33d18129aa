/*
 * Types out a sequence of styled text items one character at a time and plays a typing sound for
 * each character. setData parses the JSON array into MixItemBean items, resets the buffers and
 * posts mTicker to the main-thread handler; each tick appends the next character through
 * setText(String) and reschedules itself after mTypeTimeDelay milliseconds. When an item is
 * finished, the ticker loads the next one, and after the last one it stops and calls onTypeOver.
 * stop cancels pending ticks and releases the media player.
 */
package com.allavio.mall.common.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.fastjson.JSONArray;
import com.allavio.mall.common.R;
import com.allavio.mall.common.widget.mixtxt.MixItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * TODO 打字机特效的提示文本样式控件
 */

public class TypeTextView extends AppCompatTextView {

    //region 界面的初始数据
    private Context mContext = null;
    private MediaPlayer mMediaPlayer = null;
    private String mShowTextString = null;

    /**
     * Holds only the one character being styled; it is cleared on every setText(String) call and
     * then appended to the view's text.
     */
    private SpannableStringBuilder builder;
    /**
     * Collects the characters of the current item typed so far; its length is the index of the
     * next character to type.
     */
    private StringBuffer sbf;
    /**
     * The handler is bound to the main looper, so every tick and every view update it runs happens
     * on the UI thread.
     */
    private Handler mCalHandler = new Handler(Looper.getMainLooper());
    private OnTypeViewListener mOnTypeViewListener = null;

    private static final int TYPE_TIME_DELAY = 100;

    private List<MixItemBean> beans = new ArrayList<>();

    private int mTypeTimeDelay = TYPE_TIME_DELAY;
    /**
     * Index into beans of the item being typed; setData resets it to 0.
     */
    private int mCurrentIndex = 0;

    private MixItemBean mCurrentItemBean;

    //endregion

    public TypeTextView(Context context) {
        super(context);
        initTypeTextView(context);
    }

    public TypeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypeTextView(context);
    }

    public TypeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypeTextView(context);
    }

    private void initTypeTextView(Context context){
        this.mContext = context;

        builder = new SpannableStringBuilder();
        sbf = new StringBuffer();
    }

    /**
     * TODO 停止打字效果
     */
    public void stop(){
        stopTypeTimer();
        stopAudio();
    }

    /**
     * TODO 启动打字效果
     */
    private void startTypeTimer(){
        // Removing the pending tick first keeps at most one tick queued, so repeated starts do not
        // speed up the typing.
        stopTypeTimer();
        mCalHandler.postDelayed(mTicker, mTypeTimeDelay);
    }

    private void startAudioPlayer(){
        stopAudio();
        playAudio(R.raw.typewriter);
    }

    private void stopTypeTimer(){
        mCalHandler.removeCallbacks(mTicker);
    }

    private void stopAudio() {
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    private void playAudio(int rawId) {
        try {
            stopAudio();
            // A new player is created for each character after stopAudio above releases the old
            // one; MediaPlayer.create returns null on failure, and the start call then throws and
            // is caught below, so that character plays no sound.
            mMediaPlayer = MediaPlayer.create(mContext, rawId);
            mMediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final Runnable mTicker = new Runnable() {

        @Override
        public void run() {
            // Example: with content "abc" and two characters typed, the sbf length 2 is less than
            // 3, so "c" is typed; the next tick finds 3 equal to 3 and moves to the next item.
            if (sbf.length() < mShowTextString.length()) {
                setText(mShowTextString.substring(sbf.length(),sbf.length() + 1));
                startAudioPlayer();
                startTypeTimer();
            } else {
                //region 情况二：当前文本数据已经全部显示完成
                mCurrentIndex++;
                if(mCurrentIndex < beans.size()){
                    //重新初始化数据
                    builder = new SpannableStringBuilder();
                    sbf = new StringBuffer();
                    mCurrentItemBean = beans.get(mCurrentIndex);
                    mShowTextString = mCurrentItemBean.getContent();
                    // The first character is typed at once; an item with empty content types
                    // nothing and the next tick moves on.
                    if (mShowTextString.length() > 0) {
                        setText(mShowTextString.substring(sbf.length(),sbf.length() + 1));
                    }
                    startAudioPlayer();
                    startTypeTimer();
                }else{
                    // No further tick is posted, so the loop stays idle until setData runs again.
                    stopTypeTimer();
                    if(null != mOnTypeViewListener){
                        mOnTypeViewListener.onTypeOver();
                    }
                }
                //endregion
            }
        }
    };

    /**
     * TODO 待实现的外部的动画完成反馈监听
     */
    public interface OnTypeViewListener{
        /**
         * 所有打字动画已经开始
         */
        public void onTypeStart();
        /**
         * 所有打字动画已经播放完成
         */
        public void onTypeOver();
    }

    /**
     * This overload takes a String and appends instead of replacing; callers pass a single
     * character, because the spans cover only the range 0 to 1 and read mCurrentItemBean, which
     * must already be set.
     */
    public void setText(String textString){
        builder.clear();
        builder.append(textString);
        sbf.append(textString);
        builder.setSpan(new ForegroundColorSpan(mCurrentItemBean.getTextColor()),0,1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(mCurrentItemBean.getTextFont(),true),0,1,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        if(mCurrentItemBean.showLine()){
            builder.setSpan(new UnderlineSpan(),0,1,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        append(builder);
    }

    public void setData(JSONArray dataArray){
        // A null or empty array leaves the current typing, buffers and listener untouched.
        int dataSize = null == dataArray ? 0 : dataArray.size();
        if(dataSize > 0){
            stopTypeTimer();
            beans.clear();
            mCurrentIndex = 0;
            builder = new SpannableStringBuilder();
            sbf = new StringBuffer();
            // The cast picks TextView's own setText, which clears the shown text; it is posted
            // before mTicker on the same looper, so the clear runs before the first character
            // appears.
            mCalHandler.post(new Runnable() {
                @Override
                public void run() {
                    setText((CharSequence) "");
                }
            });
            MixItemBean itemBean;
            for (int index=0; index < dataSize; index++){
                itemBean = new MixItemBean();
                itemBean.parse(dataArray.getJSONObject(index));
                beans.add(itemBean);
            }
            // The first item is loaded here, so the ticker's first run types its first character
            // instead of advancing to the next item.
            this.mCurrentItemBean = beans.get(0);
            this.mShowTextString = mCurrentItemBean.getContent();
            stopTypeTimer();
            startAudioPlayer();
            // post is used instead of postDelayed, so the first character appears without the
            // typing delay.
            mCalHandler.post(mTicker);
            if(null != mOnTypeViewListener){
                // onTypeStart fires right after scheduling, before any character is shown.
                mOnTypeViewListener.onTypeStart();
            }
        }
    }



    public void setOnTypeViewListener(OnTypeViewListener listener){
        this.mOnTypeViewListener = listener;
    }
}
