/*
 * Binds signed-in users to rows: a tip icon for the checked entry, a rounded avatar, name, time,
 * an optional trash icon, a luck badge, and sex and constellation details filled by
 * CT1000InfoHelper. Every view is set on each bind because rows are recycled between users.
 */
package com.allavio.mall.content.sign.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.widget.CharmIconView;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.mvp.model.CT1000InfoHelper;
import com.allavio.mall.content.sign.bean.TerritoryUserItemBean;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;

@SuppressWarnings("all")
public class SignInUserAdapter extends BaseQuickAdapter<TerritoryUserItemBean, BaseViewHolder> {
    /**
     * One rounded-corner transformation with a 10 dp radius, shared by all avatar rows.
     */
    private final RadiusBorderTransformation transformation = new RadiusBorderTransformation(
            ScreenUtils.dip2px(BaseApplication.getContext(), 10)
    );

    public SignInUserAdapter() {
        super(R.layout.content_territory_user_item_view_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, TerritoryUserItemBean item) {
        EpetImageView imageView = helper.getView(R.id.territory_user_item_tipIcon);
        EpetImageView avatarImageView = helper.getView(R.id.territory_user_item_avatarImageView);
        EpetTextView nameTextView = helper.getView(R.id.territory_user_item_nameTextView);
        CharmIconView luckIconView = helper.getView(R.id.territory_user_item_luckIconView);
        EpetImageView sexView = helper.getView(R.id.territory_user_item_sexView);
        EpetTextView constellationView = helper.getView(R.id.territory_user_item_constellationView);
        EpetTextView timeView = helper.getView(R.id.territory_user_item_timeView);
        EpetImageView trashIconView = helper.getView(R.id.territory_user_item_trash_icon);

        // Only the checked entry shows the tip icon; the dialog marks the first user in the list
        // as checked.
        imageView.setVisibility(item.isCheck()? View.VISIBLE : View.GONE);
        avatarImageView.configTransformations(transformation);
        avatarImageView.setImageBean(item.getAvatar());
        nameTextView.setText(item.getUserName());
        timeView.setText(item.getTimeText());
        // The trash icon is shown only when a picture is present and not empty.
        if(item.getTrashPic() != null && !item.getTrashPic().isEmpty()){
            trashIconView.setVisibility(View.VISIBLE);
            trashIconView.setImageBean(item.getTrashPic());
        }else{
            // The old image is cleared before hiding, so a recycled row keeps nothing from its
            // previous user.
            trashIconView.setDrawable(null);
            trashIconView.setVisibility(View.GONE);
        }

        // Every badge gets the same background color; only the icon and the value vary.
        luckIconView.setBackgroundColor("#FFFFF3ED");
        luckIconView.setIconBean(item.getLuckValueIcon());
        luckIconView.setText(item.getLuckValue());
        CT1000InfoHelper.showUserMessage(item, sexView, constellationView);
    }
}
