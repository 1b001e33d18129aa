/*
 * Renders the second style of pet archive card, which shows the owner's avatar and nickname
 * instead of the pet's photo and name. Construction inflates the layout and looks up the children
 * once. It crops the avatar to a circle and gives the four picture slots rounded corners with
 * white borders. bindBean fills text, icons and the QR bitmap from an ArchiveItemBean.
 * bindCircleImage then sets which of the slots, a placeholder background, the group around the
 * fourth slot and the count label are visible, based on how many picture urls are present.
 */
package com.allavio.bone.follow.archives.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.bone.follow.R;
import com.allavio.bone.follow.archives.bean.ArchiveItemBean;
import com.allavio.mall.common.util.EpetBitmapUtils;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.CircleTransformation;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;

import java.util.List;

public class ArchiveStyle2View extends LinearLayout {
    private EpetTextView dayView, archiveCodeView, nickView, petTypeView, ageView, addressView;
    private EpetImageView photoView, sexIconView, qrCodeView, defaultView;
    private TextView photoNumView;
    /**
     * Container around the fourth picture slot; shown only when at least four urls are bound.
     */
    private View photo4GroupView;
    private final int[] circle_photo_ids = new int[]{
            R.id.follow_archives_item_2_circle_photo_1,
            R.id.follow_archives_item_2_circle_photo_2,
            R.id.follow_archives_item_2_circle_photo_3,
            R.id.follow_archives_item_2_circle_photo_4
    };
    private final int circleImageSize = 4;
    private final EpetImageView[] circleImages = new EpetImageView[circleImageSize];

    public ArchiveStyle2View(Context context) {
        super(context);
        initView(context);
    }

    public ArchiveStyle2View(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ArchiveStyle2View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        super.setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.follow_archive_invite_item_2_view, this, true);
        dayView = findViewById(R.id.follow_archives_item_2_day);
        archiveCodeView = findViewById(R.id.follow_archives_item_2_archive_code);
        photoView = findViewById(R.id.follow_archives_item_2_photo);
        // CenterCrop runs before CircleTransformation, so the avatar fills the view's bounds first
        // and is then masked round.
        photoView.configTransformations(new CenterCrop(), new CircleTransformation());
        nickView = findViewById(R.id.follow_archives_item_2_nick);
        sexIconView = findViewById(R.id.follow_archives_item_2_sex_icon);
        petTypeView = findViewById(R.id.follow_archives_item_2_type);
        ageView = findViewById(R.id.follow_archives_item_2_age_);
        addressView = findViewById(R.id.follow_archives_item_2_address);
        qrCodeView = findViewById(R.id.follow_archives_item_2_qr_code);
        photo4GroupView = findViewById(R.id.follow_archives_item_2_circle_photo_4_group);
        // Placeholder shown in place of the picture slots when the url list is null or empty.
        defaultView = findViewById(R.id.follow_archives_item_2_photo_default_bg);
        photoNumView = findViewById(R.id.follow_archives_item_2_circle_photo_num);

        final float circleRadius = ScreenUtils.dip2px(context, 3);
        final int border = ScreenUtils.dip2px(context, 2);
        for (int i = 0; i < circle_photo_ids.length; i++) {
            circleImages[i] = findViewById(circle_photo_ids[i]);
            circleImages[i].configTransformations(new CenterCrop(), new RadiusBorderTransformation(circleRadius, border, Color.WHITE));
        }
    }

    /**
     * Does nothing for a null bean. The day line is a prefix plus the count, so 30 gives "入驻30天".
     * Unlike the first style, no call to setTextAssSize follows.
     */
    public void bindBean(ArchiveItemBean itemBean) {
        if (itemBean != null) {
            dayView.setText(String.format("入驻%s天", itemBean.getPet().getDays()));
            archiveCodeView.setText(itemBean.getPet().getCard_number());
            photoView.setImageUrl(itemBean.getAvatar());
            nickView.setText(itemBean.getNickname());
            sexIconView.setImageBean(itemBean.getPet().getPt_sex_icon());
            petTypeView.setText(itemBean.getPet().getPtype_name());
            ageView.setText(itemBean.getPet().getPt_age());
            addressView.setText(itemBean.getPet().getActive_area_name());
            qrCodeView.setImageBitmap(EpetBitmapUtils.toBitmap(itemBean.getQrcode()));
            bindCircleImage(itemBean.getLast_circle_pic(), itemBean.getCircle_pic_num());
        }
    }

    /**
     * Null or empty urls show the placeholder and hide every slot, the fourth-slot group and the
     * count label. Otherwise slots fill in order, and the two thresholds differ: the group needs
     * size >= 4, while the "+imageNum" label needs size > 4. With exactly 4 urls the group shows
     * but the label stays hidden. With 7 urls both show, and only the first four urls are loaded.
     */
    public void bindCircleImage(List<String> urls, String imageNum) {
        if (urls == null || urls.isEmpty()) {
            defaultView.setVisibility(VISIBLE);
            photoNumView.setVisibility(INVISIBLE);
            photo4GroupView.setVisibility(INVISIBLE);
            for (EpetImageView circleImage : circleImages) {
                circleImage.setVisibility(INVISIBLE);
            }
        } else {
            // The label text is set before its visibility is chosen, so it is current whenever it
            // appears.
            photoNumView.setText(String.format("+%s", imageNum));
            defaultView.setVisibility(INVISIBLE);
            final int size = urls.size();
            for (int i = 0; i < circleImages.length; i++) {
                if (i < size) {
                    circleImages[i].setVisibility(VISIBLE);
                    circleImages[i].setImageUrl(urls.get(i));
                } else {
                    circleImages[i].setVisibility(INVISIBLE);
                }
            }
            if (size > circleImageSize) {
                photoNumView.setVisibility(VISIBLE);
            } else {
                photoNumView.setVisibility(INVISIBLE);
            }
            if (size >= circleImageSize) {
                photo4GroupView.setVisibility(VISIBLE);
            } else {
                photo4GroupView.setVisibility(INVISIBLE);
            }
        }
    }
}
