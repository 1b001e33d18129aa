/*
 * Post-composer text box that holds plain text mixed with styled @-mention spans, and turns those
 * spans back into a JSON array when the post is read out. When notifyAt is triggered, a friend
 * picker opens; the typed @ is removed and the chosen users are appended as mentions built by a
 * chain of rich-text wrappers. Pasted text has its @ characters stripped first, so mentions enter
 * only through the picker. Selection changes go first to one single listener and then to a list of
 * listeners.
 */
package com.allavio.bone.publish.ui.widget.main;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.allavio.bone.publish.listener.OnSelectionChangeListener;
import com.allavio.bone.publish.ui.widget.dialog.ChooseFriendDialog;
import com.allavio.bone.publish.utils.AtUserHelper;
import com.allavio.mall.common.android.bean.AtUserBean;
import com.allavio.mall.common.listener.OnEditTextUtilJumpListener;
import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.mall.common.widget.rich.AtFriendRichText;
import com.allavio.mall.common.widget.rich.AtUserForegroundColorSpan;
import com.allavio.mall.common.widget.rich.ConcretRichText;
import com.allavio.mall.common.widget.rich.SmileRichText;
import com.allavio.util.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PublishEditView extends EpetEditText implements OnEditTextUtilJumpListener {
    public PublishEditView(Context context) {
        super(context);
        init();
    }

    public PublishEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PublishEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called from each constructor; passes this view to AtUserHelper.addSelectionChangeListener.
     */
    public void init() {
        AtUserHelper.addSelectionChangeListener(this);
    }

    /**
     * A null or empty hint falls back to the built-in default hint. A non-empty description
     * replaces the text and puts the caret at its end, e.g. a 12-character description leaves the
     * caret at 12. An empty description leaves the existing text untouched.
     */
    public void bindData(@Nullable String hint, @Nullable String description) {
        setHint(TextUtils.isEmpty(hint) ? "想和朋友们分享点什么" : hint);
        if (!TextUtils.isEmpty(description)) {
            setText(description);
            setSelection(description.length());
        }
    }

    /**
     * Joins the chosen user names into one string, each followed by a space, and hands it with the
     * list to setRichAtText; e.g. users "A" and "B" give "A B ". The padded name is written back
     * into each bean, so the list passed on, and any caller still holding it, carries the trailing
     * space.
     */
    public void resolveText(ArrayList<AtUserBean> atUserList) {
        StringBuilder stringBuilder = new StringBuilder();
        for (AtUserBean atUserBean : atUserList) {
            atUserBean.setUserName(atUserBean.getUserName() + " ");
            stringBuilder.append(atUserBean.getUserName());
        }
        setRichAtText(stringBuilder.toString(), atUserList);
    }


    /**
     * Nests ConcretRichText inside SmileRichText inside AtFriendRichText, with the user list, and
     * appends what analysis returns at the end of the text rather than at the caret.
     * LinkMovementMethod lets clickable spans in the text react to taps, and the transparent
     * highlight colour keeps a tapped span from being tinted.
     */
    private void setRichAtText(String atUserName, ArrayList<AtUserBean> userList) {
        ConcretRichText concretRichText = new ConcretRichText();
        SmileRichText smileRichText = new SmileRichText(concretRichText, 350);
        AtFriendRichText atFriendRichText = new AtFriendRichText(smileRichText, userList);
        append(atFriendRichText.analysis(getContext(), atUserName));
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }


    @Override
    public void notifyAt() {
        ChooseFriendDialog chooseFriendDialog = new ChooseFriendDialog(getContext());
        chooseFriendDialog.setOnUserSelectListener(atUserBeanList -> {
            // indexOf searches forward from one before the caret, so it finds the first @ at or
            // after that point, normally the one just typed. With the caret at 0 the start index
            // of -1 is treated as 0. That single @ character is deleted before resolveText appends
            // the mentions.
            int index = getCircleText().indexOf("@", getSelectionEnd() - 1);
            if (index != -1) {
                Objects.requireNonNull(getText()).delete(index, index + "@".length());
            }
            resolveText(atUserBeanList);
        });
        chooseFriendDialog.show();
    }

    /**
     * Returns null when the text is empty or holds no AtUserForegroundColorSpan. Otherwise each
     * span's clickContent is parsed as JSON and collected into one array, in the order getSpans
     * reports the spans, and that array is returned as a string.
     */
    public String getAtJson() {
        if (TextUtils.isEmpty(getCircleText()))
            return null;
        SpannableStringBuilder spans = (SpannableStringBuilder) getText();
        int length = spans.length();
        AtUserForegroundColorSpan[] textSpans = spans.getSpans(0, length, AtUserForegroundColorSpan.class);
        if (textSpans.length == 0) {
            return null;
        }
        JSONArray dataArray = new JSONArray();
        for (AtUserForegroundColorSpan textSpan : textSpans) {
            Object atPeopleJSon = JSON.parse(textSpan.clickContent);
            dataArray.add(atPeopleJSon);
        }
        return dataArray.toString();
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // For paste, the clipboard text is rewritten with every @ removed before the normal paste
        // runs, so a paste never inserts @ characters. The clipboard keeps the stripped version
        // afterwards. An empty clipboard, and every other menu action, goes straight to the
        // default handling.
        if (id == android.R.id.paste) {
            String copyText = StringUtils.getCopyText(getContext());
            if (!TextUtils.isEmpty(copyText)) {
                copyText = copyText.replace("@", "");
                StringUtils.copyText(getContext(), copyText);
                return super.onTextContextMenuItem(id);
            }
        }
        return super.onTextContextMenuItem(id);
    }

    /**
     * Single listener set by setOnSelectionChangeListener. The list below holds any number of
     * extra listeners and is created only on the first add.
     */
    private OnSelectionChangeListener onSelectionChangeListener;
    private List<OnSelectionChangeListener> onSelectionChangeListeners;

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (onSelectionChangeListener != null) {
            onSelectionChangeListener.onSelectionChange(selStart, selEnd);
        }
        if (onSelectionChangeListeners != null) {
            for (int i = 0; i < onSelectionChangeListeners.size(); i++) {
                onSelectionChangeListeners.get(i).onSelectionChange(selStart, selEnd);
            }
        }
    }

    public void addOnSelectionChangeListener(OnSelectionChangeListener listener) {
        if (onSelectionChangeListeners == null) {
            onSelectionChangeListeners = new ArrayList<>();
        }
        onSelectionChangeListeners.add(listener);
    }

    /**
     * Removing from or clearing a list that was never created does nothing, and the single
     * listener is never touched here.
     */
    public void removeOnSelectionChangedListener(OnSelectionChangeListener listener) {
        if (onSelectionChangeListeners != null) {
            onSelectionChangeListeners.remove(listener);
        }
    }

    public void clearOnSelectionChangedListener() {
        if (onSelectionChangeListeners != null) {
            onSelectionChangeListeners.clear();
        }
    }

    public void setOnSelectionChangeListener(OnSelectionChangeListener onSelectionChangeListener) {
        this.onSelectionChangeListener = onSelectionChangeListener;
    }

    @NonNull
    public String getCircleText() {
        return getText().toString();
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(getText().toString());
    }
}
