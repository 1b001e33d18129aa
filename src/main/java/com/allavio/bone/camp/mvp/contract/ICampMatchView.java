/*
 * Declares the camp match view callbacks: initial data, the raw JSON sent back when matching
 * starts, whether a match was found, and cancellation.
 */
package com.allavio.bone.camp.mvp.contract;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.camp.bean.CampMatchBean;
import com.allavio.mvp.MvpView;

public interface ICampMatchView extends MvpView {
    void handledInitData(CampMatchBean bean);
    void handledStartMatching(JSONObject bean);
    void handledMatchResult(boolean isMatched);
    void handledCancelMatch();
}
