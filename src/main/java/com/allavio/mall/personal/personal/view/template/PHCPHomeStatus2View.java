/*
 * Displays the second CP status: an upper block with two round-cropped avatars, a value, a
 * progress bar, a level label with its icon and an optional wave panel, plus seven level rows. The
 * constructor inflates one fixed layout and looks up every child view once, so a load only rebinds
 * data. loadCPHomeStatus2 uses the runtime type of getCpStatusBean to pick a loader, then reads
 * the matching typed field of the same PersonMainHeadPcBean. The two loaders fill the same views
 * in the same way, and either one returns early when isParseData is false, which leaves the
 * previous content on screen.
 */
package com.allavio.mall.personal.personal.view.template;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.mall.common.android.event.TargetOnclickListener;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.personal.R;
import com.allavio.mall.personal.personal.bean.template.CPStatusMe2Bean;
import com.allavio.mall.personal.personal.bean.template.CPStatusTa2Bean;
import com.allavio.mall.personal.personal.bean.template.ICPStatusBean;
import com.allavio.mall.personal.personal.bean.template.PersonMainHeadPcBean;
import com.allavio.pet.life.cp.view.PHCPHomeLevelView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.WaveView;
import com.allavio.widget.image.transformation.CircleTransformation;

/**
 * 首页CP的状态2显示View
 */
public class PHCPHomeStatus2View extends FrameLayout {

    /**
     * Sizes both view arrays and every loop over them. It must match the length of both id arrays,
     * and each loader reads levelBeans[0] through levelBeans[6], so the bean must hold at least
     * seven entries.
     */
    private final int level = 7;
    private View cpTopLayoutView;
    private EpetImageView photo1View;
    private EpetImageView photo2View;
    private TextView currentValue;
    private ProgressBar progressBar;
    private TextView cpLevelView;
    private ImageView cpLevelIconView;
    private FrameLayout waveLayoutView;
    private WaveView waveView;
    private EpetImageView[] levelLeftIconViewMe2;
    private PHCPHomeLevelView[] homeLevelViewsMe2;

    /**
     * Parallel to status_2_level_layout_ids: index i of each array is the icon and the row for
     * level i + 1, and initView pairs them only by index.
     */
    private final int[] status_2_left_icon_ids = new int[]{
            R.id.pet_life_cp_home_level_1_icon,
            R.id.pet_life_cp_home_level_2_icon,
            R.id.pet_life_cp_home_level_3_icon,
            R.id.pet_life_cp_home_level_4_icon,
            R.id.pet_life_cp_home_level_5_icon,
            R.id.pet_life_cp_home_level_6_icon,
            R.id.pet_life_cp_home_level_7_icon,
    };
    private final int[] status_2_level_layout_ids = new int[]{
            R.id.pet_life_cp_home_level_1_interaction_layout,
            R.id.pet_life_cp_home_level_2_interaction_layout,
            R.id.pet_life_cp_home_level_3_interaction_layout,
            R.id.pet_life_cp_home_level_4_interaction_layout,
            R.id.pet_life_cp_home_level_5_interaction_layout,
            R.id.pet_life_cp_home_level_6_interaction_layout,
            R.id.pet_life_cp_home_level_7_interaction_layout,
    };

    public PHCPHomeStatus2View(Context context) {
        super(context);

        initView(context);
    }

    public PHCPHomeStatus2View(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public PHCPHomeStatus2View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        // attachToRoot is true, so the inflated views become children of this FrameLayout and the
        // findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.pet_life_cp_home_vp_item_template_2_view_me_2, this, true);

        cpTopLayoutView = findViewById(R.id.pet_life_cp_home_status_me_2_top_layout);
        photo1View = findViewById(R.id.pet_life_cp_home_status_me_2_top_photo_1);
        photo2View = findViewById(R.id.pet_life_cp_home_status_me_2_top_photo_2);
        currentValue = findViewById(R.id.pet_life_cp_home_status_me_2_top_value);
        progressBar = findViewById(R.id.pet_life_cp_home_status_me_2_top_progress_value);
        cpLevelView = findViewById(R.id.pet_life_cp_home_status_me_2_top_cp_level);
        // This id comes from the pet life module's R class rather than this module's, but the view
        // is still looked up inside the layout just inflated.
        cpLevelIconView = findViewById(com.allavio.pet.life.R.id.pet_life_cp_home_status_me_2_top_cp_level_icon);
        waveLayoutView = findViewById(R.id.pet_life_cp_home_status_me_2_top_cp_layout);
        waveView = findViewById(R.id.pet_life_cp_home_status_me_2_top_cp_fate);
        // A single CenterCrop and a single CircleTransformation are shared by both avatars. The
        // 2dp white ring width is converted to pixels for the current screen density.
        final CenterCrop centerCrop = new CenterCrop();
        //外圈的白色的圆边入参
        final CircleTransformation circleTransformationTa = new CircleTransformation(ScreenUtils.dip2px(context, 2), Color.WHITE);
        //指定view添加圆形剪裁的构造函数
        photo1View.configTransformations(centerCrop, circleTransformationTa);
        photo2View.configTransformations(centerCrop, circleTransformationTa);

        // Filled by index from the two id arrays, so levelLeftIconViewMe2[i] and
        // homeLevelViewsMe2[i] always belong to the same level.
        levelLeftIconViewMe2 = new EpetImageView[level];
        homeLevelViewsMe2 = new PHCPHomeLevelView[level];
        for (int i = 0; i < level; i++) {
            levelLeftIconViewMe2[i] = findViewById(status_2_left_icon_ids[i]);
            homeLevelViewsMe2[i] = findViewById(status_2_level_layout_ids[i]);
        }
    }



    /**
     * A status bean of any other type leaves every view unchanged. headPcBean must not be null
     * because it is dereferenced right away.
     */
    public void loadCPHomeStatus2(final PersonMainHeadPcBean headPcBean) {
        final ICPStatusBean headAdapterBean = headPcBean.getCpStatusBean();
        if (headAdapterBean instanceof CPStatusMe2Bean) {
            loadStatusMe2(headPcBean, headPcBean.statusMe2Bean);
        } else if (headAdapterBean instanceof CPStatusTa2Bean) {
            loadStatusTa2(headPcBean, headPcBean.statusTa2Bean);
        }
    }

    private void loadStatusMe2(final PersonMainHeadPcBean pcBean, CPStatusMe2Bean statusBean) {
        // An unparsed bean is ignored without clearing anything, so the view keeps whatever it
        // showed before.
        if (!statusBean.isParseData) {
            return;
        }
        cpTopLayoutView.setOnClickListener(new TargetOnclickListener(statusBean.getCpDetailTarget()));
        photo1View.setImageUrl(pcBean.avatar);
        photo2View.setImageUrl(pcBean.masterAvatar);
        // INVISIBLE rather than GONE hides the level icon when there is no detail target but keeps
        // its space, so the layout does not shift.
        cpLevelIconView.setVisibility(statusBean.isEmptyDetailTarget() ? View.INVISIBLE : View.VISIBLE);
        // The trailing space is part of the shown text; a current value of 120 displays as "120 ".
        currentValue.setText(String.format("%s ", statusBean.getCurrentValue()));
        progressBar.setProgress(statusBean.getLevelProcessInt());
        cpLevelView.setText(statusBean.getCpLevel());
        // Row i receives levelBeans[i]; its icon goes to the left image and the whole bean goes to
        // the level row.
        for (int i = 0; i < level; i++) {
            levelLeftIconViewMe2[i].setImageBean(statusBean.levelBeans[i].icon);
            homeLevelViewsMe2[i].bindBean(statusBean.levelBeans[i]);
        }
        // A rate of 0 or below hides the panel and removes its listener, so a fate target from an
        // earlier bind cannot still be tapped. A positive rate shows the panel, passes the rate to
        // setPercent and starts the animation.
        if (statusBean.getFateValueRate() > 0) {
            waveLayoutView.setVisibility(View.VISIBLE);
            waveLayoutView.setOnClickListener(new TargetOnclickListener(statusBean.getFateTarget()));
            waveView.setPercent(statusBean.getFateValueRate());
            waveView.startAnim();
        } else {
            waveLayoutView.setOnClickListener(null);
            waveLayoutView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Repeats loadStatusMe2 step for step on the CPStatusTa2Bean type, so a change to one loader
     * generally has to be copied to the other.
     */
    private void loadStatusTa2(final PersonMainHeadPcBean pcBean, CPStatusTa2Bean statusBean) {
        if (!statusBean.isParseData) {
            return;
        }
        cpTopLayoutView.setOnClickListener(new TargetOnclickListener(statusBean.getCpDetailTarget()));
        photo1View.setImageUrl(pcBean.avatar);
        photo2View.setImageUrl(pcBean.masterAvatar);
        cpLevelIconView.setVisibility(statusBean.isEmptyDetailTarget() ? View.INVISIBLE : View.VISIBLE);
        currentValue.setText(String.format("%s ", statusBean.getCurrentValue()));
        progressBar.setProgress(statusBean.getLevelProcessInt());
        cpLevelView.setText(statusBean.getCpLevel());
        for (int i = 0; i < level; i++) {
            levelLeftIconViewMe2[i].setImageBean(statusBean.levelBeans[i].icon);
            homeLevelViewsMe2[i].bindBean(statusBean.levelBeans[i]);
        }
        if (statusBean.getFateValueRate() > 0) {
            waveLayoutView.setVisibility(View.VISIBLE);
            waveLayoutView.setOnClickListener(new TargetOnclickListener(statusBean.getFateTarget()));
            waveView.setPercent(statusBean.getFateValueRate());
            waveView.startAnim();
        } else {
            waveLayoutView.setOnClickListener(null);
            waveLayoutView.setVisibility(View.INVISIBLE);
        }
    }

}
