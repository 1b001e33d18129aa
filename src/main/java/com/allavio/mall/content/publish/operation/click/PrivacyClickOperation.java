/*
 * Starts the privacy settings screen for the "who can see" item and passes the item's current
 * selection as a parcelable list under "privacyItems".
 */
package com.allavio.mall.content.publish.operation.click;

import android.app.Activity;
import android.content.Intent;

import com.allavio.mall.content.publish.PublishPrivacyActivity;
import com.allavio.mall.content.publish.widget.bean.PublishItemRightArrowPrivacyBean;

/**
 * ================================================
 * 隐私设置
 * ================================================
 */
public class PrivacyClickOperation implements IPublishItemClickOperation {
    @Override
    public void apply(Activity activity, Object object) {
        if(!(object instanceof PublishItemRightArrowPrivacyBean)){
            return;
        }
        PublishItemRightArrowPrivacyBean bean = (PublishItemRightArrowPrivacyBean)object;
        //打开隐私设置
        Intent intent = new Intent(activity, PublishPrivacyActivity.class);
        // The current selection is the screen's starting state; the user's choice comes back
        // through the activity's result callback with request code 0.
        intent.putParcelableArrayListExtra("privacyItems", bean.getSelect());
        activity.startActivityForResult(intent, 0);
    }
}
