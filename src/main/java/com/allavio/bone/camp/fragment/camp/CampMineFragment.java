/*
 * Shows the mining page: a power and fertilizer panel, an ore heap layer and a tree layer, with
 * taps on either layer sent to the presenter as mining or lumbering requests. The presenter
 * replies through the view callbacks: handlerOreAreaInfo rebinds all three views, success
 * callbacks update the panel and play a drop through ElementOperationFactory, and errors go back
 * to the layer that was tapped. addMinePageParam must supply the camp id before loads can carry
 * it. Data reloads on page selection, on each resume after the first, on pageRefresh and on most
 * target callbacks.
 */
package com.allavio.bone.camp.fragment.camp;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.camp.bean.fertilizer.CampFertilizerBean;
import com.allavio.bone.camp.bean.mine.MemberPowerBean;
import com.allavio.bone.camp.bean.mine.MinePageData;
import com.allavio.bone.camp.bean.mine.OreStackBean;
import com.allavio.bone.camp.bean.mine.PickPropItemBean;
import com.allavio.bone.camp.bean.mine.PropDropBean;
import com.allavio.bone.camp.bean.mine.TreeBean;
import com.allavio.bone.camp.dialog.CampMiningFertilizerDialog;
import com.allavio.bone.camp.mvp.CampMinePresenter;
import com.allavio.bone.camp.mvp.ICampMineContract;
import com.allavio.bone.camp.operation.mine.ElementOperationFactory;
import com.allavio.bone.camp.view.mine.ILayerView;
import com.allavio.bone.chat.R;
import com.allavio.bone.widget.mine.MineDataPanelView;
import com.allavio.bone.widget.mine.OreHeapLayerView;
import com.allavio.bone.widget.mine.TreeLayerView;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.util.EpetPrePreferences;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.util.util.DateUtils;

import java.util.HashMap;

public class CampMineFragment extends CampBaseFragment implements ICampMineContract.ICampMineView {
    @Override
    public int getLayoutId() {
        return R.layout.chat_fragment_camp_mine_layout;
    }

    private final CampMinePresenter mMinePresenter = new CampMinePresenter();
    /**
     * Keys are game types, "1" for the ore heap and "2" for trees, matching the factory keys;
     * handlerTargetCallback looks a layer up by the game type in a callback, and an unknown type
     * gives null.
     */
    private final HashMap<String, ILayerView<?>> mLayerMap = new HashMap<>(2);

    @Override
    public IMvpPresenter<ICampMineContract.ICampMineView> createPresenter() {
        return mMinePresenter;
    }

    private MineDataPanelView mDataPanelView;
    private TreeLayerView mTreeLayerView;
    private OreHeapLayerView mOreHeapLayerView;

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        mDataPanelView = rootView.findViewById(R.id.camp_mine_data_panel);
        mTreeLayerView = rootView.findViewById(R.id.camp_mine_tree_layer);
        mOreHeapLayerView = rootView.findViewById(R.id.camp_mine_ore_heap_layer);
        //"1" 矿石堆, "2" 树木
        mLayerMap.put("1", mOreHeapLayerView);
        mLayerMap.put("2", mTreeLayerView);
        initEvent();
    }


    /**
     * The first resume is skipped; from the second on each resume reloads, e.g. count 1 loads
     * nothing, count 2 loads.
     */
    private int onResumeCount;
    @Override
    protected void onMResume() {
        super.onMResume();
        onResumeCount++;
        if(onResumeCount>=2){
            initData();
        }
    }

    @Override
    public void pageRefresh(JSONObject params) {
        // The refresh keys are merged into the presenter's page parameters before the reload.
        JSONHelper.putParamByJson(mMinePresenter.getPageParam(), params);
        initData();
    }

    private void initData(){
        mMinePresenter.oreAreaInfo();
    }

    private void initEvent(){
        mTreeLayerView.setOnclickTreeListener(this::miningEvent);
        mOreHeapLayerView.setMiningListener(this::miningEvent);
    }

    /**
     * 伐木挖矿事件
     */
    private void miningEvent(View view){
        // The tapped view's tag picks the request: TreeBean starts lumbering, OreStackBean starts
        // mining, and any other tag is ignored.
        final Object tagData = view.getTag();
        if(tagData instanceof TreeBean){
            mMinePresenter.lumbering(((TreeBean)tagData).getPlayParam());
        }else if(tagData instanceof OreStackBean){
            mMinePresenter.mining(((OreStackBean) tagData).getPlayParam());
        }
    }

    public void addMinePageParam(String campId){
        // A null or empty id is ignored, leaving any earlier camp_id parameter in place.
        if(TextUtils.isEmpty(campId)){

            return;
        }
        mMinePresenter.addPageParam("camp_id", campId);
    }

    @Override
    public void onViewPagerSelected(int position) {
        super.onViewPagerSelected(position);
        // The fertilizer popup is offered while the value stored under this key is empty; the
        // current date is written only once the popup reports it was shown, so a popup that never
        // appears is offered again on the next selection.
        final String today = EpetPrePreferences.newInstance().getStringDate("camp_mining_fertilizer_dialog", "");
        if(TextUtils.isEmpty(today)){
            CampMiningFertilizerDialog campMiningFertilizerDialog = new CampMiningFertilizerDialog(getContext());
            campMiningFertilizerDialog.setOnPopupWindowShowListener(() -> {
                final String nowDate = DateUtils.getCurrentDate();
                EpetPrePreferences.newInstance().putStringDate("camp_mining_fertilizer_dialog", nowDate);
            });
            campMiningFertilizerDialog.showPopupWindow(mDataPanelView.getDialogAnchorView());
        }
        // Every selection reloads, whether or not the popup was offered.
        initData();
    }

    @Override
    public void handlerOreAreaInfo(MinePageData pageData) {
        //展示矿石堆和树木
        mDataPanelView.bindData(pageData.getMemberPower());
        mOreHeapLayerView.bindData(pageData.getOreStackList());
        mTreeLayerView.bindData(pageData.getTreeList());
    }

    @Override
    public void handlerLumberingErrorCallback(String message) {
        mTreeLayerView.handlerError(message);
    }

    @Override
    public void handlerLumberingSuccess(TreeBean treeBean, MemberPowerBean memberPowerBean) {
        //更新体力   执行动画   处理树木状态
        mDataPanelView.bindData(memberPowerBean);
        PropDropBean<TreeBean> propDropBean = new PropDropBean<>(treeBean);
        // Type "2" selects the tree operation, the same key mLayerMap uses for the tree layer.
        ElementOperationFactory.getElementOperation("2").drop(mTreeLayerView, propDropBean);
    }

    @Override
    public void handlerMiningErrorCallback(String message) {
        mOreHeapLayerView.handlerError(message);
    }

    @Override
    public void handlerMiningSuccess(OreStackBean oreStackBean, MemberPowerBean memberPowerBean) {
        //更新体力   执行动画   处理矿石堆状态
        mDataPanelView.bindData(memberPowerBean);
        PropDropBean<OreStackBean> propDropBean = new PropDropBean<>(oreStackBean);
        ElementOperationFactory.getElementOperation("1").drop(mOreHeapLayerView, propDropBean);
    }

    @Override
    public void handledFertilizerData(CampFertilizerBean fertilizerBean) {
        //更新化肥面板
        if(null != mDataPanelView) {
            mDataPanelView.bindFertilizerData(fertilizerBean);
        }
    }

    @Override
    public void handlerTargetCallback(TargetCallBackBean callback) {
        if(null == callback){
            return;
        }
        // For a pick-prop refresh the data must be a JSON string: "prop_item" becomes the picked
        // item, whose game type selects both the operation and the layer, and "stack_item" is
        // passed along raw. Null or empty data ends the call without a reload.
        if("camp_game_pick_prop_refresh".equals(callback.getCallBack())){
            if(null == callback.getData()){
                return;
            }
            JSONObject jsonData = JSON.parseObject((String)callback.getData());
            if(JSONHelper.isEmpty(jsonData)){
                return;
            }
            JSONObject propJson = jsonData.getJSONObject("prop_item");
            PickPropItemBean pickPropItemBean = new PickPropItemBean(propJson);
            String gameType = pickPropItemBean.getGameType();
            ElementOperationFactory.getElementOperation(gameType)
                    .pickUp(mLayerMap.get(gameType), pickPropItemBean, jsonData.getJSONObject("stack_item"));
        }else if("used_prop_succeed".equals(callback.getCallBack())) {
            initData();
        }else {
            initData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both layers are released after the base teardown; they are assumed bound by initViews.
        mTreeLayerView.destroy();
        mOreHeapLayerView.destroy();
    }
}
