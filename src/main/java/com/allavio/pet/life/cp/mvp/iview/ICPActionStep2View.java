/*
 * Callbacks for step two. They deliver a chosen type with its dialog bean, button state drawn from
 * the step-one bean, a save outcome (a go-active prompt or the parameters on success) and an
 * activation result with its message text.
 */
package com.allavio.pet.life.cp.mvp.iview;

import com.allavio.mvp.MvpView;
import com.allavio.pet.life.cp.bean.CPDialogBean;
import com.allavio.pet.life.cp.bean.CPParamBean;
import com.allavio.pet.life.cp.bean.action.CPActionStep1Bean;
import com.allavio.pet.life.cp.dialog.TypeSelectDialog;

public interface ICPActionStep2View extends MvpView {
    void handledTypeSelected(String type, TypeSelectDialog.TypeBean typeBean);
    void handledButtonStatus(CPActionStep1Bean bean);
    void handledSaveMessageGoActive(boolean interest, CPDialogBean dialogBean);
    void handledSaveMessageSucceed(CPParamBean paramBean);
    void handledActivationResult(boolean succeed, String resultContent);
}
