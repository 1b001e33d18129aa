/*
 * Shows a "看过我" counter with a count of new visits, plus a round avatar that cycles through the
 * visitor image URLs from the bound data. bindData loads the list and shows the first image right
 * away. After that, globalSecondChanged advances to the next image on every fifth call. reset and
 * a null bind both clear the list and restore the placeholder icon.
 */
package com.allavio.mall.personal.personal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.personal.R;
import com.allavio.mall.personal.personal.bean.PersonMainVisitFansBean;
import com.allavio.widget.image.transformation.CircleTransformation;
import com.allavio.widget.image.transition.DrawableAlphaFactory;

import java.util.ArrayList;
import java.util.List;

public class PersonalVisitMeView extends FrameLayout {
    private ImageView defaultView;
    private EpetImageView avatarView;
    private EpetTextView textView, numberView;
    /**
     * Holds a copy of the visitor URLs. It is refilled by bindData, so it never shares the
     * caller's list.
     */
    private List<String> images;
    /**
     * Index of the next image to show. showNextImage wraps it back to 0 once it passes the end of
     * the list.
     */
    private int currentPosition;
    /**
     * Counts calls to globalSecondChanged. It is cleared by reset but not by bindData.
     */
    private int runSecond = 0;

    public PersonalVisitMeView(Context context) {
        super(context);
        init(context);
    }

    public PersonalVisitMeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PersonalVisitMeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.personal_view_visit_me_layout, this, true);
        images = new ArrayList<>();
        currentPosition = 0;
        defaultView = findViewById(R.id.personal_main_head_810_look_me_default);
        avatarView = findViewById(R.id.personal_main_head_810_look_me_avatar);
        // Images are cropped to the center and then clipped to a circle.
        avatarView.configTransformations(new CenterCrop(), new CircleTransformation());
        textView = findViewById(R.id.personal_main_head_810_look_me_num);
        numberView = findViewById(R.id.personal_main_head_810_look_me_add_num);
        avatarView.configTransition(DrawableTransitionOptions.with(new DrawableAlphaFactory(800, true)));
    }

    public void reset() {
        avatarView.setImageBean(null);
        defaultView.setVisibility(View.VISIBLE);
        textView.setText("看过我");
        numberView.setText("");
        runSecond = 0;
        currentPosition = 0;
        images.clear();
    }

    public void bindData(PersonMainVisitFansBean data) {
        if (null == data) {
            reset();
            return;
        }
        images.clear();
        // A null visit list is treated as empty, which later makes showNextImage fall back to the
        // placeholder.
        images.addAll(null == data.getVisitNews() ? new ArrayList<>() : data.getVisitNews());
        currentPosition = 0;
        textView.setText(String.format("看过我 %s", data.getLookMeNum()));
        if (data.newsNumberEmpty()) {
            numberView.setText("");
        } else {
            numberView.setText(String.format("+%s", data.getNewNum()));
        }
        showNextImage();
    }

    public void globalSecondChanged() {
        runSecond++;
        // Only every fifth call switches the image. For example, calls 5, 10 and 15 advance, and
        // calls 1 to 4 do nothing.
        if (0 == runSecond % 5) {
            showNextImage();
        }
    }

    public void showNextImage() {
        if (images.isEmpty()) {
            avatarView.setImageBean(null);
            defaultView.setVisibility(View.VISIBLE);
            return;
        }
        defaultView.setVisibility(View.INVISIBLE);
        // A single image is shown without moving currentPosition forward.
        if (images.size() == 1) {
            avatarView.setImageUrl(images.get(0));
            return;
        }
        // Wraparound example with three URLs: the calls show indexes 0, 1 and 2. The next call
        // finds position 3, resets it to 0 and shows index 0 again.
        if (currentPosition >= images.size()) {
            currentPosition = 0;
        }
        avatarView.setImageUrl(images.get(currentPosition));
        currentPosition++;
    }

}
