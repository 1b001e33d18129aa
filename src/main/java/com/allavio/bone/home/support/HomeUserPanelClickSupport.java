/*
 * Routes clicks on the user header's avatar, name and name-edit views by view id. The avatar opens
 * an image browser on the user's avatar. Both name views open the account page, and only when the
 * shown user is the viewer. userBean must be non-null for any of these paths.
 */
package com.allavio.bone.home.support;

import android.view.View;

import com.allavio.bone.home.R;
import com.allavio.bone.home.bean.template.PHTemplateUserBean;
import com.allavio.mall.common.util.router.EpetRouter;

import java.util.HashMap;

public class HomeUserPanelClickSupport implements View.OnClickListener {

    private final PHTemplateUserBean userBean;
    public HomeUserPanelClickSupport(PHTemplateUserBean userBean){
        this.userBean = userBean;
    }
    @Override
    public void onClick(View v) {
        // Clicks on views with any other id are ignored.
        if(v.getId() == R.id.home_main_head_user_avatar){
            onClickUserAvatar(v);
        }else if(v.getId() == R.id.home_main_head_user_name){
            onClickUserName(v);
        }else if(v.getId() == R.id.home_main_head_user_name_edit){
            onClickUserName(v);
        }
    }

    private void onClickUserAvatar(View v){
        EpetRouter.goImageBrowser(v.getContext(), userBean.getAvatar());
    }

    private  void onClickUserName(View v){
        // For another user's header, name taps do nothing.
        if(userBean.isSelf()){
            EpetRouter.goPage(v.getContext(),"account");
        }
    }

    private void editUserSignature(View v){
        if(userBean.isSelf()){
            HashMap<String,String> params = new HashMap<>(1);
            params.put("signature", userBean.getSignature());
            EpetRouter.goPage(v.getContext(), "edit_user_sign", params);
        }


    }
}
