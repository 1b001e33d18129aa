/*
 * Lets the user pick friends to mention and inserts the chosen users into the post's text editor.
 */
package com.allavio.mall.content.publish.operation.click;

import android.app.Activity;

import com.allavio.mall.content.publish.mvp.contract.IPublishContract;
import com.allavio.mall.content.publish.widget.view.CircleEditView;
import com.allavio.mall.content.topic.publish.ChooseFriendDialog;

/**
 * ================================================
 * @ 操作
 * ================================================
 */
public class TopicAndAtToAtClickOperation implements IPublishItemClickOperation {
    @Override
    public void apply(Activity activity, Object object) {
        CircleEditView editView;

        // Accepts either the publish view, in which case its edit view is used, or the editor
        // itself; any other object fails the cast.
        if(object instanceof IPublishContract.View){
           editView = (CircleEditView) ((IPublishContract.View)object).getEditView();
        }else{
            editView = (CircleEditView) object;
        }

        ChooseFriendDialog chooseFriendDialog = new ChooseFriendDialog(activity);
        // The listener is attached after show(). The chosen users go straight to resolveText on
        // the editor captured above.
        chooseFriendDialog.show();

        /**
         * 选择完用户后直接加入
         */
        chooseFriendDialog.setOnUserSelectListener(userBeans -> editView.resolveText(userBeans));
    }
}
