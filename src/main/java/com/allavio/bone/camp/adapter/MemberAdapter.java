/*
 * Lays out camp member cells of a fixed width, sized so five and a half cells fit across the
 * screen after a 98dp reserve. The widths are computed once in the constructor and reapplied on
 * every bind, stacking a square avatar, an optional blur cover, a red-dot badge and a one-line
 * text below the avatar. getItemWidth hands the same cell width to callers.
 */
package com.allavio.bone.camp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.camp.bean.detail.CampDetailMemberBean;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.util.service.EpetService;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.NewBadgeView;
import com.allavio.widget.image.blur.RealtimeBlurView;

public class MemberAdapter extends BaseQuickAdapter<CampDetailMemberBean,BaseViewHolder> {
    private final int imageWidth;
    private final int itemWidth;
    private final int bottomLayoutMarginTop;
    public MemberAdapter(Context context) {
        super(R.layout.chat_item_camp_detail_member_layout);
        // Example: on a 1080px-wide screen where 98dp is 294px, (1080 - 294) / 5.5 = 142.9,
        // truncated to 142; if 5dp is 15px the avatar is 127px square.
        itemWidth = (int) ((EpetService.getDeviceService().getScreenWidth()-ScreenUtils.dip2px(context, 98))*1f/5.5f);
        imageWidth = itemWidth- ScreenUtils.dip2px(context, 5);
        bottomLayoutMarginTop = ScreenUtils.dip2px(context, 9);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, CampDetailMemberBean campDetailMemberBean) {
        FrameLayout itemLayout = baseViewHolder.getView(R.id.item_layout);
        EpetImageView eivAvatar = baseViewHolder.getView(R.id.avatar);
        RealtimeBlurView blurView = baseViewHolder.getView(R.id.cover);
        FrameLayout imageLayout = baseViewHolder.getView(R.id.avatar_layout);
        NewBadgeView nbvBadge = baseViewHolder.getView(R.id.badge);
        MixTextView mixTextView = baseViewHolder.getView(R.id.text);
        // The text is held to one line and cut with an ellipsis at the end.
        mixTextView.setLines(1);
        mixTextView.setEllipsize(TextUtils.TruncateAt.END);
        // The badge gets 1 when hasRedHot is set and 0 otherwise.
        nbvBadge.setBadge(campDetailMemberBean.isHasRedHot() ?1:0);
        //固定位置的宽度
        itemLayout.getLayoutParams().width = itemWidth;
        //头像图层宽高，Item的宽度减去边距
        FrameLayout.LayoutParams imageLayoutParams = (FrameLayout.LayoutParams) imageLayout.getLayoutParams();
        imageLayoutParams.width = imageWidth;
        imageLayoutParams.height = imageWidth;
        //设置头像
        eivAvatar.setImageBean(campDetailMemberBean.getAvatar());
        //调整文字的位置
        FrameLayout.LayoutParams textLayoutParams = (FrameLayout.LayoutParams) mixTextView.getLayoutParams();
        // Places the text under the avatar: with the example above and 9dp as 27px, topMargin is
        // 27 + 127 = 154px.
        textLayoutParams.topMargin = bottomLayoutMarginTop+imageWidth;

        JSONArray array = campDetailMemberBean.getBottomText();
        if(array==null||array.size()==0){
            mixTextView.setVisibility(View.GONE);
        }else {
            mixTextView.setVisibility(View.VISIBLE);
            mixTextView.setText(array);
        }

        // The blur view is bound to the avatar image and shown only when isHasMosaic is true;
        // otherwise the avatar shows without it.
        blurView.bindView(eivAvatar);
        blurView.setVisibility(campDetailMemberBean.isHasMosaic()?View.VISIBLE:View.GONE);
    }

    public int getItemWidth() {
        return itemWidth;
    }
}
