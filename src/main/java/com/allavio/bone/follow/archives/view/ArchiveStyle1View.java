/*
 * Renders one pet archive card in a vertical layout inflated from its own layout resource. Every
 * constructor ends in initView, which looks up each child once and sets up the four small picture
 * slots. bindBean then fills the text, photo, sex icon and QR bitmap from an ArchiveItemBean. It
 * passes the picture list to bindCircleImage, which decides which slots and the extra-count label
 * are visible. Because the lookups happen only at construction, a reused card can be bound again
 * and again.
 */
package com.allavio.bone.follow.archives.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.bone.follow.R;
import com.allavio.bone.follow.archives.bean.ArchiveItemBean;
import com.allavio.mall.common.util.EpetBitmapUtils;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;

import java.util.List;

public class ArchiveStyle1View extends LinearLayout {
    private EpetTextView dayView, archiveCodeView, nickView, petTypeView, ageView, addressView;
    private EpetImageView photoView, sexIconView, qrCodeView;
    private TextView photoNumView;
    /**
     * Ids of the four picture slots in display order. Its length must match circleImageSize,
     * because initView writes circleImages[i] for each id.
     */
    private final int[] circle_photo_ids = new int[]{
            R.id.follow_archives_item_1_circle_photo_1,
            R.id.follow_archives_item_1_circle_photo_2,
            R.id.follow_archives_item_1_circle_photo_3,
            R.id.follow_archives_item_1_circle_photo_4
    };
    private final int circleImageSize = 4;
    private final EpetImageView[] circleImages = new EpetImageView[circleImageSize];

    public ArchiveStyle1View(Context context) {
        super(context);
        initView(context);
    }

    public ArchiveStyle1View(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ArchiveStyle1View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The inflated layout is attached to this view, so its children are found with
        // findViewById on this.
        super.setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.follow_archive_invite_item_1_view, this, true);
        dayView = findViewById(R.id.follow_archives_item_1_day);
        archiveCodeView = findViewById(R.id.follow_archives_item_1_archive_code);
        photoView = findViewById(R.id.follow_archives_item_1_photo);
        photoNumView = findViewById(R.id.follow_archives_item_1_circle_photo_num);
        nickView = findViewById(R.id.follow_archives_item_1_nick);
        sexIconView = findViewById(R.id.follow_archives_item_1_sex_icon);
        petTypeView = findViewById(R.id.follow_archives_item_1_type);
        ageView = findViewById(R.id.follow_archives_item_1_age_);
        addressView = findViewById(R.id.follow_archives_item_1_address);
        qrCodeView = findViewById(R.id.follow_archives_item_qr_code);
        // Each slot gets a 3dp corner radius and a 2dp white border. Both are converted to pixels
        // once and shared by all four transformations.
        final float circleRadius = ScreenUtils.dip2px(context, 3);
        final int border = ScreenUtils.dip2px(context, 2);
        for (int i = 0; i < circle_photo_ids.length; i++) {
            circleImages[i] = findViewById(circle_photo_ids[i]);
            circleImages[i].configTransformations(new CenterCrop(), new RadiusBorderTransformation(circleRadius, border, Color.WHITE));
        }
    }

    /**
     * A null bean leaves every child showing what was bound before. The day text is the count
     * followed by the unit character, so 12 becomes "12天". That same string, the unit character
     * and 12 are then passed to setTextAssSize.
     */
    public void bindBean(ArchiveItemBean itemBean) {
        if (itemBean != null) {
            dayView.setText(String.format("%s天", itemBean.getPet().getDays()));
            dayView.setTextAssSize(String.format("%s天", itemBean.getPet().getDays()), "天", 12);
            archiveCodeView.setText(itemBean.getPet().getCard_number());
            photoView.setImageUrl(itemBean.getPet().getPt_pic());
            nickView.setText(itemBean.getPet().getPt_name());
            sexIconView.setImageBean(itemBean.getPet().getPt_sex_icon());
            petTypeView.setText(itemBean.getPet().getPtype_name());
            ageView.setText(itemBean.getPet().getPt_age());
            addressView.setText(itemBean.getPet().getActive_area_name());
            qrCodeView.setImageBitmap(EpetBitmapUtils.toBitmap(itemBean.getQrcode()));
            bindCircleImage(itemBean.getLast_circle_pic(), itemBean.getCircle_pic_num());
        }
    }

    /**
     * Fills up to four slots from urls in order and hides the rest; urls beyond the fourth are
     * never loaded. The "+imageNum" label uses the caller's count string, not urls.size(), and
     * shows only when more than four urls arrive. With 6 urls all four slots and the label show;
     * with 3 urls the fourth slot and the label are hidden. INVISIBLE, not GONE, keeps each slot's
     * space in the layout.
     */
    public void bindCircleImage(List<String> urls, String imageNum) {
        if (urls == null || urls.isEmpty()) {
            photoNumView.setVisibility(INVISIBLE);
            for (EpetImageView circleImage : circleImages) {
                circleImage.setVisibility(INVISIBLE);
            }
        } else {
            final int size = urls.size();
            for (int i = 0; i < circleImages.length; i++) {
                if (i < size) {
                    circleImages[i].setVisibility(VISIBLE);
                    circleImages[i].setImageUrl(urls.get(i));
                } else {
                    circleImages[i].setVisibility(INVISIBLE);
                }
            }
            photoNumView.setText(String.format("+%s", imageNum));
            if (size > circleImageSize) {
                photoNumView.setVisibility(VISIBLE);
            } else {
                photoNumView.setVisibility(INVISIBLE);
            }
        }
    }
}
