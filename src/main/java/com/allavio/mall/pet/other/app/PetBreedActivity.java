/*
 * Breed picker, started for a result through goPetType with a "type" extra. The presenter reads
 * the intent before creation, serves as the sort view's item click listener and as the search
 * listener, and requests breed data on every resume. It calls back handledPetTypeView with the
 * list, and setResultForChoose once a breed is picked, which returns petBreedType and petBreedName
 * with RESULT_OK. While the soft keyboard is up, the letter side bar is hidden.
 */
package com.allavio.mall.pet.other.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.util.MLog;
import com.allavio.mall.common.widget.search.SearchView;
import com.allavio.mall.pet.R;
import com.allavio.mall.pet.other.adapter.PetTypeAdapter;
import com.allavio.mall.pet.other.bean.PetTypeBean;
import com.allavio.mall.pet.other.mvp.contract.IPetTypeView;
import com.allavio.mall.pet.other.mvp.presenter.PetTypePresenter;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.util.util.system.SoftKeyBoardHelper;
import com.allavio.widget.sort.PinyinComparator;
import com.allavio.widget.sort.SortView;

import java.util.Collections;
import java.util.List;

public class PetBreedActivity extends BaseMallActivity implements IPetTypeView {
    /**
     * createPresenter returns this same instance, so one object acts as presenter, click listener
     * and search listener.
     */
    private final PetTypePresenter mPresenter = new PetTypePresenter();
    private SoftKeyBoardHelper softKeyBoardHelper;
    private SortView<PetTypeBean, PetTypeAdapter> mSortView;


    // 跳转页面
    public static void goPetType(Activity activity, int requestCode, String type) {
        Intent intent = new Intent(activity, PetBreedActivity.class);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public IMvpPresenter<IPetTypeView> createPresenter() {
        return mPresenter;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);

        // Gives the presenter the intent extras, including "type" from goPetType, before the
        // request that onResume makes.
        mPresenter.initParams(getIntent());
    }

    @Override
    public int getLayoutId() {
        return R.layout.pet_add_pet_type_layout;
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        // 排序控件初始化
        mSortView = findViewById(R.id.pet_type_activity_sort_view);
        mSortView.setOnItemClickListener(mPresenter);

        //搜索
        SearchView mSearchView = findViewById(R.id.pet_type_activity_search_view);
        mSearchView.setHint("请输入要搜索的品种");
        mSearchView.setInputEnable(true);
        mSearchView.setOnSearchViewListener(mPresenter.onSearchListener);
        //软键盘收起的监听
        softKeyBoardHelper = new SoftKeyBoardHelper(this);
        softKeyBoardHelper.setOnSoftKeyBoardListener(isShowing -> {
            MLog.d("键盘状态发生改变：" + (isShowing ? "弹起" : "关闭"));
            //键盘弹起时隐藏侧边栏
            mSortView.showSlideBar(!isShowing);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //请求品种数据
        mPresenter.httpRequestPetTypeData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (softKeyBoardHelper != null) {
            // The null check covers a destroy that comes before initViews has created the helper.
            softKeyBoardHelper.onDestroy();
        }
    }

    /**
     * 处理品种数据
     */
    @Override
    public void handledPetTypeView(List<PetTypeBean> list) {
        // An empty list clears the adapter and skips sorting; the list itself must not be null.
        if (list.isEmpty()) {
            // 设置适配器
            mSortView.setAdapter(null);
        } else {
            // 排序
            Collections.sort(list, new PinyinComparator());
            // 设置适配器
            mSortView.setAdapter(new PetTypeAdapter(getContext(), list));
        }
    }

    @Override
    public void setResultForChoose(String targetData) {
        // targetData must be a JSON object; its "value" and "label" become the two result extras,
        // and then the activity finishes.
        JSONObject object = JSON.parseObject(targetData);
        Intent intent = new Intent();
        intent.putExtra("petBreedType", object.getString("value"));
        intent.putExtra("petBreedName", object.getString("label"));
        super.setResult(RESULT_OK, intent);
        super.finish();
    }


}
