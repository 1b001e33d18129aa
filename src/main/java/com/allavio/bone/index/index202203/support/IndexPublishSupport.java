/*
 * Click handler for a publish action: a logged-out user is sent to login, a logged-in user without
 * a pet profile gets a toast and is sent to the add-pet page, and only a user passing both checks
 * sees the publish selection dialog.
 */
package com.allavio.bone.index.index202203.support;

import android.view.View;

import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mall.common.widget.publish.PublishSelectDialog;

public class IndexPublishSupport implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        if(!AccountServiceImpl.getInstance().isLogin()){
            EpetRouter.goLogin(view.getContext());
            return;
        }
        if(!AccountServiceImpl.getInstance().isHasPet(view.getContext())){
            EpetToast.getInstance().show("请先创建宝贝档案 ~");
            EpetRouter.goAddPet(view.getContext(), "");
            return;
        }
        new PublishSelectDialog(view.getContext()).show();
    }
}
