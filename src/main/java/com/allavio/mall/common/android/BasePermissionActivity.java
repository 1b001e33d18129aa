package com.allavio.mall.common.android;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.permiss.EasyPermissions;
import com.allavio.permiss.setting.AppSettingsDialog;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.List;

/**
 * Base of BaseMallActivity: attaches the page's presenters to it for its life, gives requests its
 * Rx lifecycle, and asks for runtime permissions, reporting every answer to onPermissionsComplete.
 */
public abstract class BasePermissionActivity extends RxAppCompatActivity implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {
    private IMvpPresenter[] mPresenters;

    /**
     * The presenters this page works with; null or empty for none.
     */
    protected abstract IMvpPresenter[] getPresenterArray();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Attached before anything else runs, so restored fragments and initViews find the view.
        mPresenters = getPresenterArray();
        if (mPresenters != null) {
            for (IMvpPresenter presenter : mPresenters) {
                if (presenter != null) {
                    presenter.attachView(this);
                }
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenters != null) {
            for (IMvpPresenter presenter : mPresenters) {
                if (presenter != null) {
                    presenter.detachView();
                }
            }
            mPresenters = null;
        }
    }

    /**
     * Requests bound to this provider end when the page does.
     */
    public LifecycleProvider<ActivityEvent> getRxLifecycle() {
        return this;
    }

    public boolean hasPermissions(Context context, String... permissions) {
        return EasyPermissions.hasPermissions(context, permissions);
    }

    /**
     * Asks for the permissions; the answer comes to onPermissionsComplete with this request code.
     */
    public void applyPermission(String rationale, int requestCode, String... permissions) {
        EasyPermissions.requestPermissions(this, rationale, requestCode, permissions);
    }

    /**
     * True when any of the permissions was denied with "don't ask again".
     */
    public boolean somePermissionPermanentlyDenied(List<String> permissions) {
        for (String permission : permissions) {
            if (EasyPermissions.permissionPermanentlyDenied(this, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the dialog that leads to the app's settings page, where denied permissions are granted.
     */
    public void jumpSettingPermission() {
        new AppSettingsDialog.Builder(this).build().show(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsComplete(int requestCode, boolean isAllGranted, List<String> grantedList, List<String> deniedList) {
    }

    @Override
    public void onRationaleAccepted(int requestCode) {
    }

    @Override
    public void onRationaleDenied(int requestCode) {
    }
}
