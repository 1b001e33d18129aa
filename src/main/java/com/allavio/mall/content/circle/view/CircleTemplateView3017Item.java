/*
 * Renders one contributor row with an avatar, nickname, extra user details, a sentence stating the
 * smell value contributed, and a time text. The avatar transformations are set once in initView,
 * so every image later bound through bindBean gets the same crop and rounding. bindBean copies
 * each bean field into its view and passes the whole bean to the user details view.
 */
package com.allavio.mall.content.circle.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.UserAdditionalInformationView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.template.CT3017.CircleTemplate3017ItemBean;
import com.allavio.third.util.ScreenUtils;
import com.allavio.widget.image.transformation.RoundTransformation;

public class CircleTemplateView3017Item extends FrameLayout {
    private EpetImageView avatarView;
    private EpetTextView nameView;
    private UserAdditionalInformationView userInformation;
    private EpetTextView descView;
    private EpetTextView timeView;
    /**
     * An opaque ARGB color, parsed once per instance and passed along with the smell value when
     * the description is set.
     */
    private final int valueColor = Color.parseColor("#FFFFA800");

    public CircleTemplateView3017Item(Context context) {
        super(context);
        initView(context);
    }

    public CircleTemplateView3017Item(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleTemplateView3017Item(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.content_circle_template_3017_item_layout, this, true);

        avatarView = findViewById(R.id.content_circle_3017_item_avatar);
        CenterCrop centerCrop = new CenterCrop();
        // The 5 dp corner radius is converted to pixels for the current screen density before
        // being handed to the rounding transformation. The crop is listed ahead of it.
        RoundTransformation roundTransformation = new RoundTransformation(ScreenUtils.dip2px(context, 5.0F));
        avatarView.configTransformations(centerCrop, roundTransformation);
        nameView = findViewById(R.id.content_circle_3017_item_name);
        userInformation = findViewById(R.id.content_circle_3017_item_user_additional_info);
        descView = findViewById(R.id.content_circle_3017_item_desc);
        timeView = findViewById(R.id.content_circle_3017_item_time);
    }

    /**
     * The bean must be non-null because its getters are called directly. A smell value of 30
     * produces the sentence 贡献了30 气味, and that sentence, the value 30 and valueColor are passed
     * together to setTextAssColor.
     */
    public void bindBean(CircleTemplate3017ItemBean bean) {
        avatarView.setImageBean(bean.getAvatar());
        nameView.setText(bean.getNickname());
        descView.setTextAssColor(String.format("贡献了%s 气味", bean.getSmellValue()), bean.getSmellValue(), valueColor);
        timeView.setText(bean.getTime());
        userInformation.bindData(bean);
    }
}
