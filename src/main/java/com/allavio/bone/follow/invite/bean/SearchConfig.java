/*
 * Holds the search page's options, with defaults for a search-mode page and every flag off.
 * initParams replaces them from the launching intent's string extras. The two mode checks compare
 * against the stored mode.
 */
package com.allavio.bone.follow.invite.bean;

import android.content.Intent;
import android.text.TextUtils;

public class SearchConfig {
    public static final String MODE_SEARCH = "search";
    public static final String MODE_INVITE = "invite";
    public boolean showSmsButton = false;
    public boolean isSingleChooseMode = false;
    public boolean showFriendList = false;
    public String currentMode = MODE_SEARCH;
    public String pageTitle = "查找好友";
    public String searchContent = "";
    public String rightButtonName = "";


    /**
     * A null intent keeps the defaults. Each flag is true only for the exact extra "1", so "true"
     * or a missing extra gives false. Mode and title fall back to their defaults when missing or
     * empty, but searchContent and rightButtonName can become null.
     */
    public void initParams(Intent intent) {
        if(intent == null) return;
        this.currentMode = intent.getStringExtra("page_mode");
        this.pageTitle = intent.getStringExtra("page_title");
        this.searchContent = intent.getStringExtra("search_content");
        this.showSmsButton = ("1".equals(intent.getStringExtra("show_sms_button")));
        this.showFriendList = ("1".equals(intent.getStringExtra("show_friend_list")));
        this.isSingleChooseMode = ("1".equals(intent.getStringExtra("is_single_choose")));
        this.rightButtonName = intent.getStringExtra("right_button_name");
        if(TextUtils.isEmpty(currentMode)) {
            currentMode = MODE_SEARCH;
        }
        if(TextUtils.isEmpty(pageTitle)) {
            pageTitle = "查找好友";
        }
    }

    public boolean isSearchMode(){
        return MODE_SEARCH.equals(currentMode);
    }

    public boolean isInviteMode() {
        return MODE_INVITE.equals(currentMode);
    }
}
