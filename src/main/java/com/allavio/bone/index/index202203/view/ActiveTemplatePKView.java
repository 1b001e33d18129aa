/*
 * Lays out a vertical activity card: an ActiveTitleView header, a horizontal list of PK works and
 * a horizontal row of reward icons. Each constructor runs initViews, which inflates the layout
 * into this view and wires both RecyclerViews before bindData can be used. bindData sends the
 * bean's article list to the works adapter and, when the bean has activity data, fills the PK
 * title and the award list. A tap on a work item's more child goes through onClickTargetView,
 * which follows the EpetTargetBean stored as that child's tag.
 */
package com.allavio.bone.index.index202203.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.bone.index.R;
import com.allavio.bone.index.index202203.adapter.IndexActivePkWorksAdapter;
import com.allavio.bone.index.index202203.bean.active.IndexActiveDataBean;
import com.allavio.bone.index.index202203.bean.active.IndexActiveTemplatePKBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.content.reward.adapter.RewardIconAdapter;

/**
 * 主页-活动pk模板布局
 */
public class ActiveTemplatePKView extends LinearLayout {
    /**
     * Shared header component, looked up once in initViews and filled by bindPkTitle on each bind.
     */
    private ActiveTitleView mTopLayoutView;
    private IndexActivePkWorksAdapter pkWorksAdapter;
    private RewardIconAdapter rewardAdapter;

    public ActiveTemplatePKView(Context context) {
        super(context);
        initViews(context);
    }

    public ActiveTemplatePKView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ActiveTemplatePKView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }


    private void initViews(Context context) {
        super.setOrientation(VERTICAL);
        // Passing this with attachToRoot true makes the inflated children children of this view,
        // so the findViewById calls below resolve here; they must come after inflation or they
        // return null.
        LayoutInflater.from(context).inflate(R.layout.index_active_template_pk_view, this, true);
        //设置顶部标题布局
        mTopLayoutView = findViewById(R.id.index_active_template_pk_top);
        RecyclerView pkProductListView = findViewById(R.id.index_active_template_pk_product_list);
        RecyclerView rewardListView = findViewById(R.id.index_active_template_pk_reward_list);

        pkProductListView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rewardListView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        pkWorksAdapter = new IndexActivePkWorksAdapter();
        // Only the child with id index_active_tpk_more_view leads anywhere; clicks on other item
        // children are ignored, and nothing happens unless that child's tag holds an
        // EpetTargetBean.
        pkWorksAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if(view.getId() == R.id.index_active_tpk_more_view){
                onClickTargetView(view);
            }
        });
        pkProductListView.setAdapter(pkWorksAdapter);
        rewardListView.setAdapter(rewardAdapter = new RewardIconAdapter());
    }

    /**
     * A null bean leaves every list as it was. The article list is set even when getActiveDataBean
     * returns null; in that case the title and rewards keep what an earlier call set.
     */
    public void bindData(IndexActiveTemplatePKBean pkBean){
        if(pkBean != null){
            IndexActiveDataBean activeDataBean = pkBean.getActiveDataBean();
            pkWorksAdapter.setNewData(pkBean.getArticleList());
            if(activeDataBean != null){
                mTopLayoutView.bindPkTitle(activeDataBean);
                rewardAdapter.setNewData(activeDataBean.getAwardList());
            }
        }
    }

    /**
     * Does nothing unless the tag is an EpetTargetBean whose isEmpty is false; a null tag fails
     * instanceof, so untagged views are ignored. Otherwise go is called with this view's context.
     */
    public void onClickTargetView(View view){
        Object tagObject = view.getTag();
        if(tagObject instanceof EpetTargetBean){
            EpetTargetBean targetBean = (EpetTargetBean) tagObject;
            if(!targetBean.isEmpty()){
                targetBean.go(getContext());
            }
        }
    }

}
