/*
 * Shows a centered, full-screen dialog with a three-column grid of built-in avatar image URLs,
 * from which the user picks one. The constructor builds the views and creates the adapter.
 * initData must run after that to fill the grid with the list for a pet type and preselect the
 * first item. Tapping an item changes the selection inside the adapter. The confirm button reads
 * the adapter's current selection and reports its URL to the listener with the source "system".
 * Confirming does not close the dialog; only the close button does.
 */
package com.allavio.mall.pet.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.pet.R;
import com.allavio.mall.pet.add.adapter.PetAddSystemAvatarAdapter;
import com.allavio.mall.pet.add.bean.add.SystemAvatarBean;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 宠物头像选择
 *
 */
public class PetAvatarDefDialog extends Dialog {

    /**
     * Lists every built-in avatar. The dog list holds the first three of these entries and the cat
     * list holds the last three.
     */
    private static final String[] SYS_AVATAR = {
            "https://img1.cdn.example/2021-02/19/16/f6140db28d20515df936ee4d6c966663.png",
            "https://img1.cdn.example/2021-02/19/16/48c4c8a74896c3ed0e62beda6f1c7041.png",
            "https://img1.cdn.example/2021-02/19/16/80c1789291f288121b16ed1d97b4bca9.png",
            "https://img1.cdn.example/2021-02/19/16/9248e9be92bb2119f02a1c734f686f44.png",
            "https://img1.cdn.example/2021-02/19/16/aee10fc61c7cadac371d1be6738e7505.png",
            "https://img1.cdn.example/2021-02/19/16/4facb2df8f09d999bb8c2c5b528d4d52.png"
    };

    private static final String[] SYS_AVATAR_DOG = {
            "https://img1.cdn.example/2021-02/19/16/f6140db28d20515df936ee4d6c966663.png",
            "https://img1.cdn.example/2021-02/19/16/48c4c8a74896c3ed0e62beda6f1c7041.png",
            "https://img1.cdn.example/2021-02/19/16/80c1789291f288121b16ed1d97b4bca9.png"
    };

    private static final String[] SYS_AVATAR_CAT = {
            "https://img1.cdn.example/2021-02/19/16/9248e9be92bb2119f02a1c734f686f44.png",
            "https://img1.cdn.example/2021-02/19/16/aee10fc61c7cadac371d1be6738e7505.png",
            "https://img1.cdn.example/2021-02/19/16/4facb2df8f09d999bb8c2c5b528d4d52.png"
    };

    public interface OnSystemAvatarChooseListener {
        void chooseSystemAvatar(String avatarUrl, String avatarSource);
    }

    /**
     * May stay null; confirm then does nothing.
     */
    private OnSystemAvatarChooseListener onSystemAvatarChooseListener;

    public PetAvatarDefDialog(@NonNull Context context) {
        super(context);

        super.setGravity(Gravity.CENTER);
        super.setFullScreen(true);

        super.setShowAnimation(AnimHelper.getAnimationBottomSlideUp());
        super.setDismissAnimation(AnimHelper.getAnimationUpSlideBottom());

        initViews(context);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.pet_activity_add_pet_system_avatar_layout;
    }

    protected void initViews(@NonNull Context context) {
        findViewById(R.id.pet_add_pet_system_avatar_close).setOnClickListener(v -> dismiss());

        mSystemAvatarAdapter = new PetAddSystemAvatarAdapter(context);
        final EpetRecyclerView list = findViewById(R.id.pet_add_pet_system_avatar_list);
        // With three columns, the full list of six fills two rows, and the dog or cat list fills
        // one row.
        list.setLayoutManager(new GridLayoutManager(context, 3));
        list.setAdapter(mSystemAvatarAdapter);

        // The adapter both holds and changes the selection, so findSelectedData later returns
        // whatever item was tapped last.
        mSystemAvatarAdapter.setOnItemClickListener((adapter, view, position) -> mSystemAvatarAdapter.onClickItemView(position));

        findViewById(R.id.pet_add_pet_system_avatar_enter_btn).setOnClickListener(v -> {
            final SystemAvatarBean systemAvatarBean = mSystemAvatarAdapter.findSelectedData();
            // Nothing is reported when there is no selection or no listener.
            if (null != systemAvatarBean && null != onSystemAvatarChooseListener) {
                onSystemAvatarChooseListener.chooseSystemAvatar(systemAvatarBean.getAvatar(), "system");
            }
        });
    }

    public void setOnSystemAvatarChooseListener(OnSystemAvatarChooseListener onSystemAvatarChooseListener) {
        this.onSystemAvatarChooseListener = onSystemAvatarChooseListener;
    }

    /**
     * Assigned in initViews, which the constructor calls, so it is not null by the time initData
     * or any click handler runs.
     */
    private PetAddSystemAvatarAdapter mSystemAvatarAdapter;

    /**
     * Chooses the list by exact, case-sensitive match. Null or empty gives all six avatars, "dog"
     * gives three, and "cat" gives three. Any other value builds an empty list.
     */
    public void initData(String petType) {

        final List<SystemAvatarBean> avatarBeans = new ArrayList<>();

        if (TextUtils.isEmpty(petType)) {
            for (String url : SYS_AVATAR) {
                SystemAvatarBean bean = new SystemAvatarBean();
                bean.setAvatar(url);
                avatarBeans.add(bean);
            }
        } else if ("dog".equals(petType)) {
            for (String url : SYS_AVATAR_DOG) {
                SystemAvatarBean bean = new SystemAvatarBean();
                bean.setAvatar(url);
                avatarBeans.add(bean);
            }
        } else if ("cat".equals(petType)) {
            for (String url : SYS_AVATAR_CAT) {
                SystemAvatarBean bean = new SystemAvatarBean();
                bean.setAvatar(url);
                avatarBeans.add(bean);
            }
        }

        // Replaces any earlier data, so calling initData again with a different type swaps the
        // whole grid.
        mSystemAvatarAdapter.replaceData(avatarBeans);
        // Preselects position 0, so with a known type the confirm button reports the first avatar
        // if the user taps nothing.
        mSystemAvatarAdapter.onClickItemView(0);
    }



}
