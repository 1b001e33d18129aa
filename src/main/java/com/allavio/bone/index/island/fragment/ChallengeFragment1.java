/*
 * Displays a beast's image, halo, name and charm, a list of challenge records and a pet avatar,
 * all filled from the ChallengeModel of the host activity captured in onAttach. initViews finds
 * the views first, then onActivityCreated styles the avatar group and passes the model to
 * initData. Tapping the avatar group asks the host for pager index 1, and bindPetInfo lets a
 * caller rebind the avatar for another pet.
 */
package com.allavio.bone.index.island.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.bone.index.R;
import com.allavio.bone.index.island.adapter.ChallengeRecordAdapter;
import com.allavio.bone.index.island.bean.challenge.ChallengeModel;
import com.allavio.bone.index.island.bean.challenge.PetPsychicBean;
import com.allavio.bone.index.island.support.BreastHaloHelper;
import com.allavio.bone.index.island.support.ChallengeItemClickSupport;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.android.psychic.view.CharmView;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.util.util.DrawableUtils;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.CircleTransformation;
import com.allavio.widget.recyclerview.MaxHeightRecyclerView;

public class ChallengeFragment1 extends BaseMallFragment implements IChallengeFragment {

    public static ChallengeFragment1 newInstance() {
        return new ChallengeFragment1();
    }

    /**
     * Stays null when the activity does not implement the parent interface; both uses check it, so
     * the page then keeps its layout defaults.
     */
    private IChallengeFragmentParent fragmentParent;

    private View descIconView;
    private EpetImageView beastImageView;
    private AppCompatImageView beastHaloView;
    private EpetImageView petAvatarView;
    private View petAvatarGroupView;
    private MixTextView baseNameView;
    private CharmView charmView;
    private MaxHeightRecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.index_island_challenge_fragment_1_layout;
    }

    @Override
    public void onAttach(@NonNull Activity context) {
        super.onAttach(context);
        if (context instanceof IChallengeFragmentParent) {
            fragmentParent = (IChallengeFragmentParent) context;
        }
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        descIconView = contentView.findViewById(R.id.iic_fragment_1_warn_icon);
        beastImageView = contentView.findViewById(R.id.iic_fragment_1_spirit_icon);
        beastHaloView = contentView.findViewById(R.id.iic_fragment_1_spirit_icon_bottom);
        petAvatarView = contentView.findViewById(R.id.iic_fragment_1_pet_avatar);
        // Avatar images are center-cropped first and then cut to a circle, in that order.
        petAvatarView.configTransformations(new CenterCrop(), new CircleTransformation());
        petAvatarGroupView = contentView.findViewById(R.id.iic_fragment_1_pet_avatar_group);
        baseNameView = contentView.findViewById(R.id.iic_fragment_1_spirit_name);
        charmView = contentView.findViewById(R.id.llc_fragment_1_spirit_charm);
        recyclerView = contentView.findViewById(R.id.iic_fragment_1_record_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        petAvatarGroupView.setOnClickListener(v -> {
            if (null != fragmentParent) {
                // Index 1 pairs with the 0 that ChallengeFragment2's back button passes.
                fragmentParent.switchViewPager(1);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Radius is 30 dp converted to pixels, so the rounding matches across screen densities.
        int radius = ScreenUtils.dip2px(getContext(), 30);
        // Only the first two and last two of the eight radius entries are non-zero, so just those
        // corner slots round; the fill colour is fixed here, not from the model.
        petAvatarGroupView.setBackground(DrawableUtils.createDrawable("#FFFBF5E9", "", 0, new float[]{radius, radius, 0, 0, 0, 0, radius, radius}));

        // Styling above runs even without a host; data binding needs the host's model, so it stops
        // here.
        if (null == fragmentParent) return;
        initData(fragmentParent.model());
    }

    /**
     * Writes straight into the views found in initViews, so that must run first; a null model
     * leaves them untouched.
     */
    private void initData(ChallengeModel model) {
        if (null == model) return;
        descIconView.setTag(model.getDescTarget());
        // The listener reads getDescTarget again on each tap rather than the stored tag, so a tap
        // with no target does nothing.
        descIconView.setOnClickListener(view -> {
            if (null != model.getDescTarget()) {
                model.getDescTarget().go(getContext());
            }
        });

        BreastHaloHelper.setHaloRes(getContext(), beastHaloView, model.getBeastImgLevel());

        beastImageView.setImageBean(model.getBeastImg());
        baseNameView.setText(model.getBeastContent());
        charmView.bindData(model.getBeastPsychicAttr());

        // A new records adapter is built per call, with item clicks sent to a
        // ChallengeItemClickSupport.
        ChallengeRecordAdapter adapter = new ChallengeRecordAdapter(model.getChallengeRecordData());
        adapter.setOnItemClickListener(new ChallengeItemClickSupport());
        recyclerView.setAdapter(adapter);

        // Starts with the pet at index 0; a null result leaves the avatar as it was.
        bindPetInfo(model.getPetPsychic(0));
    }

    @Override
    public void bindPetInfo(PetPsychicBean item) {
        // Only the avatar changes for a pet on this page; a null item is ignored.
        if (null != item) {
            petAvatarView.setImageUrl(item.getAvatar());
        }
    }

    @Override
    public void onViewPagerSelected(int position) {
        super.onViewPagerSelected(position);
    }
}
