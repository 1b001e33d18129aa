package com.allavio.bone.interaction.mvp;

import com.allavio.bone.interaction.bean.InteractionBean;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mvp.MvpView;

import java.util.List;

/**
 * 包名：com.allavio.bone.interaction.mvp
 * 描述：圈信的数据View接口
 **/
public interface IInteractionView extends MvpView {
    /**
     * 获取到数据并更新到界面上
     * @param paginationBean 分页BEAN
     * @param mInteractionBeans 圈信消息的列表
     */
    void handledListData(PaginationBean paginationBean, List<InteractionBean> mInteractionBeans);

    /**
     * 设置页面的标题
     * @param pageTitle 标题的文字
     */
    void handledPageTitle(String pageTitle);

    /**
     * 当数据加载完成之后，调用此方法更新界面
     * 主要用于加载控件状态的更新
     */
    void onHttpRequestComplete();

    /**
     * 删除某个圈信消息
     * @param position 消息的位置
     * @param interactionBean 消息的内容
     */
    void deleteItemByPosition(int position, InteractionBean interactionBean);

    /**
     * 刷新列表数据
     * @param mInteractionBeans 列表数据
     */
    void notifyDataSetChanged(List<InteractionBean> mInteractionBeans);
}
