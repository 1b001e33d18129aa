/*
 * Shows one pager page. newInstance packs the bean and its position into the arguments, onCreate
 * unpacks them, and onViewCreated wires the gestures and draws the bean. Touches on the photo go
 * through a GestureDetector that reports confirmed single taps and double taps, with the page
 * position, to the listener set by the pager adapter. showPhoto can be called before the view
 * exists; it keeps the bean and draws nothing until onViewCreated.
 */
package com.allavio.mall.common.imagebrowser.android;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.allavio.base.library.library.video.VideoPlayerActivity;
import com.allavio.mall.common.R;
import com.allavio.mall.common.imagebrowser.bean.IImageBrowserBean;
import com.allavio.mall.common.imagebrowser.bean.ImageBrowserBean;
import com.allavio.mall.common.imagebrowser.interfase.OnImageClickListener;
import com.allavio.mall.common.widget.EpetImagePhotoView;
import com.bumptech.glide.Glide;

/**
 * 图片浏览的单页：按图片的加载方式（uri、本地路径、网络地址）显示一张图片，
 * 视频显示播放按钮，点击后打开视频播放页。单击、双击交给OnImageClickListener。
 */
public class ImageBrowserItemFragment extends Fragment {
    private static final String KEY_BEAN = "bean";
    private static final String KEY_POSITION = "position";

    private EpetImagePhotoView mPhotoView;
    private View mPlayView;
    private ImageBrowserBean mBean;
    private int mPosition;
    /**
     * A plain field, not stored in the arguments, so it is null unless set on this instance; taps
     * are then ignored.
     */
    private OnImageClickListener onImageClickListener;

    public static ImageBrowserItemFragment newInstance(ImageBrowserBean bean, int position) {
        ImageBrowserItemFragment fragment = new ImageBrowserItemFragment();
        Bundle bundle = new Bundle();
        // Kept in the arguments so that a fragment rebuilt by the fragment manager gets the same
        // bean and position back.
        bundle.putParcelable(KEY_BEAN, bean);
        bundle.putInt(KEY_POSITION, position);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments mBean stays null and mPosition stays 0, and showPhoto then draws
        // nothing.
        if (bundle != null) {
            mBean = bundle.getParcelable(KEY_BEAN);
            mPosition = bundle.getInt(KEY_POSITION);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.common_image_browser_item_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPhotoView = view.findViewById(R.id.common_image_browser_item_photo);
        mPlayView = view.findViewById(R.id.common_image_browser_item_play);
        GestureDetector detector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown makes the detector keep receiving the rest of the
                // gesture; otherwise no tap would be reported.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A confirmed single tap fires only when no second tap follows, so a double tap
                // never also triggers the single-tap action that closes the browser.
                if (onImageClickListener != null) {
                    onImageClickListener.onClickImageView(mPhotoView, mPosition);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (onImageClickListener != null) {
                    onImageClickListener.onDoubleClickImageView(mPhotoView, mPosition);
                }
                return true;
            }
        });
        // The detector's result is returned as whether the photo view consumed the event.
        mPhotoView.setOnTouchListener((v, event) -> detector.onTouchEvent(event));
        // 视频的播放地址为空时不能播放
        mPlayView.setOnClickListener(v -> VideoPlayerActivity.goVideoPlayer(v.getContext(), mBean.getLink(), mBean.getUrl()));
        // Draws the bean from the arguments, or one passed to showPhoto after onCreate.
        showPhoto(mBean);
    }

    /**
     * 显示图片，传入null不做处理
     *
     * @param bean 图片信息
     */
    public void showPhoto(ImageBrowserBean bean) {
        if (bean == null) {
            return;
        }
        // The bean is stored before the view check, so a call made before the view exists is drawn
        // when onViewCreated calls this again.
        mBean = bean;
        if (mPhotoView == null) {
            // 视图还没有创建，onViewCreated时显示
            return;
        }
        // URI beans load through Glide, paths and URLs through the photo view's own loaders; any
        // unknown mode falls through to the URL case.
        switch (bean.getImageMode()) {
            case IImageBrowserBean.IMAGE_MODE_URI:
                Glide.with(mPhotoView).load(bean.getUri()).into(mPhotoView);
                break;
            case IImageBrowserBean.IMAGE_MODE_PATH:
                mPhotoView.setImagePath(bean.getPath());
                break;
            case IImageBrowserBean.IMAGE_MODE_URL:
            default:
                mPhotoView.setImageUrl(bean.getUrl());
                break;
        }
        // Only video beans show the play button.
        mPlayView.setVisibility(bean.isVideo() ? View.VISIBLE : View.GONE);
    }
}
