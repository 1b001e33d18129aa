/*
 * Registers three in-app routes under scheme "epet" and host "app", mapping each path to the
 * activity it opens.
 */
package com.allavio.sheguo.bone.common;

import com.allavio.sheguo.bone.app.BrowseModeActivity;
import com.allavio.sheguo.bone.app.MainActivity;
import com.allavio.sheguo.bone.app.MessageFriendActivity;
import com.sankuai.waimai.router.common.UriAnnotationHandler;

public class AppRouterConfig {
	public static void init(UriAnnotationHandler handler){
		handler.register("epet", "app", "backtohome", MainActivity.class, false);
		handler.register("epet", "app", "notify_index", MessageFriendActivity.class, false);
		handler.register("epet", "app", "browser_mode", BrowseModeActivity.class, false);
	}
}
