/*
 * Declares the callbacks through which a PK preview screen receives the up, current and down round
 * lists as PkVerticalBean lists, a support result and a vote-submission message.
 */
package com.allavio.mall.content.pk.mvp.view;

import com.allavio.mall.content.pk.adapter.PkVerticalBean;
import com.allavio.mvp.MvpView;

import java.util.ArrayList;

public interface PkPreviewView extends MvpView {
    void handlerUpRound(ArrayList<PkVerticalBean> vertical_list);
    void handlerCurrentRound(ArrayList<PkVerticalBean> vertical_list,int is_runing,int is_runing_position);
    void handlerDownRound(ArrayList<PkVerticalBean> vertical_list);
    void handlerSupport();
    void voteSubmitSuccess(String message);
}
