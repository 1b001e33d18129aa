/*
 * Compares a selected pet's psychic attributes with the beast's: two attribute lists, two
 * additional-attribute blocks, charms, and the beast image with its halo. The host captured in
 * onAttach supplies the ChallengeModel; initViews wires views and adapters, and onActivityCreated
 * passes the model to initData. A pet switcher opens a bottom list dialog whose choice goes back
 * to the host through selectedPet, and the back button asks the host for pager index 0. Locked
 * rows in either list open the model's lock target.
 */
package com.allavio.bone.index.island.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.allavio.bone.index.R;
import com.allavio.bone.index.island.adapter.ManaAttrAdapter;
import com.allavio.bone.index.island.bean.challenge.BeastPsychicBean;
import com.allavio.bone.index.island.bean.challenge.ChallengeModel;
import com.allavio.bone.index.island.bean.challenge.PetPsychicBean;
import com.allavio.bone.index.island.bean.challenge.PsychicAttrBean;
import com.allavio.bone.index.island.support.BreastHaloHelper;
import com.allavio.bone.index.island.view.AdditionalAttrLayout;
import com.allavio.bone.index.widget.PetSwitchMenuView;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.android.psychic.view.CharmView;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.dialog.BottomListDialog;

public class ChallengeFragment2 extends BaseMallFragment implements IChallengeFragment {

    public static ChallengeFragment2 newInstance() {
        return new ChallengeFragment2();
    }

    private IChallengeFragmentParent fragmentParent;

    private EpetImageView beastImageView;
    private EpetImageView beastBottomView;
    private CharmView baseCharmView;
    private PetSwitchMenuView switchMenuView;
    private CharmView petCharmView;

    /**
     * One adapter per list; both share the lock listener below.
     */
    private ManaAttrAdapter mPetManaAttrAdapter;
    private ManaAttrAdapter mBeastManaAttrAdapter;
    /**
     * 锁 点击事件
     */
    private final OnItemClickListener onItemClickLockListener = (adapter, view, position) -> {
        // Both adapters hold PsychicAttrBean rows, which this cast relies on.
        PsychicAttrBean data = (PsychicAttrBean) adapter.getItem(position);
        // mLockTarget is read on each tap, so the value set later in initData is used; before
        // then, or for unlocked rows, taps do nothing.
        if (null != this.mLockTarget && data.isLocked()) {
            this.mLockTarget.go(getContext());
        }
    };

    private EpetTargetBean mLockTarget;

    private AdditionalAttrLayout additionalAttrLayout1;
    private AdditionalAttrLayout additionalAttrLayout2;
    private BottomListDialog bottomListDialog;
    /**
     * Pet count from the model, passed to the switcher with each avatar in bindPetInfo.
     */
    private int mPetSize;

    @Override
    public int getLayoutId() {
        return R.layout.index_island_challenge_fragment_2_layout;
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
        switchMenuView = contentView.findViewById(R.id.iic_fragment_2_switch_pet);
        petCharmView = contentView.findViewById(R.id.iic_fragment_2_switch_pet_charm);
        beastImageView = contentView.findViewById(R.id.iic_fragment_2_spirit_icon);
        beastBottomView = contentView.findViewById(R.id.iic_fragment_2_spirit_icon_bottom);
        baseCharmView = contentView.findViewById(R.id.iic_fragment_2_spirit_charm);

        mPetManaAttrAdapter = new ManaAttrAdapter();
        mPetManaAttrAdapter.setOnItemClickListener(onItemClickLockListener);
        EpetRecyclerView recyclerView = contentView.findViewById(R.id.iic_fragment_2_detail_pet_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mPetManaAttrAdapter);

        mBeastManaAttrAdapter = new ManaAttrAdapter();
        mBeastManaAttrAdapter.setOnItemClickListener(onItemClickLockListener);
        EpetRecyclerView beastRecyclerView = contentView.findViewById(R.id.iic_fragment_2_detail_beast_list);
        beastRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        beastRecyclerView.setAdapter(mBeastManaAttrAdapter);

        additionalAttrLayout1 = contentView.findViewById(R.id.iic_fragment_2_detail_additional_1);
        additionalAttrLayout2 = contentView.findViewById(R.id.iic_fragment_2_detail_additional_2);

        initEvent(contentView);
    }

    private void initEvent(View contentView) {
        switchMenuView.setOnClickListener(v -> {
            if (null != fragmentParent) {
                // The model is fetched on every tap, so the dialog lists the host's current pets;
                // with one pet or none the tap is ignored.
                ChallengeModel model = fragmentParent.model();
                if (model.getPetSize() <= 1) return;
                // A new dialog is built per tap and kept in the field so the item callback can
                // dismiss it.
                bottomListDialog = new BottomListDialog(getContext());
                bottomListDialog.bindData(model.getPetPsychicList(), true, (dialog, v1, position) -> {
                    // The position indexes getPetPsychicList and goes to the host unchanged before
                    // the dialog closes.
                    fragmentParent.selectedPet(position);
                    bottomListDialog.dismiss();
                });
                bottomListDialog.show();
            }
        });
        // Returns the host pager to index 0, pairing with ChallengeFragment1's switch to 1.
        contentView.findViewById(R.id.iic_fragment_2_back).setOnClickListener(v -> {
            if (null != fragmentParent) {
                fragmentParent.switchViewPager(0);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (null != fragmentParent) {
            ChallengeModel model = fragmentParent.model();
            initData(model);
        }
    }

    /**
     * The model is dereferenced at once, so callers pass a non-null one.
     */
    private void initData(ChallengeModel model) {
        // Pet count and lock target are stored before bindPetInfo runs below, since it reads
        // mPetSize and row taps read mLockTarget.
        mPetSize = model.getPetSize();
        mLockTarget = model.getLockTarget();
        beastImageView.setImageBean(model.getBeastImg());
        baseCharmView.bindData(model.getBeastPsychicAttr());

        BreastHaloHelper.setHaloRes(getContext(), beastBottomView, model.getBeastImgLevel());

        // Pet at index 0 fills the pet side first; later pets arrive through bindPetInfo.
        bindPetInfo(model.getPetPsychic(0));

        // The beast list and second additional block are bound only when attributes exist, though
        // the charm view above got the value even when null.
        BeastPsychicBean beastPsychicAttr = model.getBeastPsychicAttr();
        if (null != beastPsychicAttr) {
            mBeastManaAttrAdapter.replaceData(beastPsychicAttr.getPsychicAttr());
            additionalAttrLayout2.bindDataByBreast(beastPsychicAttr.isAllUnLock(), beastPsychicAttr.getAdditionData());
        }
    }

    @Override
    public void bindPetInfo(PetPsychicBean item) {
        // A null pet leaves the whole pet side as it was.
        if (null == item) return;

        switchMenuView.bindAvatar(item.getAvatar(), mPetSize);

        petCharmView.setText(item.getLevel());
        // The level icon is optional; without it only the level text changes.
        if (null != item.getLevelIcon()) {
            petCharmView.setIconUrl(item.getLevelIcon().getUrl());
        }
        // replaceData swaps the whole list, so rows of a previously shown pet do not remain.
        mPetManaAttrAdapter.replaceData(item.getPsychicAttr());
        additionalAttrLayout1.bindDataByPet(item.getAdditionData());
    }

    @Override
    public void onViewPagerSelected(int position) {
        super.onViewPagerSelected(position);
    }

}
