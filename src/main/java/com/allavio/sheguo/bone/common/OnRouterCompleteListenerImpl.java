/*
 * Turns routing failures into a toast, while successful routes do nothing. A message set on the
 * request is preferred, and a mapped message is used only when none was set. Debug mode, which
 * MyApplication switches off, adds the result code and the URI.
 */
package com.allavio.sheguo.bone.common;

import android.text.TextUtils;

import com.allavio.mall.common.widget.EpetToast;
import com.sankuai.waimai.router.core.Debugger;
import com.sankuai.waimai.router.core.OnCompleteListener;
import com.sankuai.waimai.router.core.UriRequest;

public class OnRouterCompleteListenerImpl implements OnCompleteListener {
	public final static OnRouterCompleteListenerImpl INSTANCE = new OnRouterCompleteListenerImpl();
	@Override
	public void onSuccess(UriRequest request) {

	}

	@Override
	public void onError(UriRequest request, int resultCode) {
		// Error text the router may have stored on the request; null when absent.
		String msg = request.getStringField("com.sankuai.waimai.router.core.error.msg", null);
		if(TextUtils.isEmpty(msg)){
			if(Debugger.isEnableDebug()){
				// For example code 404 gives "跳转失败：未找到跳转目标！(404)"; unknown codes get the generic
				// text plus the code.
				switch (resultCode){
					case 404:
						msg = "跳转失败：未找到跳转目标！";
						break;
					case 400:
						msg = "跳转失败：请检查Context 或 URI是否正确！";
						break;
					case 403:
						msg = "跳转失败：没有跳转权限！";
						break;
					default:
						msg = "跳转失败！";
						break;
				}
				msg += "("+resultCode+")";
			}else{
				// Outside debug, every failure without a stored message asks the user to update
				// the app.
				msg = "跳转失败，请更新APP到最新版本~";
			}
		}
		if(Debugger.isEnableDebug()){
			EpetToast.getInstance().showLong(msg+"\n"+request.getUri().toString());
		}else{
			EpetToast.getInstance().showLong(msg);
		}
	}
}
