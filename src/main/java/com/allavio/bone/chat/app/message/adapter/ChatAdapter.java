/*
 * Binds chat messages into a multi-type RecyclerView list. The constructor maps each view-type
 * code to a layout and registers the child views that raise click and long-click events. convert
 * casts each item to ChatBean, shows its time, binds the sender avatar for every type except
 * 100301, and then routes by view type to one binder per message kind. Several binders downcast
 * further (CircleBean, MessageMixBean, GiftBagBean, CircleLinkBean, ChatTopicBean), so an item's
 * view type must match its bean class. Image transformations and the image width are built once
 * and shared by all rows. A gift-bag row can later be replaced in place through its image
 * callback.
 */
package com.allavio.bone.chat.app.message.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.base.library.android.AppManager;
import com.allavio.bone.chat.R;
import com.allavio.bone.chat.app.message.BaseChatBean;
import com.allavio.bone.chat.app.message.SendBean;
import com.allavio.bone.chat.app.message.mvp.bean.ChatBean;
import com.allavio.bone.chat.app.message.mvp.bean.ChatTopicBean;
import com.allavio.bone.chat.app.message.mvp.bean.CircleBean;
import com.allavio.bone.chat.app.message.mvp.bean.CircleLinkBean;
import com.allavio.bone.chat.app.message.mvp.bean.GiftBagBean;
import com.allavio.bone.chat.app.message.mvp.bean.MemberBean;
import com.allavio.bone.chat.app.message.mvp.bean.MessageMixBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.service.EpetService;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.SmileTextView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;
import com.allavio.widget.image.transformation.SeniorRadiusBorderTransformation;

public class ChatAdapter extends BaseMultiItemQuickAdapter<BaseChatBean, BaseViewHolder> {
    /**
     * Kept from the constructor to build the layout managers and nested adapters that
     * handlerCircle and handlerMix create on each bind.
     */
    private final Context mContext;
    //居中切图
    private final CenterCrop centerCrop;
    //写死圆角边框形状
    private final RadiusBorderTransformation mRadiusBorderTransformation;
    //圆形头像
    private final RadiusBorderTransformation mCircleAvatarRadiusBorderTransformation;
    /**
     * One third of the screen width, read once at construction, so a 1080 px screen gives 360.
     * measureSize uses it for every image not in height mode.
     */
    private final int horizontalImageWidth;
    /**
     * Five-dp rounding on all four corners. The image binders call build() on it at each bind,
     * while handler1008 passes it as is.
     */
    private final SeniorRadiusBorderTransformation transformation;

    public ChatAdapter(Activity context) {
        mContext = context;
        // Most message kinds register a left and a right layout under paired codes, while 100301
        // and 1006 have a single layout each.
        addItemType(100101, R.layout.chat_template_chat_1001_left);
        addItemType(100102, R.layout.chat_template_chat_1001_right);
        addItemType(100301, R.layout.chat_template_chat_1003_1);
        addItemType(100401, R.layout.chat_template_chat_1004_left);
        addItemType(100402, R.layout.chat_template_chat_1004_right);
        addItemType(100501, R.layout.chat_template_chat_1005_left);
        addItemType(100502, R.layout.chat_template_chat_1005_right);
        addItemType(1006, R.layout.chat_template_chat_1006);
        addItemType(100701, R.layout.chat_template_chat_1007_left);
        addItemType(100702, R.layout.chat_template_chat_1007_right);
        addItemType(100801, R.layout.chat_template_chat_1008_left);
        addItemType(100802, R.layout.chat_template_chat_1008_right);
        addItemType(100901, R.layout.chat_template_chat_1009_left);
        addItemType(100902, R.layout.chat_template_chat_1009_right);
        centerCrop = new CenterCrop();
        // The 10 dp shape goes on every sender avatar in convert, and the 7.5 dp shape only on the
        // member avatar in handlerCircle.
        mRadiusBorderTransformation = new RadiusBorderTransformation(ScreenUtils.dip2px(context, 10));
        mCircleAvatarRadiusBorderTransformation = new RadiusBorderTransformation(ScreenUtils.dip2px(context, 7.5f));
        int radius = ScreenUtils.dip2px(context, 5);
        // 聊天图片宽度为屏幕宽度的1/3
        horizontalImageWidth = EpetService.getDeviceService().getScreenWidth() / 3;
        transformation = new SeniorRadiusBorderTransformation();
        transformation.setRadiusLeftTop(radius);
        transformation.setRadiusRightTop(radius);
        transformation.setRadiusLeftBottom(radius);
        transformation.setRadiusRightBottom(radius);

        // Long clicks are registered only for right-side views. Clicks cover both image sides plus
        // the circle, mix-content and link views.
        addChildLongClickViewIds(
                R.id.chat_iv_right_user_avatar,
                R.id.chat_tv_right_user_content,
                R.id.chat_tv_right_user_image
        );
        addChildClickViewIds(
                R.id.chat_tv_right_user_image,
                R.id.chat_tv_left_user_image,
                R.id.circle_layout,
                R.id.chat_tv_right_user_content,
                R.id.content,
                R.id.link_left_layout,
                R.id.link_right_layout,
                R.id.link_url,
                R.id.copy_btn
        );
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseChatBean item) {
        // Unchecked cast: every item in the data list must be a ChatBean, or binding throws
        // ClassCastException here.
        ChatBean chatBean = (ChatBean) item;
        //处理时间
        handlerTime(chatBean, helper);
        int viewType = helper.getItemViewType();
        // Rows of type 100301 skip the avatar step and are bound only by handlerCenterMessage.
        if (viewType != 100301) {
            SendBean sendBean = chatBean.getSender();
            EpetImageView avatar = helper.getView(R.id.chat_iv_user_avatar);
            avatar.configTransformations(centerCrop, mRadiusBorderTransformation);
            // A null sender loads a null image bean, and the click listener below then does
            // nothing.
            avatar.setImageBean(sendBean == null ? null : sendBean.getAvatar());
            // The listener captures this bind's sender. Each rebind replaces it, so a recycled
            // view never opens the previous row's person.
            avatar.setOnClickListener(view -> {
                if (sendBean != null) {
                    // Navigation starts from the foreground activity that AppManager reports, not
                    // from mContext, and passes the sender uid and the fixed 1 as given.
                    EpetRouter.goCirclePerson(AppManager.newInstance().currentActivity(), sendBean.getUid(), 1);
                }
            });
        }
        // For 1005, 1007, 1008 and 1009 the left and right codes share one binder, and only the
        // inflated layout differs.
        if (viewType == 100101) {
            handlerLeftTextMessage(helper, chatBean);
        } else if (viewType == 100102) {
            handlerRightTextMessage(helper, chatBean);
        } else if (viewType == 100401) {
            handlerLeftImageMessage(helper, chatBean);
        } else if (viewType == 100402) {
            handlerRightImageMessage(helper, chatBean);
        } else if (viewType == 100301) {
            handlerCenterMessage(helper, chatBean);
        } else if (viewType == 100501) {
            handlerCircle(helper, chatBean);
        } else if (viewType == 100502) {
            handlerCircle(helper, chatBean);
        } else if (viewType == 1006) {
            handlerMix(helper, chatBean);
        } else if (viewType == 100701) {
            handler1007(helper, chatBean);
        } else if (viewType == 100702) {
            handler1007(helper, chatBean);
        } else if (viewType == 100801) {
            handler1008(helper, chatBean);
        } else if (viewType == 100802) {
            handler1008(helper, chatBean);
        } else if (viewType == 100901) {
            handler1009(helper, chatBean);
        } else if (viewType == 100902) {
            handler1009(helper, chatBean);
        } else {
            // Any unregistered type falls back to the left text binder, which needs
            // chat_tv_left_user_content in its layout.
            handlerLeftTextMessage(helper, chatBean);
        }
    }

    /**
     * 处理时间
     *
     * @param chatBean
     * @param helper
     */
    private void handlerTime(ChatBean chatBean, BaseViewHolder helper) {
        String time = chatBean.getNotify_time();
        EpetTextView timeView = helper.getView(R.id.chat_tv_time);
        // Both branches set visibility because the view is recycled. A null or empty time uses
        // GONE, so it leaves no gap.
        if (!TextUtils.isEmpty(time)) {
            timeView.setVisibility(View.VISIBLE);
            timeView.setText(time);
        } else {
            timeView.setVisibility(View.GONE);
        }
    }

    /**
     * 处理居中显示
     *
     * @param helper
     * @param chatBean
     */
    private void handlerCenterMessage(BaseViewHolder helper, ChatBean chatBean) {
        String content = chatBean.getNotify_content();
        EpetTextView textview = helper.getView(R.id.chat_tv_center_user_content);
        textview.setText(content);
    }

    /**
     * 处理左对齐文本消息
     *
     * @param helper
     * @param chatBean
     */
    private void handlerLeftTextMessage(BaseViewHolder helper, ChatBean chatBean) {
        String content = chatBean.getNotify_content();
        SmileTextView textview = helper.getView(R.id.chat_tv_left_user_content);
        // The text goes through SmileTextView with the 320 argument passed as is.
        textview.setTextValueByDensity(content, 320);
    }

    /**
     * 处理左对齐图片消息
     *
     * @param helper
     * @param chatBean
     */
    private void handlerLeftImageMessage(BaseViewHolder helper, ChatBean chatBean) {
        FrameLayout group = helper.getView(R.id.chat_tv_left_user_image_group);
        EpetImageView image = helper.getView(R.id.chat_tv_left_user_image);
        ImageBean imageBean = chatBean.getThumbnail();
        // The size is fixed before the image bean is set, so the load targets the final box.
        measureSize(imageBean, image, group);
        // A fresh transformation is built from the shared config on every bind.
        image.configTransformation(transformation.build());
        image.setImageBean(imageBean);
    }

    /**
     * 处理右对齐文本消息
     *
     * @param helper
     * @param chatBean
     */
    private void handlerRightTextMessage(BaseViewHolder helper, ChatBean chatBean) {
        ProgressBar progressBar = helper.getView(R.id.chat_tv_right_user_content_progress);
        ImageView fail = helper.getView(R.id.chat_tv_right_user_content_fail);
        String content = chatBean.getNotify_content();
        SmileTextView contentView = helper.getView(R.id.chat_tv_right_user_content);
        contentView.setTextValueByDensity(content, 320);
        int status = chatBean.getStatus();
        // Status 0 shows the fail icon, status 2 shows the spinner, and any other value hides
        // both. Every branch sets both views because rows are recycled.
        switch (status) {
            case 0:
                fail.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                break;
            case 2:
                fail.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                break;
            default:
                fail.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * 处理右对齐图片消息
     *
     * @param helper
     * @param chatBean
     */
    private void handlerRightImageMessage(BaseViewHolder helper, ChatBean chatBean) {
        ImageBean image = chatBean.getThumbnail();
        ProgressBar progressBar = helper.getView(R.id.chat_tv_right_user_content_progress);
        ImageView fail = helper.getView(R.id.chat_tv_right_user_content_fail);
        EpetImageView imageView = helper.getView(R.id.chat_tv_right_user_image);
        FrameLayout group = helper.getView(R.id.chat_tv_right_user_image_group);
        measureSize(image, imageView, group);
        imageView.configTransformation(transformation.build());
        imageView.setImageBean(image);
        // Uses the same status-to-visibility mapping as handlerRightTextMessage.
        int status = chatBean.getStatus();
        switch (status) {
            case 0:
                fail.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                break;
            case 2:
                fail.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                break;
            default:
                fail.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * 处理圈子
     *
     * @param helper
     * @param item
     */
    private void handlerCircle(BaseViewHolder helper, ChatBean item) {
        CircleBean chatBean = (CircleBean) item;
        EpetTextView title = helper.getView(R.id.title);
        EpetImageView avatar = helper.getView(R.id.avatar);
        EpetTextView nickname = helper.getView(R.id.nickname);
        EpetTextView time = helper.getView(R.id.time);
        EpetTextView contentText = helper.getView(R.id.content_text);
        EpetTextView detailButton = helper.getView(R.id.detail_btn);
        EpetRecyclerView imageList = helper.getView(R.id.content_image_list);
        avatar.configTransformations(centerCrop, mCircleAvatarRadiusBorderTransformation);
        // A new layout manager and a new ShareCircleImageAdapter are created on every bind, and
        // the pictures replace any earlier list.
        imageList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        ShareCircleImageAdapter adapter = new ShareCircleImageAdapter(mContext);
        imageList.setAdapter(adapter);
        adapter.replaceData(chatBean.getPics());

        title.setText(chatBean.getTitle());
        MemberBean memberBean = chatBean.getMember();
        // getMember() is dereferenced directly here, so a circle bean is expected to carry a
        // member.
        avatar.setImageUrl(memberBean.getAvatar());
        nickname.setText(memberBean.getNickname());
        time.setText(chatBean.getTime());
        contentText.setTextGone(chatBean.getContent());
        detailButton.setText(chatBean.getTargetText());
    }

    /**
     * 处理图文混合消息
     *
     * @param helper
     * @param item
     */
    private void handlerMix(BaseViewHolder helper, ChatBean item) {
        // The target list must be non-null, because both replaceData and isEmpty below call it.
        MessageMixBean chatBean = (MessageMixBean) item;
        EpetTextView text = helper.getView(R.id.title);
        MixTextView mixText = helper.getView(R.id.content);
        EpetRecyclerView targetListView = helper.getView(R.id.target_list);
        targetListView.setLayoutManager(new LinearLayoutManager(mContext));
        TargetListAdapter adapter = new TargetListAdapter();
        targetListView.setAdapter(adapter);
        adapter.replaceData(chatBean.getTargetList());
        View line = helper.getView(R.id.line);

        text.setTextGone(chatBean.getTitle());
        mixText.setText(chatBean.getContent());
        // An empty target list hides both the list and the divider line.
        boolean isEmpty = chatBean.getTargetList().isEmpty();
        targetListView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        line.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    /**
     * 处理1007的礼包
     *
     * @param helper
     * @param item
     */
    private void handler1007(BaseViewHolder helper, ChatBean item) {
        GiftBagBean chatBean = (GiftBagBean) item;
        MixTextView topTextView = helper.getView(R.id.chat_tv_top_text);
        MixTextView bottomTextView = helper.getView(R.id.chat_tv_bottom_text);
        EpetImageView image = helper.getView(R.id.chat_tv_content);
        JSONArray topArray = chatBean.getTopContent();
        JSONArray bottomArray = chatBean.getBottomContent();
        // Each text block is hidden when its array is null or empty, and shown again otherwise,
        // because the row may be recycled.
        if (topArray == null || topArray.size() == 0) {
            topTextView.setVisibility(View.GONE);
        } else {
            topTextView.setVisibility(View.VISIBLE);
            topTextView.setText(topArray);
        }
        if (bottomArray == null || bottomArray.size() == 0) {
            bottomTextView.setVisibility(View.GONE);
        } else {
            bottomTextView.setVisibility(View.VISIBLE);
            bottomTextView.setText(bottomArray);
        }
        // getImage() must be non-null, because the listener is set on it unconditionally.
        ImageBean imageBean = chatBean.getImage();
        // The listener captures this item. Its position is looked up only when the callback fires,
        // not at bind time.
        imageBean.setTargetCallBackListener(targetCallBackBean -> {
            // If the item has since been removed or replaced, indexOf returns -1, and
            // refresh1007Item returns without any change.
            refresh1007Item(getData().indexOf(chatBean), targetCallBackBean);
        });
        image.setImageBean(imageBean);
    }

    /**
     * 处理1008的圈子外链消息
     *
     * @param helper
     * @param item
     */
    private void handler1008(BaseViewHolder helper, ChatBean item) {
        CircleLinkBean chatBean = (CircleLinkBean) item;
        EpetTextView title = helper.getView(R.id.title);
        EpetTextView text = helper.getView(R.id.text);
        EpetImageView image = helper.getView(R.id.image);
        EpetTextView link = helper.getView(R.id.link_url);
        // The shared config is passed unbuilt here, unlike the image binders, which call build().
        image.configTransformations(centerCrop, transformation);
        title.setText(chatBean.getTitle());
        text.setTextGone(chatBean.getDesc());
        link.setText(chatBean.getUrl());
        String pic = chatBean.getPic();
        // A null or empty picture URL hides the image. Otherwise the image is shown again and
        // loaded.
        if (TextUtils.isEmpty(pic)) {
            image.setVisibility(View.GONE);
        } else {
            image.setVisibility(View.VISIBLE);
            image.setImageUrl(pic);
        }
    }

    /**
     * 处理1009的主题消息
     *
     * @param helper
     * @param item
     */
    private void handler1009(BaseViewHolder helper, ChatBean item) {
        ChatTopicBean chatBean = (ChatTopicBean) item;
        View bg = helper.getView(R.id.background_view);
        EpetTextView title = helper.getView(R.id.title);
        EpetTextView topicName = helper.getView(R.id.topic_name);
        EpetTextView content = helper.getView(R.id.content);
        // The background string must be a format Color.parseColor accepts, such as "#RRGGBB".
        // Otherwise the call throws IllegalArgumentException.
        bg.setBackgroundColor(Color.parseColor(chatBean.getBackgroundColor()));
        title.setText(chatBean.getTitle());
        topicName.setText(chatBean.getTopicName());
        content.setTextColor(chatBean.getFontColor());
        content.setText(chatBean.getDescription());
    }

    /**
     * 处理1007更新
     *
     * @param helper
     * @param bean
     */
    private void refresh1007Item(BaseViewHolder helper, TargetCallBackBean bean) {
        refresh1007Item(helper.getAdapterPosition(), bean);
    }

    /**
     * Does anything only for a non-null bean, a position of 0 or more, the callback
     * "notify_template_replace" and string data. Any other callback or data type is ignored.
     */
    private void refresh1007Item(int position, TargetCallBackBean bean) {
        if (bean == null || position < 0) {
            return;
        }
        String callback = bean.getCallBack();
        if (!TextUtils.isEmpty(callback)) {
            if ("notify_template_replace".equals(callback)) {
                Object data = bean.getData();
                if (data instanceof String) {
                    // The string must be a JSON object. Its "data" object builds the new
                    // GiftBagBean, and its "template_id" integer sets the template id.
                    JSONObject jsonObject = JSON.parseObject((String) data);
                    GiftBagBean giftBagBean = new GiftBagBean(jsonObject.getJSONObject("data"));
                    giftBagBean.setTemplateId(jsonObject.getIntValue("template_id"));
                    // This replaces the item at its current position, and the adapter
                    // rebinds that row with the new bean.
                    setData(position, giftBagBean);
                }
            }
        }
    }

    /**
     * 根据图片大小适配
     *
     * @param imageBean
     * @param image
     * @param group
     */
    private void measureSize(ImageBean imageBean, EpetImageView image, FrameLayout group) {
        // Padding is reset because the same group may be reused from another row.
        group.setPadding(0, 0, 0, 0);
        // Mode 2 fixes the height at 380 px, and mode 3 fixes the width at horizontalImageWidth.
        // Any other mode gives a horizontalImageWidth square, 360 × 360 on a 1080 px screen.
        if (imageBean.getSizeMode() == 2) {
            // 规定高度
            if (imageBean.getHeightWidthRatio() > 5) {
                // Ratios above 5 cap the width at (int)(380 / 5f) = 76 px. Ratios of 5 or less let
                // the width wrap the content.
                image.setLayoutParams(new FrameLayout.LayoutParams((int) (380 / 5f), 380));
            } else {
                image.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, 380));
            }
        } else if (imageBean.getSizeMode() == 3) {
            //规定宽度
            image.setLayoutParams(new FrameLayout.LayoutParams(horizontalImageWidth, (int) (horizontalImageWidth * imageBean.getHeightWidthRatio())));
        } else {
            image.setLayoutParams(new FrameLayout.LayoutParams(horizontalImageWidth, horizontalImageWidth));
        }
    }

}
