/*
 * Shows the pet page of the header and, unlike the user page, inflates nothing in its
 * constructors: every bindBean rebuilds the whole child tree. A pet bean that reports isPet gets
 * the pet layout with tags, icons, signature and a share button. Otherwise it gets an add-pet
 * layout whose single button routes to the add-pet flow. The bound pet bean is kept in a field so
 * the share and edit-signature handlers read it at tap time.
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

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.personal.R;
import com.allavio.mall.personal.personal.adapter.PersonalHomeHeadIconAdapter20211208;
import com.allavio.mall.personal.personal.adapter.PersonalHomeHeadTagAdapter;
import com.allavio.mall.personal.personal.bean.template.PersonMainHeadItemBean;
import com.allavio.mall.personal.personal.bean.template.PersonMainPetBean;
import com.allavio.mall.personal.personal.view.MixTextViewSign;

import java.util.HashMap;

public class PHHeadVPTemplateView1 extends FrameLayout {
    //    当前宠物
    private PersonMainPetBean petBean;

    public PHHeadVPTemplateView1(@NonNull Context context) {
        super(context);
    }

    public PHHeadVPTemplateView1(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PHHeadVPTemplateView1(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bindBean(PersonMainHeadItemBean bean) {
        // Returns early on a null pet bean; a newly built view then stays empty because the
        // constructors add no children.
        if (bean.petBean == null) {
            return;
        }
        if (bean.petBean.isPet()) {
            bindPetMessageView(getContext(), bean, bean.petBean);
        } else {
            bindAddPetView(getContext(), bean, bean.petBean);
        }
    }

    private void bindAddPetView(Context context, PersonMainHeadItemBean bean, PersonMainPetBean petBean) {
        // Removes the old children first so repeated binds replace the layout instead of stacking
        // layouts.
        super.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.personal_home_vp_item_template_1_add_view, this, true);
        findViewById(R.id.personal_main_head_920_vp_item_1_add_view)
                .setOnClickListener(view -> showAddPetDialog(view));
    }

    private void bindPetMessageView(Context context, PersonMainHeadItemBean bean, PersonMainPetBean petBean) {
        super.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.personal_home_vp_item_template_1_view, this, true);
        // Stores the same object passed in as petBean, so the share and signature handlers use the
        // pet shown by this bind.
        this.petBean = bean.petBean;
        MixTextViewSign userSignView = findViewById(R.id.personal_main_head_920_vp_item_1_sign);
        ImageView signIconView = findViewById(R.id.personal_main_head_920_vp_item_1_sign_icon);
        View signLayoutView = findViewById(R.id.personal_main_head_920_vp_item_1_sign_layout);
        ImageView shareView = findViewById(R.id.personal_main_head_920_vp_item_1_share);
        RecyclerView tagListView = findViewById(R.id.personal_main_head_920_vp_item_1_dynamic_list);
        RecyclerView iconListView = findViewById(R.id.personal_main_head_920_vp_item_1_icon_list);

        //设置布局
        LinearLayoutManager lm01 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        tagListView.setLayoutManager(lm01);
        LinearLayoutManager lm02 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        iconListView.setLayoutManager(lm02);

        PersonalHomeHeadTagAdapter tagAdapter = new PersonalHomeHeadTagAdapter(petBean.getTagBeans());
        tagListView.setAdapter(tagAdapter);
        PersonalHomeHeadIconAdapter20211208 iconAdapter = new PersonalHomeHeadIconAdapter20211208(petBean.getIconBeans());
        iconListView.setAdapter(iconAdapter);
        //签名
        if (bean.showSign()) {
            signLayoutView.setVisibility(View.VISIBLE);
            userSignView.showEditIconView(bean.isSelf, signIconView);
            // The placeholder differs for the owner (a prompt to introduce the pet) and for
            // visitors (a line in the pet's voice about its owner).
            userSignView.showSignText(bean.isSelf, petBean.getSignature(), bean.isSelf ? "向朋友们介绍下宝贝~" : "我的主人有点懒，还没想好该怎么介绍我~");
            signLayoutView.setOnClickListener(view -> editPetSignature(view));
        } else {
            userSignView.setText("");
            userSignView.setHint("");
            signLayoutView.setVisibility(View.GONE);
            signLayoutView.setOnClickListener(null);
        }


        //分享
        if (bean.isSelf) {
            shareView.setVisibility(View.VISIBLE);
            shareView.setOnClickListener(view -> this.goSharePet(view));
        } else {
            shareView.setVisibility(View.GONE);
            shareView.setOnClickListener(null);
        }
    }

    private void goSharePet(View view) {
        // Does nothing before a pet has been bound; otherwise it sends pid, both share counts and
        // the share object as a JSON object to the "share_option" page.
        if (null == petBean) {
            return;
        }
        JSONObject object = new JSONObject();
        object.put("pid", petBean.getPid());
        object.put("share_file_card_num", petBean.getShareFileCardNum());
        object.put("share_visiting_card_num", petBean.getShareVisitingCardNum());
        object.put("share_object", petBean.getShareObject());
        EpetRouter.goPage(getContext(), "share_option", object);
    }

    private void editPetSignature(View view) {
        // Editing needs a bound pet whose own isSelf is true; pid and current signature go to
        // "edit_pet_sign".
        if (petBean != null && petBean.isSelf()) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("pid", petBean.getPid());
            hashMap.put("signature", petBean.getSignature());
            EpetRouter.goPage(getContext(), "edit_pet_sign", hashMap);
        }
    }

    private void showAddPetDialog(View view) {
        // Opens the add-pet flow, passing an empty string as the second argument.
        EpetRouter.goAddPet(getContext(), "");
    }
}
