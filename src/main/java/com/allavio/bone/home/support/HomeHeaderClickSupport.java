/*
 * Handles clicks on the home header views, telling them apart by view id and reading the
 * PHTemplateUserBean stored as each view's tag. A click on the avatar opens the image browser on
 * the user's avatar. A click on the name or on its edit view goes to the account page, but only
 * when the bean marks the user as self. Views whose tag is not a user bean are ignored, so the tag
 * must be set before clicks arrive.
 */
package com.allavio.bone.home.support;

import android.view.View;

import com.allavio.bone.home.R;
import com.allavio.bone.home.bean.template.PHTemplateUserBean;
import com.allavio.mall.common.util.router.EpetRouter;

import java.util.HashMap;

public class HomeHeaderClickSupport implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // Ids not matched here fall through with no action; the name view and the edit view share
        // one handler.
        if(v.getId() == R.id.home_main_head_new_user_avatar){
            //点击用户头像
            onClickUserAvatar(v);
        }else if(v.getId() == R.id.home_main_head_new_user_name){
            //点击用户昵称
            onClickUserName(v);
        }else if(v.getId() == R.id.home_main_head_new_user_name_edit){
            //点击编辑用户昵称
            onClickUserName(v);
        }
    }
    //点击用户头像
    private void onClickUserAvatar(View view){
        Object object = view.getTag();
        // The instanceof test also rejects a null tag.
        if(object instanceof PHTemplateUserBean){
            EpetRouter.goImageBrowser(view.getContext(), ((PHTemplateUserBean) object).getAvatar());
        }
    }
    //点击用户名称
    private void onClickUserName(View view){
        Object object = view.getTag();
        // Clicking another user's name does nothing.
        if(object instanceof PHTemplateUserBean && ((PHTemplateUserBean) object).isSelf()){
            EpetRouter.goPage(view.getContext(), "account");
        }
    }
    //点击编辑用户签名
    private void editUserSignature(View view){
        Object object = view.getTag();
        if(object instanceof PHTemplateUserBean){
            PHTemplateUserBean userBean = (PHTemplateUserBean)object;
            if(userBean.isSelf()) {
                HashMap<String, String> intent = new HashMap<>(1);
                intent.put("signature", userBean.getSignature());
                EpetRouter.goPage(view.getContext(), "edit_user_sign", intent);
            }
        }
    }
}
