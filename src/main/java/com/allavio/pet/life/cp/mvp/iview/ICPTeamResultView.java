/*
 * Callbacks the presenter uses to deliver the match detail and the outcome of the toCp request.
 */
package com.allavio.pet.life.cp.mvp.iview;

import com.allavio.mvp.MvpView;
import com.allavio.pet.life.cp.bean.CPParamBean;
import com.allavio.pet.life.cp.bean.team.CPResultBean;

public interface ICPTeamResultView extends MvpView {
    void handledResult(CPResultBean result);
    void handledCpResult(CPParamBean result);
}
