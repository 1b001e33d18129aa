/*
 * Binds each CPTeamItemBean to one row that shows a title, a selectable icon and two round
 * avatars. The caller sets the two avatar URLs once through the setters, and every row then reuses
 * them; the second avatar is shown only on checked items.
 */
package com.allavio.pet.life.cp.adapter;

import android.view.View;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.mall.common.android.adapter.BaseRecyclerAdapter;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.pet.life.R;
import com.allavio.pet.life.cp.bean.team.CPTeamItemBean;
import com.allavio.widget.image.transformation.CircleTransformation;

import java.util.List;

public class CPTeamItemAdapter extends BaseRecyclerAdapter<CPTeamItemBean> {
    /**
     * Avatar URLs are shared by all rows and read at bind time, so a change only reaches rows
     * bound afterwards.
     */
    private String myPetAvatar;
    private String taPetAvatar;
    /**
     * One crop instance and one circle instance are shared by every row instead of being created
     * per bind.
     */
    private final CenterCrop centerCrop = new CenterCrop();
    private final CircleTransformation transformation = new CircleTransformation();

    @Override
    protected int getLayoutRes() {
        return R.layout.pet_life_cp_team_item_item_layout;
    }

    public CPTeamItemAdapter(List<CPTeamItemBean> data) {
        super(data);
    }

    public void setMyPetAvatar(String myPetAvatar) {
        this.myPetAvatar = myPetAvatar;
    }

    public void setTaPetAvatar(String taPetAvatar) {
        this.taPetAvatar = taPetAvatar;
    }

    @Override
    public void bindData(ViewHolder holder, View itemView, CPTeamItemBean item, int position) {
        EpetImageView imageView0 = itemView.findViewById(R.id.pet_life_cp_team_result_item_percent_icon);
        EpetImageView imageView1 = itemView.findViewById(R.id.pet_life_cp_team_result_item_photo_1);
        EpetImageView imageView2 = itemView.findViewById(R.id.pet_life_cp_team_result_item_photo_2);
        EpetTextView textView = itemView.findViewById(R.id.pet_life_cp_team_result_item_title);

        // These are applied on each bind, crop first and then circle, so images are squared off
        // before being clipped round.
        imageView1.configTransformations(centerCrop, transformation);
        imageView2.configTransformations(centerCrop, transformation);

        imageView0.setSelected(item.isCheck());
        textView.setText(item.getName());
        imageView1.setImageUrl(taPetAvatar);

        if(item.isCheck()){
            imageView2.setVisibility(View.VISIBLE);
            imageView2.setImageUrl(myPetAvatar);
        }else{
            // INVISIBLE rather than GONE keeps the slot's space, so checked and unchecked rows
            // stay aligned.
            imageView2.setVisibility(View.INVISIBLE);
        }
    }
}
