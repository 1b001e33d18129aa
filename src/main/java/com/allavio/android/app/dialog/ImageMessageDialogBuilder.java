/*
 * Builds a scrollable dialog body with an image, a main message and a secondary message, with both
 * messages parsed as HTML. The image comes from a drawable resource, from a URL handed to a
 * caller-supplied ImageLoadListener, or from both. All settings are read once, when
 * onCreateContentView runs.
 */
package com.allavio.android.app.dialog;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allavio.android.app.dialog.core.BaseDialogBuilder;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.widget.ContentScrollView;

public class ImageMessageDialogBuilder extends BaseDialogBuilder<ImageMessageDialogBuilder> {
    private String mMessageSequence;
    private String mSubMessageSequence;
    /**
     * 0 means no resource; when it is nonzero, it is applied after any URL loading.
     */
    private int mImageRes;
    private String mImageUri;
    /**
     * Stored together with the URL by setImageUrl; the URL is used only through this listener.
     */
    private ImageLoadListener mImageLoadListener;

    private final int layoutRes = R.layout.dialog_imp_image_text_layout;

    private ImageMessageDialogBuilder() {
    }

    public static ImageMessageDialogBuilder newInstance() {
        return new ImageMessageDialogBuilder();
    }

    public ImageMessageDialogBuilder setMessage(String messageSequence) {
        this.mMessageSequence = messageSequence;
        return this;
    }

    public ImageMessageDialogBuilder setSubMessage(String subMessageSequence) {
        this.mSubMessageSequence = subMessageSequence;
        return this;
    }

    public ImageMessageDialogBuilder setImageRes(int mImageRes) {
        this.mImageRes = mImageRes;
        return this;
    }

    public ImageMessageDialogBuilder setImageUrl(String imageUrl, ImageLoadListener imageLoadListener) {
        this.mImageUri = imageUrl;
        this.mImageLoadListener = imageLoadListener;
        return this;
    }

    @Override
    protected View onCreateContentView(Context context, ViewGroup parent, Dialog mDialog) {
        ContentScrollView layout = (ContentScrollView) LayoutInflater.from(context).inflate(layoutRes, parent, false);
        // Caps the scroll view's height with the base builder's limit for this context, so long
        // text scrolls inside it.
        layout.setMaxHeight(getContentViewMaxHeight(context));
        ImageView icon = layout.findViewById(R.id.dialog_imp_image_text_image);
        TextView message = layout.findViewById(R.id.dialog_imp_image_text_message);
        TextView subMessage = layout.findViewById(R.id.dialog_imp_image_text_sub_message);
        // Null or empty text hides the view; otherwise Html.fromHtml turns markup such as <b> into
        // styled text.
        if (TextUtils.isEmpty(mMessageSequence)) {
            message.setVisibility(View.GONE);
        } else {
            message.setVisibility(View.VISIBLE);
            message.setText(Html.fromHtml(mMessageSequence));
        }
        if (TextUtils.isEmpty(mSubMessageSequence)) {
            subMessage.setVisibility(View.GONE);
        } else {
            subMessage.setVisibility(View.VISIBLE);
            subMessage.setText(Html.fromHtml(mSubMessageSequence));
        }
        // Loading starts only when a listener and a non-empty URL were both set.
        if (null != mImageLoadListener && !TextUtils.isEmpty(mImageUri)) {
            mImageLoadListener.loadImage(icon, mImageUri);
        }
        // The resource is set after the loader call, so when both are given it replaces any image
        // the loader placed before returning.
        if (mImageRes != 0) {
            icon.setImageResource(mImageRes);
        }
        return layout;
    }

    @Override
    public ImageMessageDialogBuilder getBuilder() {
        return this;
    }

    /**
     * Supplied by the caller to put the image at imageUri into the given view; this builder only
     * passes the two along.
     */
    public interface ImageLoadListener {
        void loadImage(ImageView imageView, String imageUri);
    }
}
