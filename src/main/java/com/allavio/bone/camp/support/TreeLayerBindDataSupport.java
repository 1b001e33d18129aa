/*
 * Applies a tree drop when run. It finds the wood view and the tree view whose ids match the
 * dropped tree's stack id. The drop goes to the matching wood view, and the matching tree view is
 * rebound and its status reset. An overridable hook is then called with the drop and the stack id.
 */
package com.allavio.bone.camp.support;

import com.allavio.bone.camp.bean.mine.PropDropBean;
import com.allavio.bone.camp.bean.mine.TreeBean;
import com.allavio.bone.widget.mine.TreeView;
import com.allavio.bone.widget.mine.WoodView;

public class TreeLayerBindDataSupport implements Runnable {
    private final TreeView[] mTreesView;
    private final WoodView[] mWoodsView;
    private final PropDropBean<TreeBean> mDropBean;
    public TreeLayerBindDataSupport(TreeView[] treesView, WoodView[] woodsView, PropDropBean<TreeBean> data) {
        this.mTreesView = treesView;
        this.mWoodsView = woodsView;
        this.mDropBean = data;
    }

    @Override
    public void run() {
        TreeBean treeBean = mDropBean.getData();
        String stackId = treeBean.getStackId();
        // Only the first matching view in each array is updated. If nothing matches, that array is
        // left as is and the hook still runs.
        for (WoodView woodView : mWoodsView) {
            if (woodView.isCurrentTreeWood(stackId)) {
                woodView.drop(mDropBean);
                break;
            }
        }
        for (TreeView treeView : mTreesView) {
            if (treeView.isCurrentTree(stackId)) {
                treeView.bindData(treeBean);
                treeView.setTreeStatus(false);
                break;
            }
        }
        bindDataComplete(mDropBean, stackId);
    }

    /**
     * 设置页面更新状态完成
     */
    protected void bindDataComplete(PropDropBean<TreeBean> dropBean, String stackId) {

    }
}
