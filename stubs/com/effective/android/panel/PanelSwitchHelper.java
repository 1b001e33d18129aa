// Stand-in for PanelSwitchHelper (com.effective.android.panel): not served; only the members this app calls.
package com.effective.android.panel;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.effective.android.panel.interfaces.ContentScrollMeasurer;
import com.effective.android.panel.interfaces.listener.OnKeyboardStateListener;
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener;
import com.effective.android.panel.interfaces.listener.OnViewClickListener;
import com.effective.android.panel.view.panel.PanelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Switches between the soft keyboard and the panels under a root view: a click on a panel's trigger
 * view closes the keyboard and shows that panel (a second click goes back to the keyboard), a click
 * on the input field hides the panels and opens the keyboard, resetState closes both. Listeners hear
 * each switch; the keyboard state comes from the window insets.
 */
public class PanelSwitchHelper {
    private final View mRoot;
    private final List<PanelView> mPanels = new ArrayList<>();
    private final List<EditText> mEditTexts = new ArrayList<>();
    private final List<OnPanelChangeListener> mPanelChangeListeners;
    private final List<OnKeyboardStateListener> mKeyboardStateListeners;
    private final List<OnViewClickListener> mViewClickListeners;
    private PanelView mShownPanel;
    private boolean mKeyboardShown;

    private PanelSwitchHelper(Builder builder) {
        mRoot = builder.mRoot;
        mPanelChangeListeners = builder.mPanelChangeListeners;
        mKeyboardStateListeners = builder.mKeyboardStateListeners;
        mViewClickListeners = builder.mViewClickListeners;
        collect(mRoot);
        for (PanelView panel : mPanels) {
            View trigger = mRoot.findViewById(panel.getBindingTriggerViewId());
            if (trigger != null) {
                trigger.setOnClickListener(v -> {
                    clickBefore(v);
                    if (mShownPanel == panel) {
                        toKeyboardState();
                    } else {
                        showPanel(panel);
                    }
                });
            }
        }
        for (EditText editText : mEditTexts) {
            editText.setOnClickListener(v -> {
                clickBefore(v);
                toKeyboardState();
            });
            editText.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus && mShownPanel != null) {
                    toKeyboardState();
                }
            });
        }
        mRoot.setOnApplyWindowInsetsListener((v, insets) -> {
            boolean shown = insets.isVisible(WindowInsets.Type.ime());
            if (shown != mKeyboardShown) {
                mKeyboardShown = shown;
                int height = insets.getInsets(WindowInsets.Type.ime()).bottom;
                for (OnKeyboardStateListener listener : mKeyboardStateListeners) {
                    listener.onKeyboardChange(shown, height);
                }
            }
            return v.onApplyWindowInsets(insets);
        });
    }

    private void collect(View view) {
        if (view instanceof PanelView) {
            mPanels.add((PanelView) view);
        } else if (view instanceof EditText) {
            mEditTexts.add((EditText) view);
        }
        if (view instanceof ViewGroup && !(view instanceof PanelView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i));
            }
        }
    }

    private void clickBefore(View view) {
        for (OnViewClickListener listener : mViewClickListeners) {
            listener.onClickBefore(view);
        }
    }

    private InputMethodManager inputMethodManager() {
        return (InputMethodManager) mRoot.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private void showPanel(PanelView panel) {
        inputMethodManager().hideSoftInputFromWindow(mRoot.getWindowToken(), 0);
        hidePanels();
        panel.setVisibility(View.VISIBLE);
        mShownPanel = panel;
        for (OnPanelChangeListener listener : mPanelChangeListeners) {
            listener.onPanel(panel);
        }
    }

    private void hidePanels() {
        for (PanelView panel : mPanels) {
            panel.setVisibility(View.GONE);
        }
        mShownPanel = null;
    }

    /** Hides the panels and opens the keyboard for the first input field. */
    public void toKeyboardState() {
        hidePanels();
        if (!mEditTexts.isEmpty()) {
            EditText editText = mEditTexts.get(0);
            editText.requestFocus();
            inputMethodManager().showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
        for (OnPanelChangeListener listener : mPanelChangeListeners) {
            listener.onKeyboard();
        }
    }

    /** Closes the keyboard and the panels. */
    public void resetState() {
        inputMethodManager().hideSoftInputFromWindow(mRoot.getWindowToken(), 0);
        hidePanels();
        mKeyboardShown = false;
        for (OnPanelChangeListener listener : mPanelChangeListeners) {
            listener.onNone();
        }
    }

    /** True while neither a panel nor the keyboard shows. */
    public boolean isResetState() {
        return mShownPanel == null && !mKeyboardShown;
    }

    /** For the back key: closes an open panel or keyboard and says so; false when nothing was open. */
    public boolean hookSystemBackByPanelSwitcher() {
        if (isResetState()) {
            return false;
        }
        resetState();
        return true;
    }

    public static class Builder {
        private final View mRoot;
        private final List<OnPanelChangeListener> mPanelChangeListeners = new ArrayList<>();
        private final List<OnKeyboardStateListener> mKeyboardStateListeners = new ArrayList<>();
        private final List<OnViewClickListener> mViewClickListeners = new ArrayList<>();

        public Builder(Activity activity) {
            this(activity.getWindow(), activity.findViewById(android.R.id.content));
        }

        public Builder(Window window, View root) {
            mRoot = root;
        }

        public Builder addPanelChangeListener(OnPanelChangeListener listener) {
            mPanelChangeListeners.add(listener);
            return this;
        }

        public Builder addKeyboardStateListener(OnKeyboardStateListener listener) {
            mKeyboardStateListeners.add(listener);
            return this;
        }

        public Builder addViewClickListener(OnViewClickListener listener) {
            mViewClickListeners.add(listener);
            return this;
        }

        /** The panels take their room in the layout, pushing the content up; no view is moved beyond that. */
        public Builder addContentScrollMeasurer(ContentScrollMeasurer measurer) {
            return this;
        }

        /** Logging of the switches; this stand-in logs nothing. */
        public Builder logTrack(boolean logTrack) {
            return this;
        }

        public PanelSwitchHelper build() {
            return build(false);
        }

        public PanelSwitchHelper build(boolean showKeyboard) {
            PanelSwitchHelper helper = new PanelSwitchHelper(this);
            if (showKeyboard) {
                helper.toKeyboardState();
            }
            return helper;
        }
    }
}
