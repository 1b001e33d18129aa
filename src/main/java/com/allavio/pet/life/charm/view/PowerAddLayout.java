/*
 * Shows a two-sided upgrade panel: a left object and a right slot joined by an arrow, a horizontal
 * list of required props, an optional tip text and up to two buttons. The constructors inflate the
 * layout and cache views once, and bindData then spreads one UpgradeBean over them through
 * bindLeftObj and bindRightObj. Each avatar carries its jump target in its view tag, and the
 * shared click handler reads that tag, so a click acts on whatever was bound most recently.
 */
package com.allavio.pet.life.charm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.dialog.widget.DialogButtonView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.pet.life.R;
import com.allavio.pet.life.charm.adapter.UpgradePropAdapter;
import com.allavio.pet.life.charm.bean.upgrade.UpgradeBean;
import com.allavio.pet.life.charm.bean.upgrade.UpgradeObjBean;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.roundlayout.RoundFrameLayout;

import java.util.List;

public class PowerAddLayout extends FrameLayout {

    private RoundFrameLayout avatar1Group;
    private EpetImageView avatar1View;
    private EpetImageView avatar1BgView;
    private EpetTextView name1View;
    private MixTextView mixTextView1;

    private AppCompatImageView arrowView;
    private EpetImageView avatar2View;
    private EpetImageView avatar2BgView;
    private AppCompatImageView close2View;
    private MixTextView mixTextView2;

    private UpgradePropAdapter upgradePropAdapter;
    private MixTextView mixTextView;

    private DialogButtonView buttonView1;
    private DialogButtonView buttonView2;

    /**
     * Ten dp converted to pixels in initView, used as the left avatar's corner radius whenever the
     * upgrade type is not "pet".
     */
    private int radius;

    public PowerAddLayout(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public PowerAddLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PowerAddLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.pet_life_view_power_up_group_layout, this, true);
        arrowView = findViewById(R.id.pl_view_power_up_arrow);
        avatar1Group = findViewById(R.id.pl_view_power_up_avatar_1_group);
        avatar1View = findViewById(R.id.pl_view_power_up_avatar_1);
        avatar1BgView = findViewById(R.id.pl_view_power_up_avatar_1_bg);
        name1View = findViewById(R.id.pl_view_power_up_name_1);
        mixTextView1 = findViewById(R.id.pl_view_power_up_1_level_group);
        mixTextView1.setTextVerticalCenter(true);
        avatar2View = findViewById(R.id.pl_view_power_up_avatar_2);
        avatar2BgView = findViewById(R.id.pl_view_power_up_avatar_2_bg);
        close2View = findViewById(R.id.pl_view_power_avatar_2_group_close);
        mixTextView2 = findViewById(R.id.pl_view_power_2_level_group);
        mixTextView2.setTextVerticalCenter(true);

        upgradePropAdapter = new UpgradePropAdapter();
        RecyclerView propList = findViewById(R.id.pl_view_power_need_goods);

        propList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        propList.setAdapter(upgradePropAdapter);

        mixTextView = findViewById(R.id.pl_view_power_need_bone_tip);

        buttonView1 = findViewById(R.id.pl_view_power_add_btn1);
        buttonView2 = findViewById(R.id.pl_view_power_add_btn2);

        radius = ScreenUtils.dip2px(context, 10);

        // Both avatars share one handler; their targets come from the tags set during binding, not
        // from fields.
        avatar1View.setOnClickListener(this::onClickTargetView);
        avatar2View.setOnClickListener(this::onClickTargetView);
    }

    /**
     * A tag that is missing (for example before any bind), of another type or empty makes the
     * click a no-op.
     */
    private void onClickTargetView(View v) {
        Object tag = v.getTag();
        if (tag instanceof EpetTargetBean) {
            EpetTargetBean targetBean = (EpetTargetBean) tag;
            if (!targetBean.isEmpty()) {
                targetBean.go(getContext());
            }
        }
    }

    /**
     * The close icon is shown only while the right slot has a placed image, so this listener fires
     * only in that state.
     */
    public void setOnClickCloseListener(OnClickListener clickListener) {
        close2View.setOnClickListener(clickListener);
    }

    /**
     * A null bean returns early and leaves the previously bound content on screen.
     */
    public void bindData(UpgradeBean upgradeBean) {
        if (upgradeBean == null) {
            return;
        }
        // The left and right objects are dereferenced directly in the bind helpers, so the bean
        // must supply both.
        bindLeftObj(upgradeBean.getType(), upgradeBean.getLeftObj());
        bindRightObj(upgradeBean.getType(), upgradeBean.getRightObj());

        // Tip text is hidden when null or empty and shown otherwise.
        if (upgradeBean.getMiddleContent() == null || upgradeBean.getMiddleContent().isEmpty()) {
            mixTextView.setVisibility(GONE);
        } else {
            mixTextView.setVisibility(VISIBLE);
            mixTextView.setText(upgradeBean.getMiddleContent());
        }

        // The prop list is replaced as a whole on each bind.
        upgradePropAdapter.replaceData(upgradeBean.getPropList());

        // The heading above the prop list follows the bean's own emptiness flag, not the adapter's
        // item count.
        if (upgradeBean.isEmptyProp()) {
            findViewById(R.id.pl_view_power_need_goods_tip).setVisibility(GONE);
        } else {
            findViewById(R.id.pl_view_power_need_goods_tip).setVisibility(VISIBLE);
        }

        List<ButtonBean> buttonBeans = upgradeBean.getButtons();
        // A null list counts as zero buttons. One button shows only the first view; two or more
        // show both, and any buttons after the second are not displayed.
        int buttonSize = buttonBeans == null ? 0 : buttonBeans.size();
        if (buttonSize == 0) {
            buttonView1.setVisibility(GONE);
            buttonView2.setVisibility(GONE);
        } else if (buttonSize == 1) {
            buttonView1.setVisibility(VISIBLE);
            buttonView2.setVisibility(GONE);
            buttonView1.applyStyle(buttonBeans.get(0), true);
        } else {
            buttonView1.setVisibility(VISIBLE);
            buttonView2.setVisibility(VISIBLE);
            buttonView1.applyStyle(buttonBeans.get(0), true);
            buttonView2.applyStyle(buttonBeans.get(1), true);
        }

    }

    private void bindLeftObj(String type, UpgradeObjBean leftObj) {
        // A "pet" type gets a circular avatar; any other type gets rounded corners of the stored
        // radius.
        if ("pet".equals(type)) {
            avatar1Group.setRoundAsCircle(true);
        } else {
            avatar1Group.setRadius(radius);
        }
        // Only the left side binds a top name text; the right side has no name view.
        avatar1BgView.setImageBean(leftObj.getBgImg());
        avatar1View.setImageBean(leftObj.getPlacedImg());
        avatar1View.setTag(leftObj.getTarget());
        name1View.setText(leftObj.getTopText());
        mixTextView1.setText(leftObj.getContent());
    }

    private void bindRightObj(String type, UpgradeObjBean rightObj) {
        // With no placed image the right slot is treated as unfilled: the close icon is hidden and
        // the plain arrow is used; once an image is placed the close icon appears and the arrow
        // turns yellow.
        if (rightObj.getPlacedImg() == null || rightObj.getPlacedImg().isEmpty()) {
            close2View.setVisibility(GONE);
            arrowView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.pet_life_2x_icon_arrow_left_999));
        } else {
            close2View.setVisibility(VISIBLE);
            arrowView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.pet_life_2x_icon_arrow_left_yellow));
        }
        avatar2BgView.setImageBean(rightObj.getBgImg());
        avatar2View.setImageBean(rightObj.getPlacedImg());
        // The target may be null here, in which case tapping the right avatar does nothing.
        avatar2View.setTag(rightObj.getTarget());
        mixTextView2.setText(rightObj.getContent());
    }
}
