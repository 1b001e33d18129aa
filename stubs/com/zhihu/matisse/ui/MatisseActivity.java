// Stand-in for the app's Matisse fork (com.zhihu.matisse): not served; only the members this app calls.
package com.zhihu.matisse.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zhihu.matisse.internal.ui.widget.AlbumsSpinner;
import com.zhihu.matisse.listener.IParentActivity;

/**
 * The picker screen the app opens for a result: a bar with the album choice and a done button over
 * the grid (MatisseFragment). Done returns the selection in the extras the app reads.
 */
public class MatisseActivity extends FragmentActivity implements IParentActivity {
    private TextView mAlbumView;
    private Button mDoneButton;
    private View mBar;
    private MatisseFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        mBar = bar;
        mAlbumView = new TextView(this);
        bar.addView(mAlbumView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        mDoneButton = new Button(this);
        mDoneButton.setText("完成");
        mDoneButton.setEnabled(false);
        mDoneButton.setOnClickListener(v -> setResultData(RESULT_OK, mFragment.resultData(), true));
        bar.addView(mDoneButton);
        root.addView(bar);
        LinearLayout container = new LinearLayout(this);
        container.setId(View.generateViewId());
        root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        mFragment = MatisseFragment.newInstance();
        getSupportFragmentManager().beginTransaction().add(container.getId(), mFragment).commitNow();
    }

    @Override
    public void showAlbumsSpinnerDialog(AlbumsSpinner albumsSpinner) {
        albumsSpinner.setSelectedTextView(mAlbumView, null);
        albumsSpinner.setPopupAnchorView(mBar);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    /** This screen has no "original" switch. */
    @Override
    public void setOriginalEnable(boolean enable) {
    }

    /** This screen has no "original" switch. */
    @Override
    public void setOriginalStatus(boolean isOriginal) {
    }

    @Override
    public void updateUiStatusBySelected(int currentSelected, int maximumSelectable, boolean completeSelected) {
        mDoneButton.setEnabled(completeSelected);
        mDoneButton.setText(currentSelected > 0 ? "完成(" + currentSelected + "/" + maximumSelectable + ")" : "完成");
    }

    @Override
    public boolean isUseCommonStyle() {
        return true;
    }

    @Override
    public void setResultData(int resultCode, Intent data, boolean isFinish) {
        setResult(resultCode, data);
        if (isFinish) {
            finish();
        }
    }
}
