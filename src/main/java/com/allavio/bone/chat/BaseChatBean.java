package com.allavio.bone.chat;

import com.allavio.mall.common.android.BaseBean;

/**
 * Base of every row in the chat list; the row's view type picks its layout in ChatAdapter.
 */
public class BaseChatBean extends BaseBean {
}
