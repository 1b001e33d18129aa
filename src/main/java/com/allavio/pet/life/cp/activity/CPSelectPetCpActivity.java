/*
 * Lets the user pick one of their own pets to pair as a CP with the pet named in the intent, then
 * passes both ids to the CP step-one route. When the intent data already carries the user's pet
 * id, the page forwards at once and finishes before building any views. Otherwise it requests
 * candidate pets with the other pet's id as match_pid and shows them in a two-column grid.
 * currentSelect tracks the single checked item, and the button is enabled once one is chosen. A
 * first load with exactly one pet selects it and forwards automatically; later reloads on resume
 * skip that shortcut.
 */
package com.allavio.pet.life.cp.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.pet.life.R;
import com.allavio.pet.life.cp.adapter.CPSelectPetCpAdapter;
import com.allavio.pet.life.cp.bean.CPParamBean;
import com.allavio.pet.life.cp.bean.team.CPSelectCpPetBean;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 选择组CP的宠物
 */
public class CPSelectPetCpActivity extends BaseMallActivity {
    /**
     * 按钮显示地方
     */
    private EpetImageView buttonView;
    /**
     * 底部的文本提示
     */
    private EpetTextView bottomTipView;
    /**
     * 列表显示
     */
    private RecyclerView recyclerView;
    /**
     * 显示适配器
     */
    private CPSelectPetCpAdapter adapter;
    /**
     * 当前的选中的宠物的位置索引
     */
    private int currentSelect = -1;

    /**
     * Counts onResume calls. The first one comes with creation, when initViews has already
     * requested data.
     */
    private int mResumeCount = 0;

    /**
     * Cleared and refilled on each successful response. Selection changes edit the check flags
     * here, then notify the adapter by position.
     */
    private final List<CPSelectCpPetBean> beans = new ArrayList<>();
    /**
     * 请求数据之用的
     */
    private final TreeMap<String, Object> parameters = new TreeMap<>();

    /**
     * Parsed from the intent's "data" JSON. It gets myPid in nextStep, and its toString is the
     * route argument.
     */
    private final CPParamBean paramBean = new CPParamBean();

    @Override
    protected int getLayoutId() {
        return R.layout.pet_life_cp_select_cp_pet_activity_layout;
    }

    /**
     * 参数中已带有主宠时直接进入下一步并关闭本页
     *
     * @param savedInstanceState
     */
    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        String data = getIntent().getStringExtra("data");
        paramBean.parse(JSON.parseObject(data));
        // super.onBeforeCreate is called only on the branch that keeps this page open. The
        // forwarding branch finishes right after routing.
        if (!TextUtils.isEmpty(paramBean.getMyPid())) {//有主宠
            EpetRouter.goCpActionStep1(getContext(), paramBean.toString());
        } else {
            super.onBeforeCreate(savedInstanceState);
            // The other pet's id filters the candidate list.
            parameters.put("match_pid", paramBean.getTaPid());
            return;
        }
        super.finish();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        buttonView = findViewById(R.id.pet_life_cp_select_pet_button);
        bottomTipView = findViewById(R.id.pet_life_cp_select_pet_bottom_tip);

        recyclerView = findViewById(R.id.pet_life_cp_select_pet_list);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        initEvent();
        // true marks the first load, the only one where a single pet is chosen automatically.
        httpRequestData(true);
    }

    private void initEvent() {
        buttonView.setOnClickListener(view -> {
            if (view.isSelected()) {
                // The selected state is set only when currentSelect is valid; the index check
                // guards the get.
                if (currentSelect >= 0) {
                    nextStep(beans.get(currentSelect));
                }
            }
        });
    }

    /**
     * 再次回到页面时刷新列表
     */
    @Override
    protected void onResume() {
        super.onResume();
        mResumeCount++;
        // Skips the resume that comes with creation. For example, returning from the step page
        // brings the count to 2 and reloads with isFirst false.
        if (mResumeCount >= 2) {
            httpRequestData(false);
        }
    }

    /**
     * 请求宠物列表
     */
    public void httpRequestData(boolean isFirst) {
        new HttpRequest.Builder(super.getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public void onStart(String tag) {
                        super.onStart(tag);
                        showLoading();
                    }

                    @Override
                    public void onComplete(String tag) {
                        super.onComplete(tag);
                        dismissLoading();
                    }

                    @Override
                    public boolean onSuccess(String tag, ReponseResultBean reponseResultBean) {
                        // Cleared before parsing, so missing data or a missing "pets" array leaves
                        // an empty list and dataSize 0.
                        beans.clear();
                        JSONObject data = JSON.parseObject(reponseResultBean.getData());
                        int dataSize = 0;
                        if (null != data) {
                            JSONArray petArrays = data.getJSONArray("pets");
                            dataSize = null == petArrays ? 0 : petArrays.size();
                            if (dataSize > 0) {
                                for (int i = 0; i < dataSize; i++) {
                                    CPSelectCpPetBean bean = new CPSelectCpPetBean(petArrays.getJSONObject(i));
                                    beans.add(bean);
                                }
                            }
                        }
                        handledListView(beans, isFirst, dataSize);
                        return false;
                    }
                })
                .setRequestTag("cp/main.html?do=MatchDegreePets")
                .setParameters(parameters)
                .setUrl("cp/main.html?do=MatchDegreePets")
                .builder()
                .httpGet();
    }

    /**
     * 处理一下列表的展示
     *
     * @param list    解析到的内容
     * @param isFirst 是否是第一次请求，外部做了判断
     * @param size    数量
     */
    public void handledListView(List<CPSelectCpPetBean> list, boolean isFirst, int size) {
        // With no pets, selection is reset, the grid is emptied, and the button shows the no-pets
        // tip.
        if (size <= 0) {
            currentSelect = -1;
            recyclerView.setAdapter(null);
            notifyButtonStatus();
            return;
        }

        // Keeps any item whose check flag is already set after parsing; otherwise -1.
        currentSelect = findSelected();
        adapter = new CPSelectPetCpAdapter(list);
        adapter.setOnItemClickListener((view, position) -> onItemClickListener(position));
        recyclerView.setAdapter(adapter);
        notifyButtonStatus();
        //首次请求只有一只宠物时自动选中并进入下一步
        if (size == 1 && isFirst) {
            // Marks item 0 checked and enables the button before leaving the page.
            onItemClickListener(0);
            nextStep(list.get(0));
        }
    }

    private void onItemClickListener(int clickPosition) {
        // Tapping the selected item again does nothing, so a selection cannot be cleared by
        // tapping.
        if (currentSelect == clickPosition) return;

        // The new item is checked before the old one is cleared. For example, with currentSelect 2
        // and a tap on 0, item 0 is checked, item 2 unchecked, and currentSelect becomes 0.
        beans.get(clickPosition).setCheck(true);
        adapter.notifyItemChanged(clickPosition);

        if (currentSelect >= 0) {
            beans.get(currentSelect).setCheck(false);
            adapter.notifyItemChanged(currentSelect);
        }

        currentSelect = clickPosition;
        notifyButtonStatus();
    }

    /**
     * 刷新按钮的状态
     */
    private void notifyButtonStatus() {
        // Three states: no pets, pets but none chosen, and a choice made, which enables the button
        // and clears the tip.
        if (beans.size() == 0) {
            buttonView.setSelected(false);
            bottomTipView.setText("当前没有可组CP的宠物 ~");
            return;
        }
        if (currentSelect == -1) {
            buttonView.setSelected(false);
            bottomTipView.setText("选择想和TA组CP的宠物");
            return;
        }
        buttonView.setSelected(true);
        bottomTipView.setText("");
    }

    /**
     * 进入下一步
     *
     * @param bean 需要带数据的宠物
     */
    private void nextStep(CPSelectCpPetBean bean) {
        // A null bean does nothing. Otherwise the chosen pid is written into paramBean before it
        // is serialized for the route.
        if (null != bean) {
            paramBean.setMyPid(bean.pid);
            EpetRouter.goCpActionStep1(getContext(), paramBean.toString());
        }
    }

    /**
     * Returns the index of the first checked item, or -1 when none is checked.
     */
    private int findSelected() {
        int size = beans.size();
        if (size == 0) {
            return -1;
        }
        for (int i = 0; i < size; i++) {
            if (beans.get(i).isCheck()) {
                return i;
            }
        }
        return -1;
    }
}
