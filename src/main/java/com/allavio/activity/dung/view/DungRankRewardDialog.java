/*
 * Popup that shows two texts, open and reward, taken from a HungRankDetailBean.Description.
 * onCreateContentView inflates the layout and keeps both text views, and setBean then colours and
 * fills them, so setBean relies on those views already existing. The constructor sizes the popup
 * to its content, lets the back key close it, clears the background and centres it horizontally
 * relative to an anchor.
 */
package com.allavio.activity.dung.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.allavio.activity.R;
import com.allavio.activity.dung.bean.rank.HungRankDetailBean;
import com.allavio.mall.common.widget.EpetTextView;
import com.popup.basepopup.BasePopupWindow;

public class DungRankRewardDialog  extends BasePopupWindow {
    private EpetTextView textView1;
    private EpetTextView textView2;

    public DungRankRewardDialog(Context context) {
        super(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackPressEnable(true);
        setBackgroundColor(Color.TRANSPARENT);
        setPopupGravity(GravityMode.RELATIVE_TO_ANCHOR, Gravity.CENTER_HORIZONTAL);
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.activity_hung_rank_reward_dialog_layout);
        textView1 = view.findViewById(R.id.activity_hung_rank_dialog_text_1);
        textView2 = view.findViewById(R.id.activity_hung_rank_dialog_text_2);
        return view;
    }

    public void setBean(HungRankDetailBean.Description bean, String type){
        // Types "2" and "3" give the two texts opposite colour pairs. Any other type, null
        // included, leaves the colours as they were.
        if("2".equals(type)){
            textView1.setTextColor(Color.parseColor("#FFFB8F46"));
            textView2.setTextColor(Color.parseColor("#FF999999"));
        }else if("3".equals(type)){
            textView1.setTextColor(Color.parseColor("#FF999999"));
            textView2.setTextColor(Color.parseColor("#FFFB8F46"));
        }
        if(null != bean){
            textView1.setText(String.format("%s\n%s", bean.getOpen_time(), bean.getOpen_text()));
            textView2.setText(String.format("%s\n%s", bean.getReward_time(), bean.getReward_text()));
        }
    }
}
