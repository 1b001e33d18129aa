/*
 * Shows one image, read from the launching `Intent`, in an image-browser fragment. A single tap on
 * the image leaves the screen. When the `self` extra is true, an update button appears, and it
 * starts photo selection through `SelectPhotoHelper`, asking for the presenter's permissions first
 * when they are missing. `selectedPhoto` swaps the displayed image for a local path, and
 * `updateSucceed` closes the screen. Activity results and permission results are forwarded to the
 * photo helper and to `EasyPermissions`.
 */
package com.allavio.mall.personal.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.imagebrowser.ImageBrowserHelper;
import com.allavio.mall.common.imagebrowser.android.ImageBrowserItemFragment;
import com.allavio.mall.common.imagebrowser.bean.ImageBrowserBean;
import com.allavio.mall.common.imagebrowser.interfase.OnImageClickListener;
import com.allavio.mall.common.widget.pet.SelectPhotoHelper;
import com.allavio.mall.personal.R;
import com.allavio.mall.personal.app.mvp.bean.setting.UserDataBean;
import com.allavio.mall.personal.app.mvp.contract.ISettingContract;
import com.allavio.mall.personal.app.mvp.presenter.setting.SettingPresenter;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.permiss.EasyPermissions;

import java.util.List;

public class ViewPhotoActivity extends BaseMallActivity implements ISettingContract.View
        , EasyPermissions.PermissionCallbacks, OnImageClickListener {

    /**
     * Tag under which the fragment is added. Any fragment already holding this tag is removed
     * first, so a rebuilt screen doesn't stack a second copy.
     */
    private final String mFragmentTag = "activity_map_fragment";
    /**
     * Request code passed with the permission request.
     */
    private final int mPermissionRequestCode = 2084;
    private final SettingPresenter mPresenter = new SettingPresenter();
    private ImageBrowserItemFragment browserItemFragment;
    private SelectPhotoHelper selectPhotoHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.personal_activity_view_photo_layout;
    }

    @Override
    public IMvpPresenter<ISettingContract.View> createPresenter() {
        return mPresenter;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        FragmentManager fragmentManager = getSupportFragmentManager();
        super.removeFragment(fragmentManager, mFragmentTag);

        // Position 0 is passed because the screen shows only the single image taken from the
        // intent.
        browserItemFragment = ImageBrowserItemFragment.newInstance(ImageBrowserHelper.getImageBean(getIntent()), 0);
        browserItemFragment.setOnImageClickListener(this);
        // `commitAllowingStateLoss` lets the add go through even after state has been saved. The
        // trade-off is that the add can be lost on restore.
        fragmentManager.beginTransaction().add(R.id.personal_view_photo_content_view, browserItemFragment, mFragmentTag).commitAllowingStateLoss();

        TextView updateBtn = findViewById(R.id.personal_view_photo_update);
        // A missing `self` extra defaults to false, which hides the update button.
        boolean self = getIntent().getBooleanExtra("self", false);
        if (self) {
            updateBtn.setVisibility(View.VISIBLE);
        } else {
            updateBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClickImageView(View v, int position) {
        // A single tap closes the viewer the same way the back button does.
        super.onBackPressed();
    }

    @Override
    public void onDoubleClickImageView(View v, int postion) {

    }

    public void updatePhoto(View view) {
        // A new helper is made on each call, and `onActivityResult` forwards only to this latest
        // one.
        selectPhotoHelper = new SelectPhotoHelper(getContext());
        selectPhotoHelper.setOnSelectPhotoListener(mPresenter.onSelectPhotoListener);
        // With permissions already granted, the picker opens at once. Otherwise the request result
        // comes back through `onPermissionsComplete`, which calls this method again.
        if (EasyPermissions.hasPermissions(getContext(), mPresenter.getPermission())) {
            selectPhotoHelper.onSelectPhoto(this);
            return;
        }
        EasyPermissions.requestPermissions(this, "为了能获得完整的功能体验，我们希望您能开启以下权限！", mPermissionRequestCode, mPresenter.getPermission());
    }

    @Override
    public void selectedPhoto(String path) {
        if (browserItemFragment != null) {
            // Wraps the chosen local path in a fresh bean and shows it in place of the current
            // image.
            ImageBrowserBean data = new ImageBrowserBean();
            data.setPath(path);
            data.setImageMode(2);
            browserItemFragment.showPhoto(data);
        }
    }

    @Override
    public void initUserData(UserDataBean data) {

    }
    @Override
    public void selectedFaceImage(String path) {
    }

    @Override
    public void updateSucceed(String msg) {
        // Closes the viewer once the presenter reports a successful update.
        super.finish();
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    public boolean isEnableImmerseStatusBar() {
        return true;
    }

    @Override
    public boolean isStatusBarDarkTheme() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (selectPhotoHelper != null) {
            // Results are forwarded only after `updatePhoto` has created the helper. Before that,
            // they go only to the base class.
            selectPhotoHelper.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // `EasyPermissions` reads the grant results and reports back through
        // `onPermissionsComplete`.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsComplete(int requestCode, boolean isAllGranted, @NonNull List<String> perms, @NonNull List<String> deniedList) {
        // If any permission is denied, the screen stays unchanged. When all are granted, selection
        // restarts, and the null view is fine because `updatePhoto` never reads its argument.
        if (isAllGranted) {
            updatePhoto(null);
        }
    }


}
