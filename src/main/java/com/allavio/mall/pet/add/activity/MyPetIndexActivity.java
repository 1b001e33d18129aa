/*
 * Shows the user's pets, regional pet counts and recommended pets, loaded from one GET request.
 * initViews wires a horizontal pet list with an empty-state view and a two-column recommendation
 * grid. On the first onResume the request runs, and onSuccess passes each JSON section to its
 * handledXxx method, which fills the shared lists or labels. Tapping a pet or the add item resets
 * the resume counter and opens the add-pet screen, so the data is fetched again when the user
 * comes back.
 */
package com.allavio.mall.pet.add.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.pet.R;
import com.allavio.mall.pet.add.adapter.MainRecommendAdapter;
import com.allavio.mall.pet.add.adapter.PetIndexPetListAdapter;
import com.allavio.mall.pet.add.bean.PetAddBean;
import com.allavio.mall.pet.add.bean.PetIndexBean;
import com.allavio.mall.pet.add.bean.PetRecommendBean;
import com.allavio.mall.pet.add.lisenter.OnClickAddPetListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class MyPetIndexActivity extends BaseMallActivity implements PetIndexPetListAdapter.onClickPetPhotoListener {
    private PetIndexPetListAdapter mPetAdapter;
    private MainRecommendAdapter mRecommendAdapter;
    private final List<BaseBean> mPetBeans = new ArrayList<>();
    private final List<PetRecommendBean> recommendBeans = new ArrayList<>();
    private EpetTextView mCountryName;
    private EpetTextView mTvCountryNumber;
    private EpetTextView mCityName;
    private EpetTextView mTvCityNumber;
    private View mEmptyView;
    /**
     * Acts as a flag: 0 means the next onResume must reload data, and after that load it is 1.
     */
    private int mResumeCount;

    @Override
    protected int getLayoutId() {
        return R.layout.pet_index_activity_layout;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        // Reset before creation so a newly created activity always loads once.
        mResumeCount = 0;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        EpetRecyclerView epetRecyclerView = findViewById(R.id.pet_main_my_pet_list);
        epetRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mEmptyView = View.inflate(getContext(), R.layout.pet_index_pet_list_empty_layout, null);
        mEmptyView.setOnClickListener(new OnClickAddPetListener(0));
        mPetAdapter = new PetIndexPetListAdapter(getContext(), mPetBeans);
        mPetAdapter.setOnClickAddPetListener(this);
        // Shown by the adapter when mPetBeans is empty; handledExperience later fills its icon and
        // text.
        mPetAdapter.setEmptyView(mEmptyView);
        epetRecyclerView.setAdapter(mPetAdapter);
        mCountryName = findViewById(R.id.pet_main_country_name);
        mTvCountryNumber = findViewById(R.id.pet_main_tv_country_number);
        mCityName = findViewById(R.id.pet_main_city_name);
        mTvCityNumber = findViewById(R.id.pet_main_tv_city_number);
        EpetRecyclerView epetRecommendList = findViewById(R.id.pet_main_recommend_list);
        // Two columns, so recommendations appear in pairs per row.
        epetRecommendList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecommendAdapter = new MainRecommendAdapter(getContext());
        epetRecommendList.setAdapter(mRecommendAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips reloading on later resumes, such as after a dialog, until clickPetPhoto sets the
        // counter back to 0.
        if (mResumeCount == 0) {
            mResumeCount++;
            httpGetPetData();
        }
    }

    /**
     * The lifecycle passed to the builder ties the request to this activity. province_id is always
     * sent as "0".
     */
    private void httpGetPetData() {
        new HttpRequest.Builder(getRxLifecycle()).setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String url, ReponseResultBean reponseResultBean) {
                        final JSONObject jsonObject = JSON.parseObject(reponseResultBean.getData());
                        handledPetList(jsonObject.getJSONArray("pet_list"));
                        handledPetNum(jsonObject.getJSONArray("pet_num"));
                        // Experience is optional; when the key is absent, the empty view keeps
                        // whatever it had.
                        if (jsonObject.containsKey("experience")) {
                            handledExperience(jsonObject.getJSONObject("experience"));
                        }
                        handledRecommend(jsonObject.getString("recommend_record"));
                        return false;
                    }
                }).setParameters(new TreeMap<String, Object>() {
                    {
                        put("province_id", "0");
                    }
                })
                .setUrl("member/pet/main.html").builder().httpGet();
    }

    /**
     * The list is cleared first so a reload replaces the old pets instead of appending to them.
     */
    private void handledPetList(JSONArray array) {
        mPetBeans.clear();
        int count = 0;
        if (array != null) {
            count = array.size();
        }
        // The trailing add item is appended only when at least one pet exists. With no pets the
        // list stays empty, so the empty view shows in its place. For example, 2 pets give 3
        // items.
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                mPetBeans.add(new PetIndexBean().parse(array.getJSONObject(i)));
            }
            mPetBeans.add(new PetAddBean());
        }
        mPetAdapter.notifyDataSetChanged();
    }

    /**
     * Only the empty-state view is updated, because that is where the add-pet reward is shown when
     * the user has no pets.
     */
    private void handledExperience(JSONObject experience) {
        if (experience == null || experience.isEmpty()) {
            return;
        }
        EpetImageView addIcon = mEmptyView.findViewById(R.id.pet_index_pet_empty_icon);
        EpetTextView addText = mEmptyView.findViewById(R.id.pet_index_pet_empty_value);
        String icon = experience.getString("num");
        // Normalises the reward to start with a plus: "5" is shown as "+5", and "+5" stays "+5".
        if (icon.startsWith("+")) {
            addText.setText(icon);
        } else {
            addText.setText(String.format("+%s", icon));
        }
        addIcon.setImageBean(new ImageBean().parserJson4(experience.getJSONObject("icon")));
    }

    /**
     * Position 0 fills the country labels and position 1 the city labels. Extra entries are
     * ignored, and missing ones leave the labels unchanged.
     */
    private void handledPetNum(JSONArray array) {
        int count = 0;
        if (array != null) {
            count = array.size();
        }
        if (count > 0) {
            JSONObject json = array.getJSONObject(0);
            mCountryName.setText(json.getString("name"));
            mTvCountryNumber.setText(json.getString("pet_num"));
        }
        if (count > 1) {
            JSONObject json = array.getJSONObject(1);
            mCityName.setText(json.getString("name"));
            mTvCityNumber.setText(json.getString("pet_num"));
        }
    }

    /**
     * recommend_record arrives as a JSON string and is parsed here into beans; a null parse result
     * becomes an empty list, so old recommendations are still cleared.
     */
    private void handledRecommend(String recommend_record) {
        recommendBeans.clear();
        final List<PetRecommendBean> recommendBeanList = JSONArray.parseArray(recommend_record, PetRecommendBean.class);
        recommendBeans.addAll(recommendBeanList == null ? new ArrayList<>() : recommendBeanList);
        mRecommendAdapter.setNewData(recommendBeans);
    }

    /**
     * Also handles the add item, which passes "0" as pid. Resetting the counter makes the next
     * onResume reload, so pet changes made on the add-pet screen show up on return.
     */
    @Override
    public void clickPetPhoto(final String pid) {
        mResumeCount = 0;
        EpetRouter.goAddPet(getContext(), pid);
    }
}
