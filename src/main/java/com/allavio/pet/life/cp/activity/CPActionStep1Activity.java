/*
 * Runs the first step of a pairing flow: it shows the pet's avatar and a three-column grid of tags
 * the user picks from. The presenter reads the launching Intent in onBeforeCreate and starts
 * loading in initViews. Results come back through handledStep1Pet, which sets the avatar, and
 * handledStep1ItemList, which fills the grid. Each tag tap toggles selection in the adapter and
 * restyles the bottom button. A button tap hands the selected ids to presenter.goStep2, and
 * saveSucceed closes the screen.
 */
package com.allavio.pet.life.cp.activity;

import android.graphics.Color;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.pet.life.R;
import com.allavio.pet.life.cp.adapter.CPActionStep1ItemAdapter;
import com.allavio.pet.life.cp.bean.action.CPActionStep1PetBean;
import com.allavio.pet.life.cp.bean.action.CPActionStep1TagBean;
import com.allavio.pet.life.cp.mvp.CPActionStep1Presenter;
import com.allavio.pet.life.cp.mvp.iview.ICPActionStep1View;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.CircleTransformation;

import java.util.List;

public class CPActionStep1Activity extends BaseMallActivity implements ICPActionStep1View {
    /**
     * Created with the activity so that createPresenter hands back the same instance that
     * onBeforeCreate configures and the view callbacks rely on.
     */
    private final CPActionStep1Presenter presenter=new CPActionStep1Presenter();
    private EpetImageView photoView1;
    private CPActionStep1ItemAdapter mItemAdapter;
    private EpetTextView mNextButton;
    @Override
    protected int getLayoutId() {
        return R.layout.pet_life_cp_action_step_1_activity_layout;
    }

    @Override
    public CPActionStep1Presenter createPresenter() {
        return presenter;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        // The presenter reads the launching Intent here, separately from initViews, where
        // httpInitData is later called.
        presenter.initParam(getIntent());
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        this.photoView1=findViewById(R.id.pet_life_cp_action_step1_top_photo_1);
        // The 3dp border width goes through dip2px because the transformation takes pixels.
        this.photoView1.configTransformations(new CenterCrop(), new CircleTransformation(ScreenUtils.dip2px(getContext(),3),-1));
        this.mNextButton=findViewById(R.id.pet_life_cp_action_step1_button_sure);
        this.mItemAdapter=new CPActionStep1ItemAdapter();
        RecyclerView recyclerView=findViewById(R.id.pet_life_cp_action_step1_list);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),3));
        recyclerView.setAdapter(this.mItemAdapter);
        // Listeners are attached before the request starts, so list data that arrives later finds
        // the adapter already wired.
        initEvent();
        presenter.httpInitData();
    }
    private void initEvent(){
        this.mItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The adapter toggles the tapped item first, so the count that notifyNextButtonStatus
            // reads already includes this tap.
            mItemAdapter.onClickItemView(position);
            notifyNextButtonStatus();
        });
        this.mNextButton.setOnClickListener(view -> {
            // A tap does nothing unless the adapter reports its selection as full; the button
            // colour alone does not block it.
            if(CPActionStep1Activity.this.mItemAdapter.isSelectedFull()){
                presenter.goStep2(getContext(),CPActionStep1Activity.this.mItemAdapter.getSelectedIds());
            }
        });
    }

    @Override
    public boolean isUseCommonStyle() {
        return true;
    }

    @Override
    public void handledStep1Pet(CPActionStep1PetBean cpActionStep1PetBean) {
        // A null result leaves the current photo unchanged.
        if(cpActionStep1PetBean!=null){
            this.photoView1.setImageUrl(cpActionStep1PetBean.getAvatar());
        }
    }

    @Override
    public void handledStep1ItemList(List<CPActionStep1TagBean> dataList) {
        this.mItemAdapter.replaceData(dataList);
        // A new list can change the selected count, so the button is restyled after every
        // replacement.
        notifyNextButtonStatus();
    }

    public void notifyNextButtonStatus(){
        // For example, 2 selected gives the grey label "请选择3项  2/3"; at 3 or more the pink "匹配伴侣"
        // label is shown. Only colours and text differ between the branches.
        int selectedCount=this.mItemAdapter.getSelectedCount();
        // at least 3 tags must be chosen before matching
        if(selectedCount<3){
            int color=Color.parseColor("#FFE7E7E7");
            this.mNextButton.setBackground(color,0,0,ScreenUtils.dip2px(getContext(),60));
            this.mNextButton.setTextColor("#FF999999");
            this.mNextButton.setText(String.format("请选择%s项  %s/%s",3,selectedCount,3));
        }else{
            int color=Color.parseColor("#FFFF7299");
            this.mNextButton.setBackground(color,0,0,ScreenUtils.dip2px(getContext(),60));
            this.mNextButton.setTextColor("#FFFFFF");
            this.mNextButton.setText("匹配伴侣");
        }
    }

    @Override
    public void saveSucceed() {
        finish();
    }
}
