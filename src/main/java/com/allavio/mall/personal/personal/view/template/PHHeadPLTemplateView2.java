/*
 * Shows one pet entry in a horizontal header row: photo, love icon with level text, a
 * match-percent label, a name, an arrow indicator and a red-dot badge. bindStyle gives the photo
 * its circular border, and bindBean fills the row from an item bean and its nested pc bean.
 * bindBean first sets arrow and badge visibility. It then either takes the add-pet path, when the
 * account service does not report the master pid as a pet, or sets photo and level and calls one
 * status method picked by the status name. Each status method sets the arrow drawable, percent
 * text and name colour, and shows the name only when the item is checked.
 */
package com.allavio.mall.personal.personal.view.template;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.personal.R;
import com.allavio.mall.personal.personal.bean.template.PersonMainHeadItemBean;
import com.allavio.mall.personal.personal.bean.template.PersonMainHeadPcBean;

public class PHHeadPLTemplateView2 extends LinearLayout {
    public View photoLayoutView;
    public EpetImageView photoView;
    public EpetTextView percentValueView;

    private EpetImageView loveIconView;
    private EpetTextView loveValueView;
    private EpetTextView nameView;
    private ImageView arrowView;
    private View badgeView;
    /**
     * Both colours are final, so Java requires every constructor to assign them; that is why each
     * constructor repeats the same two parse calls before init.
     */
    private final int colorBlack;
    private final int colorGray;

    public PHHeadPLTemplateView2(Context context) {
        super(context);
        colorBlack = Color.parseColor("#FF333333");
        colorGray = Color.parseColor("#FF999999");
        init(context);
    }

    public PHHeadPLTemplateView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        colorBlack = Color.parseColor("#FF333333");
        colorGray = Color.parseColor("#FF999999");
        init(context);
    }

    public PHHeadPLTemplateView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        colorBlack = Color.parseColor("#FF333333");
        colorGray = Color.parseColor("#FF999999");
        init(context);
    }

    /**
     * Must run from every constructor before any bind call, because the view fields stay null
     * until the inflated children are looked up here.
     */
    private void init(Context contex) {
        super.setOrientation(HORIZONTAL);
        // attachToRoot is true, so the inflated views become children of this LinearLayout and the
        // findViewById calls below search them.
        LayoutInflater.from(contex).inflate(R.layout.personal_home_pet_item_template_2_view, this, true);
        photoLayoutView = findViewById(R.id.personal_main_head_920_t2_photo_layout);
        loveIconView = findViewById(R.id.personal_main_head_920_t2_love_icon);
        loveValueView = findViewById(R.id.personal_main_head_920_t2_love_value);
        percentValueView = findViewById(R.id.personal_main_head_920_t2_percent_value);
        photoView = findViewById(R.id.personal_main_head_920_t2_photo);
        nameView = findViewById(R.id.personal_main_head_920_t2_name);
        arrowView = findViewById(R.id.personal_main_head_920_t2_indicator_icon);
        badgeView = findViewById(R.id.personal_main_head_920_t2_badge);
    }

    public void bindStyle(PHHeadPlTemplateStyle style) {
        // Passes a center crop followed by the style's circle transformation (white border, 4dp),
        // so each row's photo uses the shared style object.
        photoView.configTransformations(new CenterCrop(), style.transformation);
    }

    public void bindBean(PersonMainHeadItemBean bean) {
        // Without a pc bean nothing is touched, so a reused row keeps whatever it showed before.
        if (bean.pcBean == null) {
            return;
        }
        // INVISIBLE rather than GONE keeps the arrow's and badge's space, so the row's width does
        // not shift when the check or red-dot state changes.
        arrowView.setVisibility(bean.isCheck() ? View.VISIBLE : View.INVISIBLE);
        badgeView.setVisibility(bean.isShowRedDot() ? View.VISIBLE : View.INVISIBLE);

        PersonMainHeadPcBean pcBean = bean.pcBean;
        // When the master pid is not a pet, the add-pet display is used and the return skips the
        // level and status handling below.
        if (!AccountServiceImpl.getInstance().isPet(pcBean.masterPid)) {
            bindStatusMeAddPet(bean, pcBean);
            return;
        }

        photoView.setImageUrl(pcBean.avatar);
        // The love icon is selected here and deselected in the add-pet path, so its selected state
        // marks whether a real pet is shown.
        loveIconView.setSelected(true);
        loveValueView.setText(pcBean.getLevelName());

        String petStatus = pcBean.getStatusName();
        // Constants are compared on the left, so a null status matches nothing; an unknown status
        // leaves arrow, percent and name as they were from the last bind.
        if ("cp_status_me_0".equals(petStatus)) {
            bindStatusMe0(bean, pcBean);
        } else if ("cp_status_me_1".equals(petStatus)) {
            bindStatusMe1(bean, pcBean);
        } else if ("cp_status_me_2".equals(petStatus)) {
            bindStatusMe2(bean, pcBean);
        } else if ("cp_status_me_3".equals(petStatus)) {
            bindStatusMe3(bean, pcBean);
        } else if ("cp_status_ta_1".equals(petStatus)) {
            bindStatusTa1(bean, pcBean);
        } else if ("cp_status_ta_2".equals(petStatus)) {
            bindStatusTa2(bean, pcBean);
        } else if ("cp_status_ta_3".equals(petStatus)) {
            bindStatusTa3(bean, pcBean);
        }
    }

    /**
     * Clears both love and percent text and greys the name. Unlike the status methods, it also
     * sets the photo, because bindBean returns before its own photo call on this path.
     */
    public void bindStatusMeAddPet(PersonMainHeadItemBean bean, PersonMainHeadPcBean pcBean) {
        photoView.setImageUrl(pcBean.avatar);
        arrowView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.personal_main_icon_arrow_up_cp_black));
        loveIconView.setSelected(false);
        loveValueView.setText("");
        percentValueView.setText("");
        nameView.setTextColor(colorGray);
        nameView.setText(bean.isCheck() ? pcBean.petName : "");
    }

    public void bindStatusMe0(PersonMainHeadItemBean bean, PersonMainHeadPcBean pcBean) {
        arrowView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.personal_main_icon_arrow_up_cp_black));
        percentValueView.setText("");
        nameView.setTextColor(colorGray);
        nameView.setText(bean.isCheck() ? pcBean.petName : "");
    }

    public void bindStatusMe1(PersonMainHeadItemBean bean, PersonMainHeadPcBean pcBean) {
        arrowView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.personal_main_icon_arrow_up_cp_black));
        percentValueView.setText("");
        nameView.setTextColor(colorGray);
        nameView.setText(bean.isCheck() ? pcBean.petName : "");
    }

    public void bindStatusMe2(PersonMainHeadItemBean bean, PersonMainHeadPcBean pcBean) {
        // Status me_2 and ta_2 are the only ones that use the non-black arrow drawable together
        // with a black name; every other status uses the black arrow with a grey name.
        arrowView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.personal_main_icon_arrow_up_cp));
        percentValueView.setText("");
        nameView.setTextColor(colorBlack);
        nameView.setText(bean.isCheck() ? pcBean.petName : "");
    }

    public void bindStatusMe3(PersonMainHeadItemBean bean, PersonMainHeadPcBean pcBean) {
        arrowView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.personal_main_icon_arrow_up_cp_black));
        percentValueView.setText("");
        nameView.setTextColor(colorGray);
        nameView.setText(bean.isCheck() ? pcBean.petName : "");
    }

    public void bindStatusTa1(PersonMainHeadItemBean bean, PersonMainHeadPcBean pcBean) {
        arrowView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.personal_main_icon_arrow_up_cp_black));
        // The only status that shows a percent value: a match degree of "85%" becomes "85%\n匹配度",
        // and the label and 12 go to setTextAssSize with the full string. Every other method
        // clears this text.
        percentValueView.setTextAssSize(String.format("%s\n匹配度", pcBean.matchDegree), "匹配度", 12);
        nameView.setTextColor(colorGray);
        nameView.setText(bean.isCheck() ? pcBean.petName : "");
    }

    public void bindStatusTa2(PersonMainHeadItemBean bean, PersonMainHeadPcBean pcBean) {
        arrowView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.personal_main_icon_arrow_up_cp));
        percentValueView.setText("");
        nameView.setTextColor(colorBlack);
        nameView.setText(bean.isCheck() ? pcBean.petName : "");
    }

    public void bindStatusTa3(PersonMainHeadItemBean bean, PersonMainHeadPcBean pcBean) {
        arrowView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.personal_main_icon_arrow_up_cp_black));
        percentValueView.setText("");
        nameView.setTextColor(colorGray);
        nameView.setText(bean.isCheck() ? pcBean.petName : "");
    }
}
