/*
 * Shows one match card that compares the user's pet with a matched pet. init inflates the layout
 * and looks up two mirrored sets of views; it gives each tag list a two-column grid with its own
 * adapter and styles both avatars. bindData fills both sides from a MatchItemBean, taking the
 * match degree from the user's pet bean. It passes each tag list to bindTagData, which shows
 * either the tags or a complete-info prompt. Each prompt carries its target as the view tag, and
 * onClickTargetView opens that target when it is present.
 */
package com.allavio.pet.life.cp.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.pet.life.R;
import com.allavio.pet.life.cp.adapter.CPMatchDialogTagAdapter;
import com.allavio.pet.life.cp.bean.match.MatchItemBean;
import com.allavio.pet.life.cp.bean.match.MatchPetBean;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.CircleTransformation;

import java.util.List;

/**
 * 宠匹匹配 弹窗
 */
public class PCMatchPagerView extends LinearLayout {
    // 我
    private EpetImageView meAvatarView;
    private EpetTextView meNameView;
    private EpetTextView meTypeView;
    private EpetImageView meSexView;
    private EpetTextView meAgeView;
    private EpetTextView meCompleteMessageView;
    private RecyclerView myRecyclerView;
    /**
     * Created once in init; bindTagData removes it from the list when there are no tags.
     */
    private CPMatchDialogTagAdapter myTagAdapter;

    // 我匹配到的异宠
    private EpetImageView taAvatarView;
    private EpetTextView taNameView;
    private EpetTextView taTypeView;
    private EpetImageView taSexView;
    private EpetTextView taAgeView;
    private EpetTextView taCompleteMessageView;
    private RecyclerView taRecyclerView;
    private CPMatchDialogTagAdapter taTagAdapter;

    // 配比值
    private EpetTextView matchValueView;

    public PCMatchPagerView(Context context) {
        super(context);
        init(context);
    }

    public PCMatchPagerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PCMatchPagerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // 排列方向
        super.setOrientation(VERTICAL);
        super.setGravity(Gravity.CENTER_HORIZONTAL);

        // inflate子布局到Parent布局
        LayoutInflater.from(context).inflate(R.layout.pet_life_cp_match_dialog_item_view, this, true);

        // 我的视图
        meAvatarView = findViewById(R.id.pet_life_cp_match_dialog_item_avatar_me);
        meNameView = findViewById(R.id.pet_life_cp_match_dialog_item_me_name);
        meTypeView = findViewById(R.id.pet_life_cp_match_dialog_item_me_type);
        meSexView = findViewById(R.id.pet_life_cp_match_dialog_item_me_sex);
        meAgeView = findViewById(R.id.pet_life_cp_match_dialog_item_me_age);
        meCompleteMessageView = findViewById(R.id.pet_life_cp_match_dialog_item_me_complete_message);
        myRecyclerView = findViewById(R.id.pet_life_cp_match_dialog_item_my_list);
        // The user's pet tags are laid out two per row.
        myRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        myTagAdapter = new CPMatchDialogTagAdapter();
        myRecyclerView.setAdapter(myTagAdapter);

        // 他的视图
        taAvatarView = findViewById(R.id.pet_life_cp_match_dialog_item_avatar_ta);
        taNameView = findViewById(R.id.pet_life_cp_match_dialog_item_ta_name);
        taTypeView = findViewById(R.id.pet_life_cp_match_dialog_item_ta_type);
        taSexView = findViewById(R.id.pet_life_cp_match_dialog_item_ta_sex);
        taAgeView = findViewById(R.id.pet_life_cp_match_dialog_item_ta_age);
        taCompleteMessageView = findViewById(R.id.pet_life_cp_match_dialog_item_ta_complete_message);
        taRecyclerView = findViewById(R.id.pet_life_cp_match_dialog_item_ta_list);
        taRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        taTagAdapter = new CPMatchDialogTagAdapter();
        taRecyclerView.setAdapter(taTagAdapter);

        // 共用视图
        matchValueView = findViewById(R.id.pet_life_cp_match_dialog_item_value);

        // 设置样式
        CenterCrop centerCrop = new CenterCrop();
        // Both avatars share one CenterCrop and get a CircleTransformation built from a 5 dp value
        // and a colour: the given colour for the user's pet and white for the matched pet.
        meAvatarView.configTransformations(centerCrop, new CircleTransformation(ScreenUtils.dip2px(context, 5), Color.parseColor("#FFFFD600")));
        taAvatarView.configTransformations(centerCrop, new CircleTransformation(ScreenUtils.dip2px(context, 5), Color.WHITE));
    }

    /**
     * 绑定数据
     *
     * @param bean
     */
    public void bindData(MatchItemBean bean) {
        // 我的赋值
        final MatchPetBean myPetBean = bean.myPetBean;
        // 配比值
        matchValueView.setText(myPetBean.getMatchDegree());
        // bean and bean.myPetBean are read without null checks, here and for the match degree
        // above, so both must be set before binding.
        meAvatarView.setImageUrl(myPetBean.getAvatar());
        meNameView.setText(myPetBean.getPetName());
        meTypeView.setText(myPetBean.getPetTypeName());
        meSexView.setImageBean(myPetBean.getSexIcon());
        meAgeView.setText(myPetBean.getAge());
        // 完善宠物信息
        meCompleteMessageView.setTag(myPetBean.getCpInfoTarget());
        // The target travels on the view tag, so one click handler serves both prompts without
        // knowing which pet it belongs to.
        meCompleteMessageView.setOnClickListener(this::onClickTargetView);
        // 绑定标签数据
        bindTagData(myPetBean.getTags(), myRecyclerView, myTagAdapter, meCompleteMessageView);

        // 异宠赋值
        final MatchPetBean taPetBean = bean.taPetBean;
        // The matched pet side mirrors the user's side view for view, and taPetBean is likewise
        // read without a null check.
        taAvatarView.setImageUrl(taPetBean.getAvatar());
        taNameView.setText(taPetBean.getPetName());
        taTypeView.setText(taPetBean.getPetTypeName());
        taSexView.setImageBean(taPetBean.getSexIcon());
        taAgeView.setText(taPetBean.getAge());
        // 完善宠物信息
        taCompleteMessageView.setTag(taPetBean.getCpInfoTarget());
        taCompleteMessageView.setOnClickListener(this::onClickTargetView);
        // 绑定标签数据
        bindTagData(taPetBean.getTags(), taRecyclerView, taTagAdapter, taCompleteMessageView);
    }

    /**
     * 绑定标签数据
     *
     * @param tags
     * @param recyclerView
     * @param adapter
     * @param completeView
     */
    private void bindTagData(List<String> tags, RecyclerView recyclerView, CPMatchDialogTagAdapter adapter, EpetTextView completeView) {
        // Null and empty tag lists are handled alike.
        if (tags == null || tags.isEmpty()) {
            // With no tags the grid is emptied by removing its adapter, and the complete-info
            // prompt takes the list's place.
            recyclerView.setAdapter(null);
            completeView.setVisibility(View.VISIBLE);
        } else {
            // The tags go to this side's adapter and the prompt is hidden, since the pet already
            // has tags.
            adapter.replaceData(tags);
            completeView.setVisibility(View.GONE);
        }
    }

    /**
     * 完善信息的点击方法
     *
     * @param view
     */
    protected void onClickTargetView(View view) {
        // Reads the target set by bindData; a tag that is anything other than an EpetTargetBean,
        // null included, makes the click do nothing.
        final Object tag = view.getTag();
        if (!(tag instanceof EpetTargetBean)) {
            return;
        }
        final EpetTargetBean targetBean = (EpetTargetBean) tag;
        // An empty target has nowhere to go, so the click is ignored.
        if (targetBean.isEmpty()) {
            return;
        }
        // Navigation starts from this view's context.
        targetBean.go(getContext());
    }
}
