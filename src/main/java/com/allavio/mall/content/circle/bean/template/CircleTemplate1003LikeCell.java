/*
 * Turns the card's "data_like" array into one line of text: a heart icon followed by the users'
 * nicknames, separated by commas, with each name clickable when it has a target. parseWith fills
 * userBeans and the divider flag from the JSON. bindView rebuilds the spannable from that list on
 * every bind, so parseWith must run first.
 */
package com.allavio.mall.content.circle.bean.template;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import androidx.annotation.NonNull;

import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.CircleUserBean;
import com.allavio.mall.content.circle.event.CircleReplyUserListener;
import com.allavio.mall.content.circle.view.CircleTemplateView1003Like;
import com.allavio.widget.html.core.HtmlImageSpan;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CircleTemplate1003LikeCell extends BaseCell<CircleTemplateView1003Like> {

    /**
     * Cleared at the start of each parse, so a reparsed cell never keeps users from earlier data.
     */
    private final List<CircleUserBean> userBeans = new ArrayList<>();

    private boolean line;

    @Override
    public void parseWith(@NonNull JSONObject data, @NonNull MVHelper resolver) {
        super.parseWith(data, resolver);
        setLine(data.optBoolean("line"));
        userBeans.clear();
        JSONArray jsonArray4Users = data.optJSONArray("data_like");
        // A missing array gives size 0 and leaves the list empty, so formatSpanBuilder returns
        // null and the view gets null text.
        int size = jsonArray4Users == null ? 0 : jsonArray4Users.length();
        if (size > 0) {
            for (int index = 0; index < size; index++) {
                userBeans.add(new CircleUserBean(jsonArray4Users.optJSONObject(index)));
            }
        }
    }

    @Override
    public void bindView(@NonNull CircleTemplateView1003Like view) {
        super.bindView(view);
        view.setShowDivider(line);
        view.setText(formatSpanBuilder(view.getContext(), userBeans));
    }

    public void setLine(boolean line) {
        this.line = line;
    }

    private SpannableStringBuilder formatSpanBuilder(Context context, List<CircleUserBean> users) {
        // A null or empty list yields null, which bindView passes straight to setText.
        if (users != null && !users.isEmpty()) {
            //给ImageSpan愉快的占个位置
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder("爱 ");
            int index = 0;
            // startIndex is 2, the length of "爱 ", so the name spans never cover the icon
            // placeholder or the space after it.
            int startIndex = stringBuilder.length();
            int endIndex = startIndex;
            for (CircleUserBean bean : users) {
                stringBuilder.append(bean.getNickname());
                // endIndex advances by getNameLength, not by the appended string's length. For
                // example, names "Ann" and "Bo" with lengths 3 and 2 give spans [2,5) and [6,8),
                // and the comma at index 5 is skipped.
                endIndex += bean.getNameLength();
                if (bean.getTarget() != null) {
                    stringBuilder.setSpan(new CircleReplyUserListener(bean.getTarget()), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Only names before the last one get a comma; endIndex steps over it so the next
                // span starts after it.
                if (index != users.size() - 1) {
                    stringBuilder.append(",");
                    endIndex++;
                }
                startIndex = endIndex;
                index++;
            }
            // The image span covers only index 0, the placeholder character, so the space stays as
            // a gap before the first name.
            stringBuilder.setSpan(new HtmlImageSpan(context, R.drawable.resource_3x_icon_love_blue_42_38), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return stringBuilder;
        }
        return null;
    }
}
