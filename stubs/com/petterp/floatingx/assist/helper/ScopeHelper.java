// Stand-in for FloatingX (com.petterp.floatingx): not served; only the members this app calls.
package com.petterp.floatingx.assist.helper;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.petterp.floatingx.assist.Direction;
import com.petterp.floatingx.listener.control.IFxControl;
import com.petterp.floatingx.view.FxMagnetView;

/**
 * A floating view within one page: built with the layout, start side and x offset, then shown over
 * an activity's content, a fragment's view or a given view group.
 */
public class ScopeHelper {
    private final int mLayoutId;
    private final float mX;

    private ScopeHelper(Builder builder) {
        mLayoutId = builder.mLayoutId;
        mX = builder.mX;
    }

    public static Builder builder() {
        return new Builder();
    }

    public IFxControl toControl(Activity activity) {
        return toControl((ViewGroup) activity.findViewById(android.R.id.content));
    }

    public IFxControl toControl(Fragment fragment) {
        return toControl((ViewGroup) fragment.requireView());
    }

    public IFxControl toControl(ViewGroup container) {
        FxMagnetView view = new FxMagnetView(container.getContext());
        LayoutInflater.from(container.getContext()).inflate(mLayoutId, view, true);
        view.setX(mX);
        return new IFxControl() {
            @Override
            public void show() {
                if (view.getParent() == null) {
                    container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }

            @Override
            public void cancel() {
                container.removeView(view);
            }

            @Override
            public boolean isShow() {
                return view.getParent() != null;
            }

            @Override
            public FxMagnetView getManagerView() {
                return view;
            }
        };
    }

    public static class Builder {
        private int mLayoutId;
        private float mX;

        public Builder setLayout(int layoutId) {
            mLayoutId = layoutId;
            return this;
        }

        /** The one direction offered, LEFT_OR_TOP: the view starts at the top left, moved right by the x offset. */
        public Builder setGravity(Direction gravity) {
            return this;
        }

        public Builder setX(float x) {
            mX = x;
            return this;
        }

        /** Logging; this stand-in logs nothing. */
        public Builder setEnableLog(boolean enableLog) {
            return this;
        }

        public ScopeHelper build() {
            return new ScopeHelper(this);
        }
    }
}
