package com.allavio.android.app.dialog.extend.list;

/**
 * 类名：IDialogListBean
 * 描述说明：列表数据描述
 */
public interface IDialogListBean {

    /**
     * @return 获取当前的描述
     */
    String getTitle();

    /**
     * @return 获取第二描述
     */
    String getSubTitle();

    /**
     *
     * @return 描述当前是否被选中了
     */
    boolean checked();
}
