/*
 * Shows a row with an optional icon, a constellation text, a separator dot and a distance text,
 * filled from any IUserInformation by bindData. The whole row is hidden when all three values are
 * empty, and the dot appears only between two non-empty texts.
 */
package com.allavio.mall.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.allavio.mall.common.R;
import com.allavio.mall.common.android.bean.ImageBean;

/**
 * TODO 用户附加信息
 */

public class UserAdditionalInformationView extends LinearLayout {

    private EpetImageView oneIcon;
    private EpetTextView oneText;
    private EpetTextView onePoint;
    private EpetTextView twoText;

    public UserAdditionalInformationView(Context context) {
        super(context);
        init(context);
    }

    public UserAdditionalInformationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UserAdditionalInformationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The layout is inflated into this row after orientation and gravity are set, so its
        // children lay out horizontally and centered vertically.
        LayoutInflater.from(context).inflate(R.layout.common_view_user_additional_information_layout,this,true);
        oneIcon =  findViewById(R.id.user_describe_one_icon);
        oneText = findViewById(R.id.user_describe_one_text);
        onePoint = findViewById(R.id.user_describe_one_point);
        twoText = findViewById(R.id.user_describe_two_text);
    }

    public<T extends IUserInformation> void bindData(T data){
        // A null icon and one that reports itself empty are treated alike, both here and in the
        // branch below.
        boolean iconIsNull = (null == data.sexIcon() || data.sexIcon().isEmpty());
        // Example: no icon, an empty constellation and a distance of "2km" keep the row visible
        // and show only the distance text.
        if(iconIsNull
                && TextUtils.isEmpty(data.constellation())
                && TextUtils.isEmpty(data.distance())){
            super.setVisibility(GONE);
            return;
        }
        super.setVisibility(VISIBLE);
        if(iconIsNull){
            // The image is cleared as well as hidden, so no icon from an earlier bind stays in the
            // view.
            oneIcon.setImageDrawable(null);
            oneIcon.setVisibility(GONE);
        }else{
            oneIcon.setVisibility(VISIBLE);
            oneIcon.setImageBean(data.sexIcon());
        }

        oneText.setText(data.constellation());
        twoText.setText(data.distance());
        // One empty text hides the dot; for example, a constellation of "Leo" with an empty
        // distance shows "Leo" alone.
        if(TextUtils.isEmpty(data.constellation()) || TextUtils.isEmpty(data.distance())){
            onePoint.setVisibility(View.GONE);
        }else{
            onePoint.setVisibility(View.VISIBLE);
        }

    }



    public interface IUserInformation{
        //icon
        ImageBean sexIcon();

        //星座
        String constellation();
        //距离
        String distance();
    }
}
