/*
 * Runs the invite-code entry screen: it loads a title, subtitle and horizontal reward list, then
 * lets the user type or paste a code. The presenter calls back into the InviteCodeView methods
 * below (handledInitData, handledUserMessage, hideUserMessage) to fill the views. Every text
 * change re-styles the field and sets the receive button's selected state. Once the code reaches 8
 * characters it asks for the inviter's avatar and nickname. A tap on the button submits only while
 * it is selected. The first time the window gains focus, a prefixed code on the clipboard is
 * copied into the field, which runs the same text-change path.
 */
package com.allavio.bone.follow.invite;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.bone.follow.R;
import com.allavio.bone.follow.invite.adapter.RewardListAdapter;
import com.allavio.bone.follow.invite.bean.InviteCodeRewardBean;
import com.allavio.bone.follow.invite.mvp.prsenter.InviteCodePresenter;
import com.allavio.bone.follow.invite.mvp.view.InviteCodeView;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;

import java.util.List;

public class InviteCodeActivity extends BaseMallActivity implements InviteCodeView {
    /**
     * Created with the activity and handed back from createPresenter, so initViews and the
     * listeners all call the same instance the base class attaches to this view.
     */
    private final InviteCodePresenter presenter = new InviteCodePresenter();
    private EpetImageView mInviteAvatar;
    private EpetTextView mInviteNickName;
    private EpetTextView titleView;
    private EpetTextView subTitleView;
    private RecyclerView recyclerView;

    private EpetEditText mInviteCode;
    private EpetTextView mReceiveBtn;
    /**
     * Stays true once the clipboard has been checked, so later focus gains never overwrite what
     * the user has typed.
     */
    private boolean clipboardCodeShown;

    @Override
    protected int getLayoutId() {
        return R.layout.follow_invite_code_activity;
    }

    @Override
    public IMvpPresenter<InviteCodeView> createPresenter() {
        return presenter;
    }

    @Override
    public boolean isEnableImmerseStatusBar() {
        return true;
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Pan mode moves the window so the focused code field stays above the keyboard, instead of
        // resizing the layout.
        getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        titleView = findViewById(R.id.follow_invite_code_top_title);
        subTitleView = findViewById(R.id.follow_invite_code_top_sub_title);
        recyclerView = findViewById(R.id.follow_invite_code_top_reward_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mInviteAvatar = findViewById(R.id.follow_invite_code_user_avatar);
        // Rows are centre-cropped and then rounded with a 25dp radius, converted to pixels for
        // this screen's density.
        mInviteAvatar.configTransformations(new CenterCrop(), new RadiusBorderTransformation(ScreenUtils.dip2px(this, 25)));
        mInviteNickName = findViewById(R.id.follow_invite_code_user_name);
        mInviteCode = findViewById(R.id.invite_code);
        mReceiveBtn = findViewById(R.id.receive_btn);
        initEvent();
        // The clipboard code is set in onWindowFocusChanged, after initEvent, so the text-changed
        // listener is already registered when it is set. A re-created screen keeps the code it
        // restores.
        clipboardCodeShown = savedInstanceState != null;
        // Runs last because the presenter's callback writes into the title, subtitle and list
        // views found above.
        presenter.httpInitData();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Clipboard reads need window focus on recent platform versions.
        if (hasFocus && !clipboardCodeShown) {
            // Set before reading the clipboard, so a focus change caused by filling the field
            // cannot start a second read.
            clipboardCodeShown = true;
            showCropClipboardCode();
        }
    }

    private void initEvent() {
        mInviteCode.setOnTextChangedListener((oldStr, newStr) -> {
            boolean isEmpty = TextUtils.isEmpty(newStr);
            // An empty field goes back to normal spacing and weight so its hint looks plain, while
            // a typed code gets spaced, bold characters.
            mInviteCode.setLetterSpacing(isEmpty ? 0f : 0.5f);
            mInviteCode.setTypeface(Typeface.defaultFromStyle(isEmpty ?  Typeface.NORMAL : Typeface.BOLD));
            // Uses the same 8-character rule as the check below, so the button is selectable
            // exactly when a lookup is sent; "AB12CD3" (7 characters) leaves it unselected and
            // clears the inviter row.
            changeReceiveBtnState(newStr);
            // Invite codes shorter than 8 characters are incomplete
            if(isEmpty || newStr.length() < 8) {
                hideUserMessage();
                return;
            }
            // Runs on every change at 8 or more characters, so typing a ninth character sends
            // another lookup.
            presenter.httpRequestUserMessage(newStr);
        });

        // Returning true consumes Enter key events, so the field's default handling of Enter never
        // runs.
        mInviteCode.setOnKeyListener((view, keyCode, event) -> keyCode == KeyEvent.KEYCODE_ENTER);

        mReceiveBtn.setOnClickListener(view -> {
            // The selected state, not enabled state, gates submission, so taps on a short code are
            // still delivered but ignored here.
            if(view.isSelected()) {
                presenter.httpSubmitInviteCode(mInviteCode.getText().toString());
            }
        });
    }

    @Override
    public void handledInitData(String title, String sub_title, List<InviteCodeRewardBean> rewardList) {
        titleView.setText(title);
        subTitleView.setText(sub_title);
        if(rewardList != null && !rewardList.isEmpty()) {
            recyclerView.setAdapter(new RewardListAdapter(rewardList));
        } else {
            recyclerView.setAdapter(null);
        }
    }

    @Override
    public void hideUserMessage() {
        mInviteAvatar.setVisibility(View.INVISIBLE);
        // Only the nickname text is cleared; its visibility is left as handledUserMessage last set
        // it.
        mInviteNickName.setText("");
    }

    @Override
    public void handledUserMessage(String avatar, String nickname) {
        if(!TextUtils.isEmpty(avatar)) {
            mInviteAvatar.setVisibility(View.VISIBLE);
            mInviteAvatar.setImageUrl(avatar);
        }
        if(!TextUtils.isEmpty(nickname)) {
            mInviteNickName.setVisibility(View.VISIBLE);
            mInviteNickName.setText(String.format("邀请人：%s", nickname));
        }
    }

    private void showCropClipboardCode() {
        String codeString = getCropClipboardContent();
        if(!TextUtils.isEmpty(codeString)) {
            mInviteCode.setText(codeString);
        }
    }


    /**
     * Public with a View parameter, so it can act as a click handler; it passes false to the
     * account service's setInviteCodePage before closing the screen.
     */
    public void jumpEvent(View view) {
        AccountServiceImpl.getInstance().setInviteCodePage(false);
        finish();
    }

    private void changeReceiveBtnState(String newStr) {
        mReceiveBtn.setSelected(!TextUtils.isEmpty(newStr) && newStr.length() >= 8);
    }

    /**
     * Scans the clip items in order and returns the first text that starts with "bone_", with the
     * prefix removed, or null when there is none. Items without text are skipped. replace strips
     * every occurrence of the prefix, so "bone_AB12CD34" becomes "AB12CD34".
     */
    private String getCropClipboardContent() {
        final String prefixStr = "bone_";
        ClipboardManager manager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clipData = manager.getPrimaryClip();
        if(clipData != null && clipData.getItemCount() > 0) {
            int count = clipData.getItemCount();
            for(int index = 0 ;index < count; index++) {
                CharSequence itemText = clipData.getItemAt(index).getText();
                if(itemText == null) {
                    continue;
                }
                String text = itemText.toString();
                if(!TextUtils.isEmpty(text) && text.startsWith(prefixStr)) {
                    return text.replace(prefixStr, "");
                }
            }
        }
        return null;
    }
}
