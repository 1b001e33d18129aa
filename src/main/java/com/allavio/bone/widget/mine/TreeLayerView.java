/*
 * Lays out seven tree slots, each paired by index with a wood-bundle slot, and routes events to
 * them by stack id. bindData places every TreeBean in the slot named by its stack index and hides
 * the rest. drop shows an axe on the matching tree. One second later it runs a
 * TreeLayerBindDataSupport runnable on the main-thread handler, whose bindDataComplete callback
 * removes that axe. destroy cancels any pending runnable and nulls the handler, so drop must not
 * be called after destroy.
 */
package com.allavio.bone.widget.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.allavio.bone.camp.bean.mine.PropDropBean;
import com.allavio.bone.camp.bean.mine.PropPickUpRefreshBean;
import com.allavio.bone.camp.bean.mine.TreeBean;
import com.allavio.bone.camp.support.TreeLayerBindDataSupport;
import com.allavio.bone.camp.view.mine.ILayerView;
import com.allavio.bone.chat.R;

import java.util.ArrayList;
import java.util.List;

public class TreeLayerView extends ConstraintLayout implements ILayerView<TreeBean> {
    /**
     * Delay in milliseconds between showing the axe and rebinding the dropped tree.
     */
    private static final int DELAYED_REQUEST_TIME = 1000;

    private Handler mHandler;
    /**
     * Index i here pairs with index i in WOOD_VIEW_IDS and in both view arrays. All four must keep
     * the same length of seven, or init's loop overruns the view arrays.
     */
    private final int[] TREE_VIEW_IDS = new int[]{
            R.id.camp_mine_tree_1,
            R.id.camp_mine_tree_2,
            R.id.camp_mine_tree_3,
            R.id.camp_mine_tree_4,
            R.id.camp_mine_tree_5,
            R.id.camp_mine_tree_6,
            R.id.camp_mine_tree_7,
    };
    private final int[] WOOD_VIEW_IDS = new int[]{
            R.id.camp_mine_wood_bundle_1,
            R.id.camp_mine_wood_bundle_2,
            R.id.camp_mine_wood_bundle_3,
            R.id.camp_mine_wood_bundle_4,
            R.id.camp_mine_wood_bundle_5,
            R.id.camp_mine_wood_bundle_6,
            R.id.camp_mine_wood_bundle_7,
    };
    private final TreeView[] mTreesView = new TreeView[7];
    private final WoodView[] mWoodsView = new WoodView[7];
    private AxeLayerView mAxeLayerView;

    public TreeLayerView(Context context) {
        super(context);
        init(context);
    }

    public TreeLayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TreeLayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    private void init(Context context){
        super.setClipChildren(false);

        // A main-looper handler, so the delayed rebind runs on the UI thread.
        mHandler = new Handler(Looper.getMainLooper());

        LayoutInflater.from(context).inflate(R.layout.chat_view_tree_layer_layout_new, this, true);
        mAxeLayerView = findViewById(R.id.camp_mine_axe_layout);
        TreeView treeView;
        WoodView woodView;
        for(int index =0;index<TREE_VIEW_IDS.length;index++){
            treeView = findViewById(TREE_VIEW_IDS[index]);
            mTreesView[index] = treeView;

            woodView = findViewById(WOOD_VIEW_IDS[index]);
            mWoodsView[index] = woodView;
        }
    }

    /**
     * 绑定树木数据
     */
    public void bindData(ArrayList<TreeBean> treeBeans){

        if(treeBeans == null || treeBeans.isEmpty()){
            super.setVisibility(GONE);
            return;
        }
        super.setVisibility(VISIBLE);
        final List<Integer> indexList = new ArrayList<>();
        for(TreeBean treeBean : treeBeans){
            final int stackIndex = treeBean.getStackIndex();
            // Beans with an index outside 0..6 are skipped. If two beans share an index, the later
            // one stays bound.
            if(stackIndex>=0&&stackIndex<mTreesView.length){
                mTreesView[stackIndex].bindData(treeBean);
                mWoodsView[stackIndex].bindData(treeBean);
                indexList.add(stackIndex);
            }
        }
        // Slots not named by any bean are hidden with GONE. Bound tree slots become visible again
        // through TreeView.bindData.
        for (int index = 0;index<mTreesView.length;index++){
            if(!indexList.contains(index)){
                mTreesView[index].setVisibility(GONE);
                mWoodsView[index].setVisibility(GONE);
            }
        }
    }

    @Override
    public void pickUp(PropPickUpRefreshBean<TreeBean> pickUpRefreshBean) {
        final String stackId = pickUpRefreshBean.getPropItem().getStackId();

        // Only the first wood slot with a matching stack id is updated.
        for(WoodView woodView : mWoodsView){
            if(woodView.isCurrentTreeWood(stackId)){
                woodView.pickUp(pickUpRefreshBean);
                break;
            }
        }
    }

    @Override
    public void drop(PropDropBean<TreeBean> dropAllBean) {

        final TreeBean treeBean = dropAllBean.getData();
        // A drop without data changes nothing, not even the tree's lock.
        if(treeBean == null){
            return;
        }
        final String stackId = treeBean.getStackId();
        for(TreeView treeView:mTreesView){
            if(treeView.isCurrentTree(stackId)){
                // If no tree matches, no axe is added, yet the delayed rebind below is still
                // posted.
                mAxeLayerView.addAxeView(treeView, stackId);
                break;
            }
        }
        // The anonymous subclass reads mHandler when it completes; the null check inside covers a
        // completion after destroy has nulled it.
        mHandler.postDelayed(new TreeLayerBindDataSupport(mTreesView, mWoodsView, dropAllBean) {
            @Override
            protected void bindDataComplete(PropDropBean<TreeBean> dropAllBean, String stackId) {
                super.bindDataComplete(dropAllBean, stackId);
                mAxeLayerView.removeAxeView(stackId);
                if(mHandler!=null){
                    mHandler.removeCallbacks(this);
                }
            }
        }, DELAYED_REQUEST_TIME);
    }

    @Override
    public void handlerError(String stackId) {
        // Resets the matching wood slot and unlocks the matching tree so it accepts taps again.
        for(WoodView woodView:mWoodsView){
            if(woodView.isCurrentTreeWood(stackId)){
                woodView.handlerError(stackId);
                break;
            }
        }
        for(TreeView treeView:mTreesView){
            if(treeView.isCurrentTree(stackId)){
                treeView.setTreeStatus(false);
                break;
            }
        }
    }

    /**
     * 添加砍树回调
     */
    public void setOnclickTreeListener(OnClickListener listener){
        // The same listener goes to all seven trees. Each tree passes its own tree image view,
        // tagged with its TreeBean.
        for(TreeView treeView : mTreesView){
            treeView.setLumberingListener(listener);
        }
    }

    public void destroy(){
        // Drops every pending delayed rebind before the handler reference is cleared.
        if(mHandler!=null){
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
        mAxeLayerView.destroy();
        for(TreeView treeView:mTreesView){
            treeView.destroy();
        }
    }
}
