/*
 * Binds an incubator screen built from four row kinds keyed by item type: a grid of eggs, a
 * divider row, a user avatar and a title image. Each egg row builds its own IncubatorsEggAdapter
 * over that row's egg list in a four-column grid, and every grid shares one click listener that
 * opens the tapped egg's target. The avatar row draws a rounded, colored border around the image
 * and sends taps to the common view-click handler.
 */
package com.allavio.bone.camp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.camp.bean.incubator.IncubatorItemEggBean;
import com.allavio.bone.camp.bean.incubator.IncubatorItemEggsBean;
import com.allavio.bone.camp.bean.incubator.IncubatorItemTitleBean;
import com.allavio.bone.camp.bean.incubator.IncubatorUserData;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.util.target.ViewClickUtils;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;

public class IncubatorsAdapter extends BaseMultiItemQuickAdapter<BaseBean, BaseViewHolder> {
    /**
     * One CenterCrop is reused for every avatar bind; the border transformation is created per
     * bind because its color comes from each user.
     */
    private final CenterCrop mCenterCrop;
    private final EggItemClickListener mEggItemClickListener;
    private final int mT2BorderWidth;
    private final int mT2AvatarRadius;
    private final Context mContext;

    public IncubatorsAdapter(Context context) {
        super.addItemType(0, R.layout.chat_camp_incubator_item_0_eggs_layout);
        super.addItemType(1, R.layout.chat_camp_incubator_item_1_dash_layout);
        super.addItemType(2, R.layout.chat_camp_incubator_item_2_user_layout);
        super.addItemType(3, R.layout.chat_camp_incubator_item_3_title_layout);
        mContext = context;
        mEggItemClickListener = new EggItemClickListener();
        mCenterCrop = new CenterCrop();
        // A 1.5dp border and 7.5dp corner radius for the type 2 avatar, converted to pixels once.
        mT2BorderWidth = ScreenUtils.dip2px(context, 1.5f);
        mT2AvatarRadius = ScreenUtils.dip2px(context, 7.5f);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, BaseBean baseBean) {
        // The casts require the bean class to match its type: type 0 must be an
        // IncubatorItemEggsBean and type 2 an IncubatorUserData, or a ClassCastException is
        // thrown.
        int itemType = baseBean.getItemType();
        if (itemType == 0) {
            bindEggsData(baseViewHolder, (IncubatorItemEggsBean) baseBean);
        } else if (itemType == 1) {
            bindDash(baseViewHolder, baseBean);
        } else if (itemType == 2) {
            bindUserData(baseViewHolder, (IncubatorUserData) baseBean);
        } else if (itemType == 3) {
            bindTemplate3(baseViewHolder, baseBean);
        }
    }


    /**
     * A new adapter and GridLayoutManager are set on every bind, so a recycled row shows only the
     * eggs of the bean now bound to it.
     */
    private void bindEggsData(BaseViewHolder baseViewHolder, IncubatorItemEggsBean incubatorItemEggsBean) {
        IncubatorsEggAdapter adapter = new IncubatorsEggAdapter(mContext, incubatorItemEggsBean.getEggBeans());
        adapter.setOnItemClickListener(mEggItemClickListener);
        EpetRecyclerView view = baseViewHolder.getView(R.id.camp_incubator_eggs_list);
        view.setLayoutManager(new GridLayoutManager(mContext, 4));
        view.setAdapter(adapter);
    }

    private void bindUserData(BaseViewHolder baseViewHolder, IncubatorUserData userData) {
        EpetImageView epetImageView = baseViewHolder.getView(R.id.cc_incubator_item_2_user_avatar);
        epetImageView.setOnClickListener(ViewClickUtils::viewClickEvent);
        // getAvatarColor must be a string Color.parseColor accepts, such as "#RRGGBB" or
        // "#AARRGGBB"; a null or malformed value throws.
        epetImageView.configTransformations(mCenterCrop, new RadiusBorderTransformation(mT2AvatarRadius, mT2BorderWidth, Color.parseColor(userData.getAvatarColor())));
        epetImageView.setImageUrl(userData.getAvatar());
        // The user's target is stored as the view's tag; taps pass this view to
        // ViewClickUtils.viewClickEvent.
        epetImageView.setTag(userData.getTarget());
    }

    private void bindTemplate3(BaseViewHolder baseViewHolder, BaseBean baseBean) {
        EpetImageView view = baseViewHolder.getView(R.id.chat_camp_incubator_item_title_img);
        // Only an IncubatorItemTitleBean with title type 1 or 2 picks an image; any other bean or
        // type leaves the image view as it was.
        if (baseBean instanceof IncubatorItemTitleBean) {
            int title_type = ((IncubatorItemTitleBean) baseBean).getTitleType();
            if (title_type == 1) {
                view.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.chat_camp_incubator_title_1));
            } else if (title_type == 2) {
                view.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.chat_camp_incubator_title_2));
            }
        }
    }


    private void bindDash(BaseViewHolder baseViewHolder, BaseBean baseBean) {

    }

    /**
     * Being static, it holds no reference to the outer adapter, so one instance serves every egg
     * grid and reads the egg from whichever adapter reported the click.
     */
    private static class EggItemClickListener implements OnItemClickListener {
        @Override
        public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
            EpetTargetBean targetBean=((IncubatorItemEggBean)baseQuickAdapter.getItem(i)).getTarget();
            // Eggs without a target do nothing when tapped.
            if(targetBean==null){
                return;
            }
            targetBean.go(view.getContext());
        }
    }
}
