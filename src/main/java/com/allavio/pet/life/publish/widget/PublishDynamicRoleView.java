/*
 * Shows a horizontal, scrollable list of roles for the publish screen, next to a user avatar.
 * setData hides the whole view when the bean says roles are not shown, otherwise it loads the list
 * into RoleAdapter. setCacheData first marks the roles whose pid matches a cached pet id as
 * checked, then goes through setData, so a restored draft shows its earlier selection.
 */
package com.allavio.pet.life.publish.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.pet.life.R;
import com.allavio.pet.life.publish.app.adapter.RoleAdapter;
import com.allavio.pet.life.publish.mvp.bean.PublicBean;
import com.allavio.pet.life.publish.mvp.bean.PublicCacheItemBean;
import com.allavio.pet.life.publish.mvp.bean.RoleBean;
import com.allavio.widget.image.transformation.CircleTransformation;

import java.util.List;

public class PublishDynamicRoleView extends LinearLayout {
    private LayoutInflater mLayoutInflater;
    private EpetRecyclerView mRoleRecyclerView;
    private EpetImageView mUserAvatar;
    private RoleAdapter mRoleAdapter;

    public PublishDynamicRoleView(Context context) {
        super(context);
        this.init(context);
    }

    public PublishDynamicRoleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public PublishDynamicRoleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init(context);
    }

    private void init(Context context) {
        this.mLayoutInflater = LayoutInflater.from(context);
        // attachToRoot is true, so the layout's children become children of this view, and the
        // findViewById calls below search inside it.
        this.mLayoutInflater.inflate(R.layout.pet_life_view_publish_dynamic_role_layout, this, true);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        mRoleRecyclerView = this.findViewById(R.id.pet_life_rv_theme);
        mUserAvatar = this.findViewById(R.id.pet_life_iv_user_avatar);
        mRoleRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        this.mRoleAdapter = new RoleAdapter();
        this.mRoleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        this.mRoleRecyclerView.setAdapter(mRoleAdapter);
    }

    /**
     * Returns early after GONE when roles are off, so the adapter keeps whatever data it had
     * before.
     */
    public void setData(PublicBean publicBean) {
        if (!publicBean.isShowRole()) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        if (publicBean.getUserRole() != null) {
            mUserAvatar.configTransformation(new CircleTransformation());
            mUserAvatar.setImageBean(publicBean.getUserRole().getAvatar());
        }
        // The avatar ends up GONE on every visible path, even after its image is loaded, so only
        // the role list shows.
        mUserAvatar.setVisibility(GONE);
        List<RoleBean> roleBeanList = publicBean.getRoleBeanList();
        // WRAP_CONTENT lets the list take only the width of its items instead of filling the row.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mRoleRecyclerView.setLayoutParams(layoutParams);
        mRoleAdapter.setNewData(roleBeanList);
    }

    /**
     * Each cached id is checked against every role. Matches are set to 1, and roles without a
     * match keep their current flag. This changes the beans in publicBean itself before setData
     * hands the list to the adapter.
     */
    public void setCacheData(PublicBean publicBean, PublicCacheItemBean data) {
        List<RoleBean> roleBeanList = publicBean.getRoleBeanList();

        List<Integer> petList = data.getPetIds();
        if (petList != null && !petList.isEmpty()) {
            if (roleBeanList != null) {
                for (Integer id : petList) {
                    for (RoleBean roleBean : roleBeanList) {
                        if (roleBean.getPid() == id) {
                            roleBean.setIs_checked(1);
                        }
                    }
                }
            }
        }
        setData(publicBean);
    }
}
