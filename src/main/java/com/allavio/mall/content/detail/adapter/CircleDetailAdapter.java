/*
 * Binds circle detail rows to views in a multi-type list: the item type of each
 * CircleDetailItemBean picks one of three layouts registered in the constructor, and convert
 * routes the row to the matching binder. The text binder fills the content, the like count and
 * icon, the liker avatars and the comment count. The image binder loads a picture while driving a
 * progress view. The video binder sets up a looping player from the video extend bean, and falls
 * back to a locally stored path when the link is empty. Child click and long-click ids are
 * registered so the hosting screen's listeners receive taps on the comment, like, image and video
 * views.
 */
package com.allavio.mall.content.detail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;

import com.sytera.android.database.helper.CircleHelper;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.util.image.glide.progress.CircleProgressView;
import com.allavio.mall.common.widget.EpetImagePhotoView;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.SmileTextView;
import com.allavio.mall.common.widget.like.LikeView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.CircleLikeBean;
import com.allavio.mall.content.circle.bean.LikeUserBean;
import com.allavio.mall.content.detail.bean.CircleDetailItemBean;
import com.allavio.mall.content.detail.bean.CircleDetailVideoExtendsBean;
import com.allavio.mall.content.widget.ZanAvatarView;
import com.allavio.util.util.ScreenUtils;
import com.shuyu.videoplayer.video.EmptyGSYVideoPlayer;

import java.util.ArrayList;

public class CircleDetailAdapter extends BaseMultiItemQuickAdapter<CircleDetailItemBean, BaseViewHolder> {
    /**
     * Pixel spacing between liker avatars, computed once at construction so each bind of a text
     * row reuses it.
     */
    private int mAvatarMargin;
    /**
     * Context passed in by the caller, used as the Glide request context when loading video
     * covers.
     */
    private Context mContext;

    public CircleDetailAdapter(Context context) {
        super();
        // 0: text, 1: image, 2: video
        addItemType(0, R.layout.content_item_circle_detail_text_layout);
        addItemType(1, R.layout.content_item_circle_detail_rich_media_layout);
        addItemType(2, R.layout.content_item_circle_detail_video_layout);
        // Only views with these ids report taps through the adapter's child click listener, so a
        // new clickable view in any of the three layouts must also be listed here.
        addChildClickViewIds(
                R.id.content_circle_detail_comment_icon,
                R.id.content_circle_detail_comment_num,
                R.id.content_circle_detail_zan_icon,
                R.id.content_circle_detail_zan_num,
                R.id.content_circle_detail_zan_avatars,
                R.id.content_circle_detail_video_empty,
                R.id.content_circle_detail_image,
                R.id.content_circle_detail_content_bottom
        );
        // Long presses are reported only for the image view and the video area, not for the like
        // or comment views.
        addChildLongClickViewIds(R.id.content_circle_detail_image, R.id.content_circle_detail_video_empty);
        mContext = context;
        // 12dp is converted to pixels for the device density, so avatar spacing looks the same
        // across screens.
        mAvatarMargin = ScreenUtils.dip2px(context, 12.0F);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleDetailItemBean item) {
        // Any item type other than 0, 1 or 2 matches no case, and the row is left unbound.
        switch (item.getItemType()) {
            case 0: {
                setCircleTextItem(helper, item);
                break;
            }
            case 1: {
                setCircleImageItem(helper, item);
                break;
            }
            case 2: {
                setCircleVideoItem(helper, item);
                break;
            }
        }
    }

    /**
     * Dereferences likeInfo and commentInfo without null checks, so both must be set;
     * CircleDetailBean.parse always creates them, so items filled through setData meet this.
     */
    private void setCircleTextItem(BaseViewHolder holder, final CircleDetailItemBean item) {
        final SmileTextView smText = holder.getView(R.id.content_circle_detail_content);
        final EpetImageView imgCommentIcon = holder.getView(R.id.content_circle_detail_comment_icon);
        final EpetTextView textCommentNum = holder.getView(R.id.content_circle_detail_comment_num);
        final LikeView imgLikeIcon = holder.getView(R.id.content_circle_detail_zan_icon);
        final EpetTextView textLikeNum = holder.getView(R.id.content_circle_detail_zan_num);
        final ZanAvatarView zanAvatarView = holder.getView(R.id.content_circle_detail_zan_avatars);
        zanAvatarView.setAvatarMargin(mAvatarMargin);
        // Lets long content scroll inside the text view instead of being cut off.
        smText.setMovementMethod(ScrollingMovementMethod.getInstance());
        smText.setTextValue(item.getContent());
        //点赞信息设置
        final CircleLikeBean likeInfoBean = item.getLikeInfo();
        //点赞基本信息
        setLikeValue(item.isLikeState(), imgLikeIcon, textLikeNum, likeInfoBean);
        //点赞的头像列表
        setLikeAvatar(zanAvatarView, item.getLikeAvatars());
        // The count is passed as the raw string, and setCommentValue decides whether it is shown.
        setCommentValue(textCommentNum, item.getCommentInfo().getNum());
        imgCommentIcon.setImageBean(item.getCommentInfo().getIcon());

    }

    /**
     * The item's pic must be non-null, because its URL is read without a check.
     */
    private void setCircleImageItem(BaseViewHolder holder, final CircleDetailItemBean item) {
        final EpetImagePhotoView img = holder.getView(R.id.content_circle_detail_image);
        final CircleProgressView progressView = holder.getView(R.id.progressView1);
        // The callback fires as the download proceeds: until isLoaded is true the progress view
        // stays visible and shows the latest progress, and once loading finishes it is hidden.
        img.load(item.getPic().getUrl(), 0, (isLoaded, progress, currentBytes, totalBytes) -> {
            if (isLoaded) {
                progressView.setVisibility(View.GONE);
            } else {
                progressView.setVisibility(View.VISIBLE);
                progressView.setProgress(progress);
            }
        });
    }

    /**
     * Binds a video row, picking the link from the extend bean, or the local path stored for the
     * article when the link is empty, and adding a cover thumbnail when one is present.
     */
    private void setCircleVideoItem(BaseViewHolder holder, final CircleDetailItemBean item) {
        final EmptyGSYVideoPlayer videoPlayer = holder.getView(R.id.content_circle_detail_video);
        final CircleDetailVideoExtendsBean extendBean = item.getVideoExtend();
        // Without a video extend bean the method returns before setUp, so the player keeps
        // whatever it was last bound with.
        if (extendBean == null) {
            return;
        }
        //视频链接
        String videoUrl = extendBean.getLink();
        if (TextUtils.isEmpty(videoUrl)) {
            // Falls back to a path looked up by the article's aid when the server sent no link.
            videoUrl = getNativeVideoPath(item.getAid());
        }
        //封面
        final String img = extendBean.getPic() == null ? null : extendBean.getPic().getUrl();
        // An empty or missing URL is passed to the player as "" rather than null.
        videoPlayer.setUp(TextUtils.isEmpty(videoUrl) ? "" : videoUrl, true, "");
        // Stores the row's adapter position on the player, so the player knows which list row it
        // belongs to.
        videoPlayer.setPlayPosition(holder.getAdapterPosition());
        //一直播放
        videoPlayer.setLooping(true);
        // A cover is set only when a URL exists, and each bind creates a new ImageView for it.
        if (!TextUtils.isEmpty(img)) {
            final ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(mContext).load(img).into(imageView);
            videoPlayer.setThumbImageView(imageView);
        }
    }

    /**
     * 设置点赞信息(动态)
     */
    private void setLikeValue(boolean isLike, final LikeView imageView, EpetTextView numView, final CircleLikeBean likeInfoBean) {
        //点赞数
        final int num = likeInfoBean.getNum();
        // Zero or negative counts show a blank label; for example, 5 shows "5" and 0 shows
        // nothing.
        if (num <= 0) {
            numView.setText("");
        } else {
            numView.setText(String.valueOf(num));
        }
        //点赞图标
        if (isLike) {
            // A liked item shows the "on" icon; otherwise the plain icon from the same like bean
            // is used.
            imageView.setImageBean(likeInfoBean.getIconOn());
        } else {
            imageView.setImageBean(likeInfoBean.getIcon());
        }
    }

    /**
     * The list may be null, since CircleDetailBean only sets it when the "data_like" array is
     * non-empty.
     */
    private void setLikeAvatar(ZanAvatarView zanAvatarView, ArrayList<LikeUserBean> avatarList) {
        zanAvatarView.setBean(avatarList);
    }

    /**
     * 评论数
     */
    private void setCommentValue(EpetTextView numView, String num) {
        // A null, empty or "0" count shows a blank label, while any other string is shown as
        // received, so "12" displays as 12.
        if (!TextUtils.isEmpty(num) && !"0".equals(num)) {
            numView.setText(num);
        } else {
            numView.setText("");
        }
    }

    /**
     * Looks up the stored video path for the article id through the application context; the
     * result still passes through the empty check before setUp.
     */
    private String getNativeVideoPath(String aid) {
        return CircleHelper.queryVideoPath(BaseApplication.getContext(), aid);
    }
}
