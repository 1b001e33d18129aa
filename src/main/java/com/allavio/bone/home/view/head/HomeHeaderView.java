/*
 * Renders the home page header: the user's avatar, member icons and sign tip, plus the first pet's
 * name, avatar, charm, rank, CP block and horizontal list of collected items. Each constructor
 * calls initViews, which inflates the layout once and caches the child views. bindBean is the
 * entry point: it fills the user part, then passes the pet list to bindPetData. bindPetData uses
 * only the first pet and fans out to bindCpData, bindPetLuck, bindRank and the collect adapter.
 * Click handlers are rebuilt from the bound beans on every bind.
 */
package com.allavio.bone.home.view.head;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.bone.home.R;
import com.allavio.bone.home.adapter.PetCharmCollectAdapter;
import com.allavio.bone.home.bean.HomeIconBean;
import com.allavio.bone.home.bean.pet.HomeCPBean;
import com.allavio.bone.home.bean.pet.PetLuckBean;
import com.allavio.bone.home.bean.template.PHTemplatePetBean;
import com.allavio.bone.home.bean.template.PHTemplateUserBean;
import com.allavio.bone.home.mvp.PersonMainTopModel;
import com.allavio.bone.home.support.HomePetCollectItemClickSupport;
import com.allavio.bone.home.support.PetInfoClickSupport;
import com.allavio.bone.home.support.UserAvatarClickSupport;
import com.allavio.bone.home.view.tip.HomeTipLayout;
import com.allavio.mall.common.android.psychic.view.CharmView;
import com.allavio.mall.common.util.MLog;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.CircleTransformation;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;

import java.util.List;

public class HomeHeaderView extends FrameLayout {
    private EpetImageView userAvatarView;
    private EpetTextView rankView;
    private HomeNameIconLayout homeNameIconLayout;
    private EpetImageView petAvatarView;
    private EpetTextView petNameView;
    private CharmView charmView;
    /**
     * Pet switch button; it shares its click listener with the pet avatar through
     * setOnClickSwitchListener.
     */
    private View petSwitchView;
    private HomeTipLayout headTagsView;
    private EpetTextView userSignStatusView;

    private EpetTextView cpLevelView;
    private EpetImageView cpAvatarView;
    private Group cpGroupView;

    /**
     * Adapter for the first pet's luck equips. Its item clicks go to mCollectItemClickSupport,
     * which bindPetData re-points at the current pet on each bind.
     */
    private PetCharmCollectAdapter mCollectAdapter;
    private HomePetCollectItemClickSupport mCollectItemClickSupport;
    /**
     * Visible only when the bound profile is the viewer's own (bean.isSelf); otherwise GONE.
     */
    private View mAddCollectionDeviceBtn;

    public HomeHeaderView(Context context) {
        super(context);
        initViews(context);
    }

    public HomeHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public HomeHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Intended for the host's teardown; it empties the tip layout's child views, with a guard for
     * a null headTagsView.
     */
    public void onDestroy() {
        if (headTagsView != null) {
            headTagsView.removeAllViews();
        }
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.home_main_header_view, this, true);
        // One CenterCrop instance is shared by the user, pet and CP avatars. Each pairs it with
        // its own shape: an 8dp rounded border for the user and circles for the pet and the CP.
        CenterCrop centerCrop=new CenterCrop();
        headTagsView = findViewById(R.id.home_main_head_new_tip_list);
        userSignStatusView = findViewById(R.id.hmh_user_name_sign_status);
        userAvatarView = findViewById(R.id.hmh_user_avatar);
        userAvatarView.configTransformations(centerCrop,new RadiusBorderTransformation(ScreenUtils.dip2px(context, 8)));
        homeNameIconLayout = findViewById(R.id.hmh_user_name_icon_group);
        petSwitchView = findViewById(R.id.home_main_head_pet_avatar_switch);
        petAvatarView = findViewById(R.id.home_main_head_pet_avatar);
        petAvatarView.configTransformations(centerCrop,new CircleTransformation());
        cpGroupView = findViewById(R.id.home_main_head_cp_group);
        cpLevelView = findViewById(R.id.home_main_head_cp_level);
        cpAvatarView = findViewById(R.id.home_main_head_pet_avatar_cp);
        cpAvatarView.configTransformations(centerCrop,new CircleTransformation());
        petNameView = findViewById(R.id.home_main_head_pet_name);
        charmView = findViewById(R.id.hmh_pet_charm);
        rankView = findViewById(R.id.hmh_user_pet_rank_name);
        // The click support is created before the adapter so it can be registered as the adapter's
        // item listener; the pet it acts on is supplied later by bindPetData.
        mCollectItemClickSupport = new HomePetCollectItemClickSupport(getContext());
        mCollectAdapter = new PetCharmCollectAdapter(getContext());
        mCollectAdapter.setOnItemClickListener(mCollectItemClickSupport);
        RecyclerView collectListView = findViewById(R.id.home_main_head_pet_collect_list);
        collectListView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        collectListView.setAdapter(mCollectAdapter);
        mAddCollectionDeviceBtn = findViewById(R.id.home_main_header_add_collection_device_btn);
    }

    /**
     * The same listener is set on both the switch button and the pet avatar, so a tap on either
     * starts a switch. The avatar's long press is set separately in bindPetData and opens pet
     * info.
     */
    public void setOnClickSwitchListener(View.OnClickListener listener) {
        petSwitchView.setOnClickListener(listener);
        petAvatarView.setOnClickListener(listener);
    }

    public void setAddCollectionDeviceClickListener(View.OnClickListener listener) {
        this.mAddCollectionDeviceBtn.setOnClickListener(listener);
    }

    /**
     * bean.userBean must be non-null, because its getters are called without a check.
     */
    public void bindBean(PersonMainTopModel bean) {
        mAddCollectionDeviceBtn.setVisibility(bean.isSelf ? View.VISIBLE : View.GONE);
        headTagsView.bindHeadTipData(bean.getHomeTipModel());
        homeNameIconLayout.bindData(bean.getMemberTypes());
        PHTemplateUserBean userBean = bean.userBean;
        userAvatarView.setImageBean(userBean.getAvatar());
        userAvatarView.setOnClickListener(new UserAvatarClickSupport(bean));
        HomeIconBean signData = userBean.getSignData();
        // When there is no sign data, an empty string is passed instead of null.
        userSignStatusView.setTextGone(signData == null ? "" : signData.getNumberTip());
        bindPetData(bean.getPets());
    }

    /**
     * Only pets.get(0) is displayed; the list size is used only to decide whether the switch
     * button shows. A null or empty list logs a message and returns, which leaves the previous
     * pet's views and listeners in place.
     */
    public void bindPetData(List<PHTemplatePetBean> pets) {
        int count = pets == null ? 0 : pets.size();
        if (count == 0) {
            MLog.d("请先添加宠物噢~");
            return;
        }
        PHTemplatePetBean bean = pets.get(0);
        mCollectItemClickSupport.bindPetData(bean);
        petNameView.setText(bean.getName());
        petAvatarView.setImageUrl(bean.getAvatar());
        PetInfoClickSupport petInfoClickSupport = new PetInfoClickSupport(bean);
        petNameView.setOnClickListener(petInfoClickSupport);

        petAvatarView.setOnLongClickListener(petInfoClickSupport);
        findViewById(R.id.hmh_user_pet_charm_layout).setOnClickListener(petInfoClickSupport);

        // Own pet: the switch is always visible. Another user's pet: with count 1 it is INVISIBLE,
        // so it keeps its layout space; with 2 or more it is VISIBLE.
        if (bean.isSelf()) {
            petSwitchView.setVisibility(VISIBLE);
        } else {
            petSwitchView.setVisibility(count <= 1 ? INVISIBLE : VISIBLE);
        }
        bindCpData(bean.getHomeCPBean());
        bindPetLuck(bean.getLuckBean());
        bindRank(bean.getRank(), bean.getRankTarget());
        mCollectAdapter.replaceData(bean.getLuckEquips());
    }

    /**
     * A null bean, or one with isShow false, hides the whole CP group as INVISIBLE, so the
     * surrounding layout does not shift.
     */
    public void bindCpData(HomeCPBean bean) {
        if (bean == null || !bean.isShow()) {
            cpGroupView.setVisibility(INVISIBLE);
            return;
        }
        cpGroupView.setVisibility(VISIBLE);
        cpLevelView.setText(bean.getLevel());
        cpAvatarView.setImageUrl(bean.getAvatar());
        // The target is stored as the view's tag, and onClickTarget reads it back at click time.
        cpAvatarView.setTag(bean.getTarget());
        cpAvatarView.setOnClickListener(this::onClickTarget);
    }

    /**
     * Builds "第 <rank> 名" with only the rank text colored. start and end are measured around the
     * rank's append, so the span covers exactly that text. Example: rank "12" gives start 2 and
     * end 4.
     */
    public void bindRank(String rank, EpetTargetBean target) {
        SpannableStringBuilder build = new SpannableStringBuilder();
        build.append("第 ");
        int start = build.length();
        build.append(rank);
        int end = build.length();
        build.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFD600")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        build.append(" 名");

        rankView.setText(build);
        // The rank target is kept in the view's tag.
        rankView.setTag(target);

    }

    public void bindPetLuck(PetLuckBean bean) {
        charmView.bindData(bean);
    }

    /**
     * Navigates only when the tag is a non-empty EpetTargetBean; any other tag, or no tag, is
     * ignored.
     */
    private void onClickTarget(View view) {
        Object tag = view.getTag();
        if (tag instanceof EpetTargetBean) {
            EpetTargetBean targetBean = (EpetTargetBean) tag;
            if (!targetBean.isEmpty()) {
                targetBean.go(getContext());
            }
        }
    }
}
