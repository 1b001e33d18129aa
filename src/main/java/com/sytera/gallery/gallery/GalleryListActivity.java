/*
 * Shows a grid of album props for one pet, with a horizontal strip of pet avatars for switching
 * pets. Intent extras are copied into the request parameter map before the views exist. If no
 * "pid" was passed, the user's pets fill the strip and the first pet becomes the selected pid.
 * initData fetches the list with those parameters, and parseData merges two arrays into the grid.
 * Tapping an avatar moves the selection, updates "pid" and fetches again. Tapping a grid item
 * opens its target with a pid. Target callbacks trigger a refetch and are forwarded to the main
 * activity and then to a gallery activity.
 */
package com.sytera.gallery.gallery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sytera.gallery.R;
import com.sytera.gallery.widget.adapter.GalleryListAdapter;
import com.sytera.gallery.widget.bean.GalleryPropItemBean;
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

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 相册：已解锁相册接口、当前可生成的相册接口
 */
public class GalleryListActivity extends BaseMallActivity {

    private EpetRecyclerView mCanListView;
    private EpetRecyclerView mPetList;
    private GalleryListAdapter mCanListAdapter;
    /**
     * Index of the selected pet in the avatar adapter's data. It starts at 0, which is why the
     * first pet is the default.
     */
    private int mSelectPosition;
    private LinearLayoutManager mLinearLayoutManager;
    private SwitchPetAvatarAdapter mSwitchPetAvatarAdapter;
    /**
     * Shared by every initData request. handlerSelect overwrites its "pid" entry before fetching
     * again.
     */
    private final TreeMap<String, Object> parameter = new TreeMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.gallery_act_gallery_list_layout;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle != null && !bundle.isEmpty()) {
            for (String key : bundle.keySet()) {
                // Each extra is read with getString, so an extra that is not a string is stored
                // with a null value.
                parameter.put(key, bundle.getString(key));
            }
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        mPetList = findViewById(R.id.pet_list);
        mCanListView = findViewById(R.id.can_list);
        mCanListView.setLayoutManager(new GridLayoutManager(this, 4));
        mCanListAdapter = new GalleryListAdapter(this);
        mCanListView.setAdapter(mCanListAdapter);

        mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mPetList.setLayoutManager(mLinearLayoutManager);
        mSwitchPetAvatarAdapter = new SwitchPetAvatarAdapter(this);
        mPetList.setAdapter(mSwitchPetAvatarAdapter);
        //此处添加养宠列表
        showPetData();

        initData();
        initEvent();

    }

    /**
     * 设置切换宠物的显示
     */
    private void showPetData() {
        // When a pid arrives through the intent, the avatar strip is given no data.
        if (!parameter.containsKey("pid")) {
            //如果跳转过来没有传递pid参数，则使用用户的所有宠物
            List<PetBean> petBeans = EpetService.getAccountService().queryPetsByUid(this, EpetService.getAccountService().getUid());
            if (petBeans == null || petBeans.isEmpty()) {
                return;
            }
            int petSize = petBeans.size();
            mSwitchPetAvatarAdapter.replaceData(petBeans);
            // mSelectPosition is still 0 at this point, so the first pet is marked checked and its
            // pid is used.
            parameter.put("pid", petBeans.get(mSelectPosition).getPid());
            petBeans.get(mSelectPosition).setCheck(true);
            // With a single pet there is nothing to switch, so the strip is hidden.
            mPetList.setVisibility(petSize==1?View.GONE:View.VISIBLE);
        }
    }

    private void initData() {
        // Each call sends a new GET with the current parameter map, and a successful reply
        // replaces the whole grid.
        new HttpRequest.Builder(null).setHttpCallBack(new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String url, ReponseResultBean reponseResultBean) {
                String jsonData = reponseResultBean.getData();
                // An empty or "{}" response empties the list.
                if (!TextUtils.isEmpty(jsonData) && !"{}".equals(jsonData)) {
                    parseData(jsonData);
                } else {
                    mCanListAdapter.replaceData(new ArrayList<>());
                }
                return false;
            }
        }).setRequestTag("album/main.html?do=albumPropList")
                .setParameters(parameter)
                .setUrl("album/main.html?do=albumPropList")
                .builder()
                .httpGet();
    }

    private void initEvent() {
        mCanListAdapter.setOnItemClickListener((adapter, view, position) -> {
            handlerTarget(mCanListAdapter.getItem(position));
        });
        mSwitchPetAvatarAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the pet that is already selected neither redraws anything nor fetches again.
            if (position == mSelectPosition) {
                return;
            }
            //此处切换
            handlerSelect(mSwitchPetAvatarAdapter, mSwitchPetAvatarAdapter.getData(), position);
            // Updated only after handlerSelect, because that method reads the old index to clear
            // the old selection.
            mSelectPosition = position;
        });
    }

    /**
     * 处理点击选择
     * @param adapter 使用的适配器
     * @param petBeans 数据列表
     * @param position 点击位置
     */
    private void handlerSelect(SwitchPetAvatarAdapter adapter, List<PetBean> petBeans, int position){
        //取消之前的选择
        petBeans.get(mSelectPosition).setCheck(false);
        // Each row, old and new, is handled in one of two ways. If the row is on screen, its two
        // ring views are toggled directly. Otherwise notifyItemChanged rebinds it later from
        // isCheck.
        View oldView = mLinearLayoutManager.findViewByPosition(mSelectPosition);
        if (oldView == null) {
            adapter.notifyItemChanged(mSelectPosition);
        }else{
            EpetImageView oldSelectView = oldView.findViewById(R.id.avatar_circle_selected);
            EpetImageView oldAvatarCircle = oldView.findViewById(R.id.avatar_circle_normal);
            oldSelectView.setVisibility(View.INVISIBLE);
            oldAvatarCircle.setVisibility(View.INVISIBLE);
        }
        PetBean currentPet = petBeans.get(position);
        currentPet.setCheck(true);
        //选择新的选择
        View newPosition = mLinearLayoutManager.findViewByPosition(position);
        if (newPosition == null) {
            adapter.notifyItemChanged(position);
        }else{
            EpetImageView newSelectView = newPosition.findViewById(R.id.avatar_circle_selected);
            EpetImageView newAvatarCircle = newPosition.findViewById(R.id.avatar_circle_normal);
            newSelectView.setVisibility(View.VISIBLE);
            newAvatarCircle.setVisibility(View.VISIBLE);
        }
        // The new pid goes into the shared parameters before initData, so the refetch uses the new
        // pet.
        parameter.put("pid", currentPet.getPid());
        //重新获取数据
        initData();
    }

    private void handlerTarget(GalleryPropItemBean propItemBean) {
        EpetTargetBean target = propItemBean.getTarget();
        if (target == null) {
            return;
        }
        // The intent's pid wins. Otherwise the selected pet's pid is used when the index is within
        // the list. If neither applies, the value passed on stays empty or null.
        String pid = getIntent().getStringExtra("pid");
        if (TextUtils.isEmpty(pid) && mSelectPosition < mSwitchPetAvatarAdapter.getData().size()) {
            pid = mSwitchPetAvatarAdapter.getData().get(mSelectPosition).getPid();
        }
        target.addParamValue("pid", pid);
        target.go(this);
    }

    /**
     * Entries from "wait_equip_album" come first with propNum 1, then entries from "un_get_albums"
     * with propNum 0. For example, 2 waiting and 3 locked entries give five cells, and only the
     * first two have propNum 1.
     */
    private void parseData(String jsonData) {
        JSONObject jsonObject = JSON.parseObject(jsonData);
        List<GalleryPropItemBean> propList = new ArrayList<>();
        JSONArray propArray = jsonObject.getJSONArray("wait_equip_album");
        if (propArray != null && !propArray.isEmpty()) {
            int size = propArray.size();
            for (int index = 0; index < size; index++) {
                JSONObject object = propArray.getJSONObject(index);
                GalleryPropItemBean propItemBean = new GalleryPropItemBean(object);
                propItemBean.setPropNum(1);
                propList.add(propItemBean);
            }
        }

        JSONArray albumArray = jsonObject.getJSONArray("un_get_albums");
        if (albumArray != null && !albumArray.isEmpty()) {
            int size = albumArray.size();
            for (int index = 0; index < size; index++) {
                JSONObject object = albumArray.getJSONObject(index);
                GalleryPropItemBean propItemBean = new GalleryPropItemBean(object);
                propItemBean.setPropNum(0);
                propList.add(propItemBean);
            }
        }

        mCanListView.setVisibility(View.VISIBLE);
        mCanListAdapter.replaceData(propList);
    }

    @Override
    public void handlerTargetCallback(TargetCallBackBean targetCallBackBean) {
        super.handlerTargetCallback(targetCallBackBean);
        // Fetches again first. Forwarding then stops at the first activity that is not a
        // BaseMallActivity, so if the main activity is not one, the gallery activity is not called
        // either.
        initData();
        //回调到主页面
        Activity mainActivity = AppManager.newInstance().getMainActivity();
        if (!(mainActivity instanceof BaseMallActivity)) {
            return;
        }
        ((BaseMallActivity) mainActivity).handlerTargetCallback(targetCallBackBean);
        //回调到列表页面
        Activity galleryActivity = AppManager.newInstance().findActivityByClassName("HomeGalleryActivity");
        if (!(galleryActivity instanceof BaseMallActivity)) {
            return;
        }
        ((BaseMallActivity) galleryActivity).handlerTargetCallback(targetCallBackBean);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //设置退出动画
        overridePendingTransition(0, com.allavio.mall.common.R.anim.resource_translate_out_to_bottom_duration_300);
    }

    @Override
    public void finish() {
        super.finish();
        //设置退出动画
        overridePendingTransition(0, com.allavio.mall.common.R.anim.resource_translate_out_to_bottom_duration_300);
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    public boolean isTranslucentBackGround() {
        return true;
    }
}
