/*
 * Rich text input for a post that shows @-mentions as styled spans and can report them as JSON.
 * resolveText appends the names of the mentioned users through a chain of rich-text builders.
 * getAtJson later collects the AtUserForegroundColorSpan objects from the text and parses the
 * clickContent of each span into a JSON array. notifyAt opens the friend picker through an
 * operation looked up by key. Selection changes go to a single listener and to a list of added
 * listeners, and pasting strips @ signs first.
 */
package com.allavio.mall.content.publish.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.android.bean.AtUserBean;
import com.allavio.mall.common.listener.OnEditTextUtilJumpListener;
import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.mall.common.widget.rich.AtFriendRichText;
import com.allavio.mall.common.widget.rich.AtUserForegroundColorSpan;
import com.allavio.mall.common.widget.rich.ConcretRichText;
import com.allavio.mall.common.widget.rich.SmileRichText;
import com.allavio.mall.content.publish.listener.OnSelectionChangeListener;
import com.allavio.mall.content.publish.operation.click.IPublishItemClickOperation;
import com.allavio.mall.content.publish.operation.click.ItemClickOperationFactory;
import com.allavio.util.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CircleEditView extends EpetEditText implements OnEditTextUtilJumpListener {

    /**
     * Single listener set by setOnSelectionChangeListener; it is called before the listeners in
     * the list.
     */
    private OnSelectionChangeListener onSelectionChangeListener;

    /**
     * Created lazily on the first add, so it stays null until then and every use checks for that.
     */
    private List<OnSelectionChangeListener> onSelectionChangeListeners;

    public CircleEditView(Context context) {
        super(context);
    }

    public CircleEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bindData(String hint, String content) {
        // An empty or null hint falls back to the built-in prompt; empty content leaves the
        // current text unchanged.
        setHint(TextUtils.isEmpty(hint) ? "想和朋友们分享点什么" : hint);
        if (!TextUtils.isEmpty(content)){
            setText(content);
        }
    }

    public void resolveText(ArrayList<AtUserBean> list){
        StringBuffer nickNames = new StringBuffer();
        for(AtUserBean user: list){
            // A trailing space is written back into each bean itself, so both the stored names and
            // the appended text end with it; users "a" and "b" produce the text "a b ".
            user.setUserName(user.getUserName() + " ");
            nickNames.append(user.getUserName());
        }
        setRichAtText(nickNames.toString(), list);
    }

    /**
     * 根据指定数据，将指定的富文本样式进行绑定
     * @param text 需要绑定的@标签文本
     * @param list 与上方文本对应的@对象的数据
     */
    private void setRichAtText(String text, ArrayList<AtUserBean> list){
        ConcretRichText concretRichText = new ConcretRichText();
        SmileRichText smileRichText = new SmileRichText(concretRichText,35 * 10);
        AtFriendRichText atFriendRichText = new AtFriendRichText(smileRichText, list);
        // The text runs through the at-friend, smile and plain builders in that nesting and is
        // appended after the existing text rather than replacing it. LinkMovementMethod makes the
        // spans clickable, and the transparent highlight hides the tap color.
        append(atFriendRichText.analysis(getContext(), text));
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public void notifyAt() {
        IPublishItemClickOperation clickOperation = ItemClickOperationFactory.getOperation("article_at_friend_select");
        // When no operation is registered for the key, the @ request is dropped without any
        // feedback.
        if (clickOperation == null) {
            return;
        }
        clickOperation.apply(AppManager.newInstance().currentActivity(), this);
    }

    public String getAtJson() {
        // Returns null both for empty text and for text without mention spans, never an empty
        // array.
        if (TextUtils.isEmpty(getCircleText())) {
            return null;
        }
        SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder) getText();
        AtUserForegroundColorSpan[] myURLSpans = spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), AtUserForegroundColorSpan.class);
        if (myURLSpans.length == 0) {
            return null;
        }
        JSONArray jsonArray = new JSONArray();
        for (AtUserForegroundColorSpan atUserForegroundColorSpan : myURLSpans) {
            jsonArray.add(JSON.parse(atUserForegroundColorSpan.clickContent));
        }
        return jsonArray.toString();
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste) {
            String clipboardContent = StringUtils.getCopyText(getContext());
            if (TextUtils.isEmpty(clipboardContent)) {
                return super.onTextContextMenuItem(id);
            }
            // Before the paste runs, every @ is removed from the clipboard text and written back
            // to the clipboard, so the pasted text carries no @ signs and the clipboard keeps the
            // stripped text afterwards.
            String content = clipboardContent.replace("@", "");
            StringUtils.copyText(getContext(), content);
        }
        return super.onTextContextMenuItem(id);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (null != onSelectionChangeListener) {
            onSelectionChangeListener.onSelectionChange(selStart, selEnd);
        }
        if (null != onSelectionChangeListeners){
            // Listeners are called in the order they were added.
            for (int i = 0 ; i < onSelectionChangeListeners.size() ; i ++){
                onSelectionChangeListeners.get(i).onSelectionChange(selStart, selEnd);
            }
        }
    }

    public void addOnSelectionChangeListener(OnSelectionChangeListener onSelectionChangeListener){
        if (onSelectionChangeListeners == null){
            onSelectionChangeListeners = new ArrayList<>();
        }
        onSelectionChangeListeners.add(onSelectionChangeListener);
    }

    public void removeOnSelectionChangedListener(OnSelectionChangeListener onSelectionChangeListener) {
        if (null != onSelectionChangeListeners){
            onSelectionChangeListeners.remove(onSelectionChangeListener);
        }
    }

    public void clearOnSelectionChangedListener(){
        if (null != onSelectionChangeListeners){
            onSelectionChangeListeners.clear();
        }
    }

    public void setOnSelectionChangeListener(OnSelectionChangeListener onSelectionChangeListener) {
        this.onSelectionChangeListener = onSelectionChangeListener;
    }

    public String getCircleText(){
        return getText().toString();
    }

    public boolean isEmpty(){
        return TextUtils.isEmpty(getText().toString());
    }
}
