/*
 * Passes the users picked for an @-mention to the form view's content editor. The editor folds
 * them into the text through resolveText.
 */
package com.allavio.bone.publish.listener.imple;

import com.allavio.bone.publish.ui.widget.dialog.Listener.OnUserListener;
import com.allavio.bone.publish.ui.widget.main.PublishContentFormView;
import com.allavio.mall.common.android.bean.AtUserBean;

import java.util.ArrayList;

public class OnUserListenerImple implements OnUserListener {
    private PublishContentFormView mFormView;

    public OnUserListenerImple(PublishContentFormView formView) {
        mFormView = formView;
    }

    @Override
    public void onSelectedUser(ArrayList<AtUserBean> atUserList) {
        mFormView.getContentEditView().resolveText(atUserList);
    }
}
