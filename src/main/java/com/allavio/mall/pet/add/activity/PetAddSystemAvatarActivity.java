/*
 * Shows a three-column grid of preset avatar images and returns the chosen image address as the
 * activity result. The `petType` intent extra decides which preset set fills the grid, and the
 * first image is pre-selected. The selection is tracked twice, as each bean's check flag and as
 * `mSelectItemIndex`, and `avatarCheckEvent` keeps the two in step. `initViews` must create the
 * adapter before `initEvent` and `initData`, because both use it.
 */
package com.allavio.mall.pet.add.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.pet.R;
import com.allavio.mall.pet.add.adapter.PetAddSystemAvatarAdapter;
import com.allavio.mall.pet.add.bean.add.SystemAvatarBean;

import java.util.ArrayList;
import java.util.List;

public class PetAddSystemAvatarActivity extends BaseMallActivity implements View.OnClickListener{
    private EpetImageView mCloseBtn;
    private EpetRecyclerView mPetSystemAvatarList;
    private EpetTextView mEnterBtn;
    private PetAddSystemAvatarAdapter mAdapter;
    /**
     * -1 means nothing is selected, and the confirm button ignores taps while it holds this value;
     * `initData` sets it to 0 once the list is filled.
     */
    private int mSelectItemIndex = -1;//最后选择的头像下标
    /**
     * Full preset set; the dog array holds its first three entries and the cat array its last
     * three.
     */
    private static final String[] SYS_AVATAR = new String[]{
            "https://img1.cdn.example/2021-02/19/16/f6140db28d20515df936ee4d6c966663.png",
            "https://img1.cdn.example/2021-02/19/16/48c4c8a74896c3ed0e62beda6f1c7041.png",
            "https://img1.cdn.example/2021-02/19/16/80c1789291f288121b16ed1d97b4bca9.png",
            "https://img1.cdn.example/2021-02/19/16/9248e9be92bb2119f02a1c734f686f44.png",
            "https://img1.cdn.example/2021-02/19/16/aee10fc61c7cadac371d1be6738e7505.png",
            "https://img1.cdn.example/2021-02/19/16/4facb2df8f09d999bb8c2c5b528d4d52.png"
    };
    private static final String[] SYS_AVATAR_DOG = new String[]{
            "https://img1.cdn.example/2021-02/19/16/f6140db28d20515df936ee4d6c966663.png",
            "https://img1.cdn.example/2021-02/19/16/48c4c8a74896c3ed0e62beda6f1c7041.png",
            "https://img1.cdn.example/2021-02/19/16/80c1789291f288121b16ed1d97b4bca9.png"
    };
    private static final String[] SYS_AVATAR_CAT = new String[]{
            "https://img1.cdn.example/2021-02/19/16/9248e9be92bb2119f02a1c734f686f44.png",
            "https://img1.cdn.example/2021-02/19/16/aee10fc61c7cadac371d1be6738e7505.png",
            "https://img1.cdn.example/2021-02/19/16/4facb2df8f09d999bb8c2c5b528d4d52.png"
    };

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pet_activity_add_pet_system_avatar_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.drawable.resource_shape_rectangle_solid_000000_alpha_50_border_no);
        mCloseBtn = findViewById(R.id.pet_add_pet_system_avatar_close);
        mPetSystemAvatarList = findViewById(R.id.pet_add_pet_system_avatar_list);
        mEnterBtn = findViewById(R.id.pet_add_pet_system_avatar_enter_btn);
        // With three columns, the full set fills two rows and a dog or cat set fills one row.
        mPetSystemAvatarList.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new PetAddSystemAvatarAdapter(this);
        mPetSystemAvatarList.setAdapter(mAdapter);
        initEvent();
        initData();
    }

    /**
     * Overriding `finish` makes every exit, including the confirm button, play the slide-out
     * animation with no enter animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.resource_translate_out_to_bottom_duration_300);
    }

    private void initEvent() {
        mCloseBtn.setOnClickListener(this);
        mEnterBtn.setOnClickListener(this);
        // Grid taps pass the tapped position to `avatarCheckEvent`, which moves the check mark and
        // records the index.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            avatarCheckEvent(position);
        });
    }

    private void initData() {
        // A missing or empty `petType` selects the full set, and "dog" or "cat" (case sensitive)
        // selects its own three images; any other non-empty value adds nothing.
        String petType = getIntent().getStringExtra("petType");
        List<SystemAvatarBean> mAllAvatar = new ArrayList<>();
        if (TextUtils.isEmpty(petType)) {
            for (int i = 0; i < SYS_AVATAR.length; i++) {
                SystemAvatarBean systemAvatarBean = new SystemAvatarBean();
                systemAvatarBean.setAvatar(SYS_AVATAR[i]);
                mAllAvatar.add(systemAvatarBean);
            }
        } else {
            if ("dog".equals(petType)) {
                for (int i = 0; i < SYS_AVATAR_DOG.length; i++) {
                    SystemAvatarBean systemAvatarBean = new SystemAvatarBean();
                    systemAvatarBean.setAvatar(SYS_AVATAR_DOG[i]);
                    mAllAvatar.add(systemAvatarBean);
                }
            } else if ("cat".equals(petType)) {
                for (int i = 0; i < SYS_AVATAR_CAT.length; i++) {
                    SystemAvatarBean systemAvatarBean = new SystemAvatarBean();
                    systemAvatarBean.setAvatar(SYS_AVATAR_CAT[i]);
                    mAllAvatar.add(systemAvatarBean);
                }
            }
        }
        // The first item is checked up front, so confirm returns an avatar even if the user never
        // taps the grid.
        mSelectItemIndex = 0;
        mAllAvatar.get(0).setCheck(true);
        mAdapter.setNewData(mAllAvatar);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (R.id.pet_add_pet_system_avatar_close == viewId) {
            this.onBackPressed(v);
        } else if (R.id.pet_add_pet_system_avatar_enter_btn == viewId) {
            if (mSelectItemIndex == -1) {
                return;
            }
            // The item is looked up by the stored index; the caller reads the result from the
            // "avatar" extra and from "type" set to "system".
            SystemAvatarBean systemAvatarBean = mAdapter.getItem(mSelectItemIndex);
            Intent intent = new Intent();
            intent.putExtra("avatar", systemAvatarBean.getAvatar());
            intent.putExtra("type", "system");
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Clears the first checked bean found and refreshes only that cell, then checks the tapped
     * bean. For example, with item 0 selected, tapping item 4 unchecks and redraws item 0, checks
     * and redraws item 4, and stores 4. Tapping the already selected item unchecks it and then
     * checks it again, so nothing changes. The `break` relies on at most one bean being checked at
     * a time.
     */
    private void avatarCheckEvent(int position) {
        int index = 0;
        for (BaseBean checkState : mAdapter.getData()) {
            if (checkState.isCheck()) {
                checkState.setCheck(false);
                mAdapter.notifyItemChanged(index);
                break;
            }
            index++;
        }
        BaseBean checkState = mAdapter.getItem(position);
        checkState.setCheck(true);
        mAdapter.notifyItemChanged(position);
        mSelectItemIndex = position;
    }
}
