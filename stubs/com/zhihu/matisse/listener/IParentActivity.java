// Stand-in for the app's Matisse fork (com.zhihu.matisse): not served; only the members this app calls.
package com.zhihu.matisse.listener;

import android.content.Intent;

import com.zhihu.matisse.internal.ui.widget.AlbumsSpinner;

/** The activity that holds a MatisseFragment: it shows the album choice, the selection state and the result. */
public interface IParentActivity {
    void showAlbumsSpinnerDialog(AlbumsSpinner albumsSpinner);

    void finishActivity();

    void setOriginalEnable(boolean enable);

    void setOriginalStatus(boolean isOriginal);

    void updateUiStatusBySelected(int currentSelected, int maximumSelectable, boolean completeSelected);

    boolean isUseCommonStyle();

    void setResultData(int resultCode, Intent data, boolean isFinish);
}
