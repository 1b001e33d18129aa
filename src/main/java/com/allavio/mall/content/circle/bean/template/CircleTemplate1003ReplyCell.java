/*
 * Renders one reply in a post's comment list as a single styled line: the sender's nickname, a
 * level tag, an optional "回复" with the recipient's nickname, then " : " and the reply text.
 * parseWith copies the JSON fields into this cell, and bindView picks one of two span builders
 * depending on whether a recipient is present. Tapping the reply text either follows targetBean or
 * posts a "click_post_comment" bus event. A long press posts "click_delete_comment" only when
 * can_del is set. Both events carry ids read in parseWith, so parseWith must run before any bind.
 */
package com.allavio.mall.content.circle.bean.template;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.content.circle.bean.CircleUserBean;
import com.allavio.mall.content.circle.event.CircleReplyUserListener;
import com.allavio.mall.content.circle.view.CircleTemplateView1003Reply;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.eventbus.BusSupport;
import com.tmall.wireless.tangram.eventbus.Event;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

public class CircleTemplate1003ReplyCell extends BaseCell<CircleTemplateView1003Reply> {

    private CircleUserBean from;
    private CircleUserBean to;
    private String aid;
    private String cid;
    private boolean can_del;
    private EpetTargetBean targetBean;
    private String text;

    /**
     * Colour of the "v" plus level tag that follows the sender's nickname in both layouts.
     */
    private final int lvColor = Color.parseColor("#FFBD87");

    /**
     * Read from the card's top-level "id" and "groupId" and passed as arguments of both bus
     * events.
     */
    private String templateId,groupId;

    @Override
    public void parseWith(@NonNull JSONObject data, @NonNull MVHelper resolver) {
        super.parseWith(data, resolver);
        templateId = data.optString("id");
        groupId = data.optString("groupId");

        setText(data.optString("text"));
        setAid(data.optString("aid"));
        setCid(data.optString("cid"));
        setTargetBean(new EpetTargetBean(data.optJSONObject("target")));
        // can_del is true only when the JSON integer is exactly 1; a missing key reads as 0.
        setCan_del(data.optInt("can_del") == 1);
        setFrom(new CircleUserBean(data.optJSONObject("from")));
        // to is set only when the key exists and is not JSON null; otherwise bindView treats the
        // reply as having no recipient.
        if (data.has("to") && !data.isNull("to")) {
            setTo(new CircleUserBean(data.optJSONObject("to")));
        }
    }

    @Override
    public void bindView(@NonNull CircleTemplateView1003Reply view) {
        super.bindView(view);
        view.setIconView(from.getIcon());
        // A recipient that is null or reports itself empty is laid out like a reply with no
        // recipient.
        if (to == null || to.isEmpty()) {
            view.setText(createSpanBuilderWithNoTo(from, text));
        } else {
            view.setText(createSpanBuilderWithTo(from, to, text));
        }
        if (can_del){
            view.setOnLongClickTextListener(view1 -> {
                sendDeleteReplyBusEvent();
                return false;
            });
        }else {
            // The view may be bound again for another cell, so the listener is cleared here rather
            // than left from an earlier reply that could be deleted.
            view.setOnLongClickTextListener(null);
        }
    }

    /**
     * Posts groupId, templateId and aid under "click_post_comment". It returns without posting
     * when the cell has no serviceManager or no sender.
     */
    private void sendClickReplyBusEvent() {
        if (serviceManager == null || from == null) {
            return;
        }
        BusSupport busSupport = serviceManager.getService(BusSupport.class);
        Event mEvent = new Event();
        mEvent.type = "click_post_comment";

        mEvent.appendArg("groupId", groupId);
        mEvent.appendArg("templateId", templateId);
        mEvent.appendArg("aid", aid);
        busSupport.post(mEvent);
    }

    /**
     * Uses the same guards as the click event, but also sends cid along with the ids so the
     * receiver can identify the reply.
     */
    private void sendDeleteReplyBusEvent() {
        if (serviceManager == null || from == null) {
            return;
        }
        BusSupport busSupport = serviceManager.getService(BusSupport.class);
        Event mEvent = new Event();
        mEvent.type = "click_delete_comment";

        mEvent.appendArg("templateId", templateId);
        mEvent.appendArg("groupId", groupId);
        mEvent.appendArg("aid", aid);
        mEvent.appendArg("cid", cid);
        busSupport.post(mEvent);


    }

    /**
     * 当你点击这个回复后，需要发送一个事件出去
     */
    private ClickableSpan replyClickableSpan = new ClickableSpan() {
        // Navigation takes precedence: a non-empty targetBean is followed and no bus event is
        // posted.
        @Override
        public void onClick(@NonNull View widget) {
            if (targetBean != null && !targetBean.isEmpty()) {
                targetBean.go(widget.getContext());
            } else {
                sendClickReplyBusEvent();
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Because super is not called, the span neither underlines the text nor applies the
            // link colour, so the reply text keeps its normal look.
            ds.setUnderlineText(false);
        }
    };

    public void setFrom(CircleUserBean from) {
        this.from = from;
    }

    public void setTo(CircleUserBean to) {
        this.to = to;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setCan_del(boolean can_del) {
        this.can_del = can_del;
    }

    public void setTargetBean(EpetTargetBean targetBean) {
        this.targetBean = targetBean;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Colour applied to both the sender's and the recipient's nickname spans.
     */
    private final int greenColor=Color.parseColor("#586b95");
    /**
     * Builds the text as the nickname, then "v" plus the level, then " : " and the reply text.
     * Span offsets come from getNameLength and getLvLength rather than from the appended strings.
     */
    private SpannableStringBuilder createSpanBuilderWithNoTo(CircleUserBean fromUser, String text) {
        SpannableStringBuilder stringBuffer = new SpannableStringBuilder(fromUser.getNickname());
        stringBuffer.append(String.format("v%s", fromUser.getLv()));
        stringBuffer.append(String.format(" : %s", text));
        int start = 0;
        int end = fromUser.getNameLength();
        // The +1 accounts for the "v" prefix. With getNameLength 3 and getLvLength 1, the name
        // spans [0,3) and the tag spans [3,5).
        int lvEnd = end + fromUser.getLvLength() + 1;
        //点击事件
        stringBuffer.setSpan(new CircleReplyUserListener(fromUser.getTarget()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //字体颜色
        stringBuffer.setSpan(new ForegroundColorSpan(greenColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //字体颜色
        stringBuffer.setSpan(new ForegroundColorSpan(lvColor), end, lvEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //bu加粗
        stringBuffer.setSpan(new StyleSpan(Typeface.ITALIC), end, lvEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The clickable range starts at lvEnd and stops one character short of the end. Continuing
        // the example, appending " : hi" gives length 10 and a span of [5,9).
        stringBuffer.setSpan(replyClickableSpan, lvEnd, stringBuffer.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return stringBuffer;
    }

    /**
     * Same layout as the no-recipient case, except "回复" and the recipient's nickname are inserted
     * between the level tag and " : " plus the text.
     */
    private SpannableStringBuilder createSpanBuilderWithTo(CircleUserBean fromUser,
                                                           CircleUserBean toUser, String text) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(fromUser.getNickname());
        stringBuilder.append(String.format("v%s", fromUser.getLv()));
        int start = 0;
        int end = start + fromUser.getNameLength();
        //点击事件
        stringBuilder.setSpan(new CircleReplyUserListener(fromUser.getTarget()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new ForegroundColorSpan(greenColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // start and end now frame the "v" plus level tag, using the same +1 for the "v" as in the
        // other builder.
        start = end;
        end = start + fromUser.getLvLength() + 1;

        stringBuilder.setSpan(new ForegroundColorSpan(lvColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        stringBuilder.setSpan(new StyleSpan(Typeface.ITALIC), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        stringBuilder.append("回复");
        // Skips the two characters of "回复". With the tag ending at 5, "回复" occupies [5,7), and a
        // recipient with getNameLength 2 spans [7,9).
        start = end + 2;
        stringBuilder.append(toUser.getNickname());
        end = start + toUser.getNameLength();
        stringBuilder.setSpan(new CircleReplyUserListener(toUser.getTarget()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new ForegroundColorSpan(greenColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.append(String.format(" : %s", text));
        // The clickable reply range begins right after the recipient's nickname and covers " : "
        // and all but the final character.
        stringBuilder.setSpan(replyClickableSpan, end, stringBuilder.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return stringBuilder;
    }
}
