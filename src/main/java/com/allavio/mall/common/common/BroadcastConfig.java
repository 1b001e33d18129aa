/*
 * Holds the string constants used as broadcast action names and as one extra key and value for
 * dialog events; it has no behaviour of its own.
 */
package com.allavio.mall.common.common;

public class BroadcastConfig {

    public static final String ACTION_AGREEMENT_PRIVACY = "com.allavio.bone.action.agreement.privacy";

    public static final String ACTION_SHARE_CALLBACK = "com.allavio.bone.action.share";

    public static final String ACTION_DIALOG = "com.allavio.bone.action.dialog";

    /**
     * Paired with TYPE_HANDLER_CLOSE_DIALOG, which is the value carried under this key.
     */
    public static final String ACTION_DIALOG_TYPE_KEY = "dialog_event";
    public static final String TYPE_HANDLER_CLOSE_DIALOG = "close_dialog_event";

    public static final String ACTION_BADGE_UPDATE = "com.allavio.bone.action.badge.update";

    /**
     * Unlike the other actions, this one has no package-style prefix.
     */
    public static final String ACTION_LOOK_FANS_VISIT_NUM = "look_fans_visit";

    public static final String ACTION_INVITATION_FRIEND = "com.allavio.bone.action.invitation.friend";


}
