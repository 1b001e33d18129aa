/*
 * Builds the first step of a dialog as a vertical, horizontally centred card inflated from one
 * layout. Each constructor runs initViews, which caches the child views in fields, so
 * setOnClickButtonListener and bindData can rely on them. bindData fills the card from a
 * DayTestModel. It shows the pet avatar and name, an optional charm level and a meeting-count
 * line. It also fills two rows of three tag slots, the top row from the pet's tags and the bottom
 * row from the member's tags. setTagsData shows or hides each slot.
 */
package com.allavio.pet.life.test.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.mall.common.android.event.TargetOnclickListener;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.circle.bean.template.CT1000.CT1000LuckLevelBean;
import com.allavio.pet.life.R;
import com.allavio.pet.life.test.bean.DayTestModel;
import com.allavio.pet.life.test.bean.DayTestPetBean;
import com.allavio.pet.life.test.bean.DayTestTagBean;
import com.allavio.widget.image.transformation.CircleTransformation;

import java.util.List;

public class CPTestDialogStep1View extends LinearLayout {
    public CPTestDialogStep1View(Context context) {
        super(context);
        initViews(context);
    }

    public CPTestDialogStep1View(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CPTestDialogStep1View(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private EpetImageView photoView;
    private EpetTextView petNameView;
    private View charmLayoutView;
    private EpetImageView charmIconView;
    private EpetTextView charmValueView;
    private EpetTextView meetCountView;
    private View buttonView;

    /**
     * Slot ids for the two tag rows. The PLTagView arrays below are sized from these, so adding an
     * id here adds a slot that setTagsData will fill or hide.
     */
    private final int[] mTopTagIds = new int[]{
            R.id.day_test_dialog_fragment_view_1_ta_tag1,
            R.id.day_test_dialog_fragment_view_1_ta_tag2,
            R.id.day_test_dialog_fragment_view_1_ta_tag3
    };
    private final int[] mBottomTagIds = new int[]{
            R.id.day_test_dialog_fragment_view_1_ta_tag4,
            R.id.day_test_dialog_fragment_view_1_ta_tag5,
            R.id.day_test_dialog_fragment_view_1_ta_tag6
    };
    private final PLTagView[] mTopTags = new PLTagView[mTopTagIds.length];
    private final PLTagView[] mBottomTags = new PLTagView[mBottomTagIds.length];

    /**
     * Runs from every constructor, after the superclass constructor. Inflating with attachToRoot
     * true puts the layout under this view, so findViewById on this view reaches its ids.
     */
    private void initViews(Context context) {
        super.setOrientation(VERTICAL);
        super.setGravity(Gravity.CENTER_HORIZONTAL);

        LayoutInflater.from(context).inflate(R.layout.pet_life_test_day_dialog_fragment_view_1, this, true);

        // This animation is loaded once at construction, not in bindData, so it does not depend on
        // the model.
        EpetImageView animView = findViewById(R.id.day_test_dialog_fragment_view_1_photo_anim);
        animView.loadWebpRes(R.mipmap.pet_life_cp_result_anim, null);

        photoView = findViewById(R.id.day_test_dialog_fragment_view_1_photo);
        petNameView = findViewById(R.id.day_test_dialog_fragment_view_1_ta_name);
        charmLayoutView = findViewById(R.id.day_test_dialog_fragment_view_1_jmm_charm_layout);
        charmIconView = findViewById(R.id.day_test_dialog_fragment_view_1_jmm_charm_icon);
        charmValueView = findViewById(R.id.day_test_dialog_fragment_view_1_jmm_charm_value);
        meetCountView = findViewById(R.id.day_test_dialog_fragment_view_1_meet_count);
        buttonView = findViewById(R.id.day_test_dialog_fragment_view_1_button);

        EpetImageView imageView = findViewById(R.id.day_test_dialog_fragment_view_1_button_icon);
        imageView.loadWebpRes(R.drawable.content_circle_like_normal_122, null);
        // The avatar's crop and circle transformations are set once here, so the later
        // setImageBean call in bindData uses them.
        CenterCrop centerCrop = new CenterCrop();
        CircleTransformation circle = new CircleTransformation();
        photoView.configTransformations(centerCrop, circle);

        // Each id is resolved into the same index, so mTopTags[i] always pairs with mTopTagIds[i].
        for (int i = 0; i < mTopTagIds.length; i++) {
            mTopTags[i] = findViewById(mTopTagIds[i]);
        }
        for (int i = 0; i < mBottomTagIds.length; i++) {
            mBottomTags[i] = findViewById(mBottomTagIds[i]);
        }
    }

    public void setOnClickButtonListener(OnClickListener listener) {
        buttonView.setOnClickListener(listener);
    }

    /**
     * A null model leaves the views as they were. The charm views change only when the pet has a
     * level bean, so a rebind without one keeps the earlier icon, value and click listener.
     */
    public void bindData(final DayTestModel model) {
        if (null == model) return;
        final DayTestPetBean petBean = model.petBean;
        photoView.setImageBean(petBean.getAvatarBean());
        petNameView.setText(petBean.getPetName());
        final CT1000LuckLevelBean bean = petBean.getLevelBean();
        if (null != bean) {
            charmLayoutView.setOnClickListener(new TargetOnclickListener(bean.target));
            charmIconView.setImageUrl(bean.levelIcon);
            charmValueView.setText(bean.level);
        }
        // The top row comes from the pet and the bottom row from the member. For example, a pet
        // with two tags shows top slots 1 and 2 and hides slot 3.
        setTagsData(mTopTags, model.petBean.tags);
        setTagsData(mBottomTags, model.memberBean.tags);
        // For times 3 the full line is "和TA 第3次 遇见". The substring "第3次" and a colour parsed from
        // hex are passed with it, so that part is set apart from the rest.
        meetCountView.setTextAssColor(String.format("和TA 第%s次 遇见", model.times), String.format("第%s次", model.times), Color.parseColor("#FFFF7196"));
    }

    // Tag slots without data stay in the layout but are hidden
    private void setTagsData(PLTagView[] views, List<DayTestTagBean> list) {
        // A null list counts as empty and null views as zero slots. List items beyond the slot
        // count are ignored, so 5 tags with 3 slots show only the first 3.
        final int size = null == list ? 0 : list.size();
        final int count = null == views ? 0 : views.length;
        for (int i = 0; i < count; i++) {
            if (i < size) {
                views[i].setVisibility(VISIBLE);
                views[i].bindBean(list.get(i));
            } else {
                views[i].setVisibility(INVISIBLE);
            }
        }
    }
}
