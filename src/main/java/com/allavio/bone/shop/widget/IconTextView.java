/*
 * Text view that prefixes its text with an inline icon drawn as an image span.
 */
package com.allavio.bone.shop.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.allavio.bone.shop.R;
import com.allavio.widget.html.core.HtmlImageSpan;

public class IconTextView extends AppCompatTextView {

    /**
     * Default icon. setIcon only changes which resource the next setIconText uses and does not
     * redraw the current text.
     */
    private int icon = R.drawable.resource_3x_location_yellow_42_48;
    private String mContent;

    public IconTextView(Context context) {
        super(context);
    }

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIcon(int res){
        this.icon = res;
    }

    public void setIconText(int res,String text){
        setIcon(res);
        setIconText(text);
    }

    public void setIconText(String text){
        // Null or empty text clears the view, but getContent keeps returning the previous text.
        if(TextUtils.isEmpty(text)){
            super.setText("");
            return;
        }
        this.mContent = text;
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // These placeholder characters exist only to carry the image span. start is their length,
        // 10, so the span covers indices 0 to 10: "Park" becomes "local_icon Park", with the icon
        // drawn over the first ten characters and a space before the text.
        ssb.append("local_icon");
        int start = ssb.length();
        ssb.append(" ");
        ssb.append(text);
        HtmlImageSpan imgSpan = new HtmlImageSpan(getContext(),icon);
        ssb.setSpan(imgSpan,0,start,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        super.setText(ssb);
    }

    public String getContent(){
        return mContent;
    }
}
