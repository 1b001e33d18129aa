/*
 * Shows the user page of the header: a horizontal tag list, a horizontal icon list and an optional
 * signature row, all inflated once at construction. bindBean builds fresh adapters for both lists
 * from the item's user bean on every call. It shows or hides the signature row from the item
 * bean's showSign flag. Tapping the row opens the edit-signature page through the router, but only
 * when the user bean reports the profile as the user's own.
 */
package com.allavio.mall.personal.personal.view.template;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.personal.R;
import com.allavio.mall.personal.personal.adapter.PersonalHomeHeadIconAdapter20211208;
import com.allavio.mall.personal.personal.adapter.PersonalHomeHeadTagAdapter;
import com.allavio.mall.personal.personal.bean.template.PersonMainHeadItemBean;
import com.allavio.mall.personal.personal.bean.template.PersonMainHeadUserBean;
import com.allavio.mall.personal.personal.view.MixTextViewSign;

import java.util.HashMap;

public class PHHeadVPTemplateView0 extends FrameLayout {
    private MixTextViewSign userSignView;
    private View signLayoutView;
    private RecyclerView tagListView;
    private RecyclerView iconListView;
    private ImageView signIconView;

    public PHHeadVPTemplateView0(@NonNull Context context) {
        super(context);
        init(context);
    }

    public PHHeadVPTemplateView0(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PHHeadVPTemplateView0(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.personal_home_vp_item_template_0_view, this, true);
        tagListView = findViewById(R.id.personal_main_head_920_vp_item_0_dynamic_list);
        userSignView = findViewById(R.id.personal_main_head_920_vp_item_0_sign);
        signLayoutView = findViewById(R.id.personal_main_head_920_vp_item_0_sign_layout);
        signIconView = findViewById(R.id.personal_main_head_920_vp_item_0_sign_icon);
        iconListView = findViewById(R.id.personal_main_head_920_vp_item_0_icon_list);
        //设置布局
        LinearLayoutManager lm01 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        tagListView.setLayoutManager(lm01);
        LinearLayoutManager lm02 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        iconListView.setLayoutManager(lm02);
    }

    public void bindBean(PersonMainHeadItemBean bean) {
        PersonMainHeadUserBean userBean = bean.userBean;
        // A null user bean binds nothing, so the previous adapters and signature state stay on
        // screen.
        if (userBean == null) {
            return;
        }
        PersonalHomeHeadTagAdapter tagAdapter = new PersonalHomeHeadTagAdapter(userBean.getTagBeans());
        tagListView.setAdapter(tagAdapter);

        PersonalHomeHeadIconAdapter20211208 iconAdapter = new PersonalHomeHeadIconAdapter20211208(userBean.getIconBeans());
        iconListView.setAdapter(iconAdapter);
        if (bean.showSign()) {
            signLayoutView.setVisibility(View.VISIBLE);
            // bean.isSelf controls the edit icon and chooses the placeholder: the own profile asks
            // the user to introduce themselves, other profiles get a neutral default line.
            userSignView.showEditIconView(bean.isSelf, signIconView);
            userSignView.showSignText(bean.isSelf, userBean.getSignature(), bean.isSelf ? "向朋友们介绍下自己~" : "还没想好该写点什么~");
            // The lambda captures this bind's user bean, so a tap always edits the signature of
            // the most recently bound user.
            signLayoutView.setOnClickListener(view -> editUserSignature(userBean));
        } else {
            // Clears text, hint and listener so a hidden row keeps no earlier user's signature or
            // tap action.
            userSignView.setText("");
            userSignView.setHint("");
            signLayoutView.setVisibility(View.GONE);
            signLayoutView.setOnClickListener(null);
        }
    }

    private void editUserSignature(PersonMainHeadUserBean userBean) {
        // This checks the user bean's own isSelf, not the item bean's isSelf used for display, so
        // a tap does nothing unless the user bean agrees.
        if (userBean.isSelf()) {
            // Sends the current signature under "signature" so the "edit_user_sign" page can
            // prefill it.
            HashMap<String, String> hashMap = new HashMap<>(1);
            hashMap.put("signature", userBean.getSignature());
            EpetRouter.goPage(getContext(), "edit_user_sign", hashMap);
        }
    }
}
