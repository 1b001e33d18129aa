/*
 * Shows, on a translucent screen, the props a pet has not equipped, four per row. The props come
 * from the luckValue equipProps endpoint, and a horizontal avatar strip switches between the
 * account's pets. All Intent extras are copied into mParam, which also serves as the request
 * parameters. The pid in mParam comes from the extras or from the selected pet, and it is
 * rewritten on every switch before the request is repeated. Tapping a prop opens its target with
 * the pid added, and a target callback is passed on to the charm detail screen and the main screen
 * before this screen closes.
 */
package com.allavio.pet.life.charm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.bean.PetBean;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.util.service.EpetService;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.pet.life.R;
import com.allavio.pet.life.charm.adapter.CollectionListAdapter;
import com.allavio.pet.life.charm.adapter.SwitchPetAvatarAdapter;
import com.allavio.pet.life.charm.bean.CharmPropItemBean;
import com.allavio.util.util.ScreenUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

/***
 * 收集列表
 */
public class CollectionListActivity extends BaseMallActivity {
    private EpetRecyclerView mPetList, mListView;
    private CollectionListAdapter mAdapter;
    private LinearLayout mStatusPage;
    /**
     * Sorted map of request parameters. It is filled from the extras in onBeforeCreate and updated
     * with pid on each pet switch, so it must be populated before initViews sends the first
     * request.
     */
    private TreeMap<String, Object> mParam = new TreeMap<>();
    private SwitchPetAvatarAdapter mSwitchPetAvatarAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Index of the checked avatar. As an int field it starts at 0, so the first pet is selected
     * initially.
     */
    private int mSelectPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.pet_life_activity_collection_list_layout;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null || bundle.isEmpty()) {
            return;
        }
        Iterator<String> keys = bundle.keySet().iterator();
        while (keys.hasNext()) {
            String key = keys.next();
            // Every extra is read with getString and becomes a request parameter, whether or not
            // the endpoint uses it.
            mParam.put(key, bundle.getString(key));
        }
    }

    @Override
    public boolean isTranslucentBackGround() {
        return true;
    }
    @Override
    public boolean isUseCommonStyle(){
        return false;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mStatusPage = findViewById(R.id.status_page);
        mPetList = findViewById(R.id.pet_list);
        mListView = findViewById(R.id.list);
        mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mPetList.setLayoutManager(mLinearLayoutManager);
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 4);
        mListView.setLayoutManager(mGridLayoutManager);
        mAdapter = new CollectionListAdapter(this);
        mListView.setAdapter(mAdapter);
        mSwitchPetAvatarAdapter = new SwitchPetAvatarAdapter(this);
        mPetList.setAdapter(mSwitchPetAvatarAdapter);
        // Order matters: showPetData must put the pid into mParam before initData sends the
        // request.
        showPetData();
        initData();
        initEvent();
    }

    private void showPetData() {
        // When a pid is passed in, the avatar strip is never filled and that pet is used for the
        // whole screen.
        if (!mParam.containsKey("pid")) {
            List<PetBean> pets = EpetService.getAccountService().queryPetsByUid(this, EpetService.getAccountService().getUid());
            if (pets != null && !pets.isEmpty()) {
                int size = pets.size();
                mSwitchPetAvatarAdapter.replaceData(pets);
                mParam.put("pid", pets.get(mSelectPosition).getPid());
                pets.get(mSelectPosition).setCheck(true);
                // With only one pet there is nothing to switch to, so the strip is hidden.
                mPetList.setVisibility(size == 1 ? View.GONE : View.VISIBLE);
            }
        }
    }

    private void initData() {
        // Each call sends a fresh GET with the current contents of mParam; the request tag equals
        // the URL.
        new HttpRequest.Builder(getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String requestData, ReponseResultBean resultBean) {
                        String data = resultBean.getData();
                        // An empty or "{}" payload shows the empty status page.
                        if (!TextUtils.isEmpty(data) && !"{}".equals(data)) {
                            parseData(data);
                        } else {
                            mStatusPage.setVisibility(View.VISIBLE);
                            mListView.setVisibility(View.GONE);
                        }
                        return false;
                    }
                }).setRequestTag("member/pet/luckValue.html?do=equipProps").setParameters(mParam)
                .setUrl("member/pet/luckValue.html?do=equipProps")
                .builder()
                .httpGet();
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> handlerTarget(mAdapter.getItem(position)));
        mSwitchPetAvatarAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the already selected pet does nothing, so no redundant request is sent.
            if (position == mSelectPosition) {
                return;
            }
            handlerSelect(mSwitchPetAvatarAdapter, mSwitchPetAvatarAdapter.getData(), position);
            // Updated only after handlerSelect, which still needs the old index to uncheck the
            // previous pet.
            mSelectPosition = position;
        });
    }

    private void handlerSelect(SwitchPetAvatarAdapter adapter,List<PetBean> data, int position) {
        data.get(mSelectPosition).setCheck(false);
        // A visible row is toggled in place. A row scrolled off screen is only notified, so it
        // rebinds from its updated check flag.
        View normalView = mLinearLayoutManager.findViewByPosition(mSelectPosition);
        if (normalView == null) {
            adapter.notifyItemChanged(mSelectPosition);
        }else {
            EpetImageView selectedImageView = normalView.findViewById(com.allavio.mall.content.R.id.avatar_circle_selected);
            EpetImageView normalImageView = normalView.findViewById(com.allavio.mall.content.R.id.avatar_circle_normal);
            selectedImageView.setVisibility(View.INVISIBLE);
            normalImageView.setVisibility(View.INVISIBLE);
        }
        PetBean item = data.get(position);
        item.setCheck(true);
        normalView = mLinearLayoutManager.findViewByPosition(position);
        if (normalView == null) {
            adapter.notifyItemChanged(position);
        }else {
            EpetImageView selectedImageView = normalView.findViewById(com.allavio.mall.content.R.id.avatar_circle_selected);
            EpetImageView normalImageView = normalView.findViewById(com.allavio.mall.content.R.id.avatar_circle_normal);
            selectedImageView.setVisibility(View.VISIBLE);
            normalImageView.setVisibility(View.VISIBLE);
        }
        // The new pid replaces the old one in mParam, and the prop list is reloaded for that pet.
        mParam.put("pid", item.getPid());
        initData();
    }

    private void handlerTarget(CharmPropItemBean item) {
        EpetTargetBean otherTarget = item.getTarget();
        if (otherTarget == null) {
            return;
        }
        Intent intent = getIntent();
        // A pid passed in the extras takes priority; otherwise the selected avatar supplies it.
        String pid = intent.getStringExtra("pid");
        if (TextUtils.isEmpty(pid)) {
            // Guards against an empty avatar strip. For example, index 0 with zero pets fails the
            // size check, and a toast asks the user to choose a pet.
            if (mSelectPosition == -1 || mSelectPosition >= mSwitchPetAvatarAdapter.getData().size()) {
                EpetToast.getInstance().show("请先选择宠物!");
                return;
            }
            pid = mSwitchPetAvatarAdapter.getItem(mSelectPosition).getPid();
        }
        otherTarget.addParamValue("pid", pid);
        otherTarget.go(this);
    }

    private void parseData(String data) {
        JSONObject jsonObject = JSON.parseObject(data);
        List<CharmPropItemBean> mList = new ArrayList<>();
        // Only un_equip_props is read. A missing or empty array leaves the list empty, which shows
        // the empty status page.
        JSONArray un_equip_props = jsonObject.getJSONArray("un_equip_props");
        if (un_equip_props != null && un_equip_props.size() > 0) {
            int size = un_equip_props.size();
            for (int i = 0; i < size; i++) {
                mList.add(new CharmPropItemBean(un_equip_props.getJSONObject(i)));
            }
        }
        if (!mList.isEmpty()) {
            mStatusPage.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            // More than 12 items fills more than three rows of four, so the list height is capped
            // at three and a half rows and the rest scrolls. Item width is used as row height. If
            // dip2px gives 45 px and items are 200 px wide, padding is (int)(45*3.5) = 157 and
            // rows take 700, so the height is set to 857.
            if (mList.size() > 12) {
                int padding = (int) (ScreenUtils.dip2px(getContext(), 15.0F) * 3.5F);
                int itemHeight = (int) (mAdapter.getItemWidth() * 3.5F);
                mListView.getLayoutParams().height = padding + itemHeight;
            }
            mAdapter.replaceData(mList);
        } else {
            mStatusPage.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void handlerTargetCallback(TargetCallBackBean callbackBean) {
        super.handlerTargetCallback(callbackBean);
        //回调给自己的主页面
        Activity charmDetailActivity = AppManager.newInstance().findActivityByClassName("CharmDetailActivity");
        if (!(charmDetailActivity instanceof BaseMallActivity)) {
            return;
        }
        ((BaseMallActivity)charmDetailActivity).handlerTargetCallback(callbackBean);
        Activity mainActivity = AppManager.newInstance().getMainActivity();
        if (!(mainActivity instanceof BaseMallActivity)) {
            return;
        }
        ((BaseMallActivity)mainActivity).handlerTargetCallback(callbackBean);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Here and in finish, the exit uses the slide-out-to-bottom animation with no enter
        // animation.
        overridePendingTransition(0, com.allavio.mall.common.R.anim.resource_translate_out_to_bottom_duration_300);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, com.allavio.mall.common.R.anim.resource_translate_out_to_bottom_duration_300);
    }
}
