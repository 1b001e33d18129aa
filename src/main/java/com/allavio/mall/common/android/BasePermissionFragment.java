/*
 * Base fragment that binds its presenters to itself from onAttach until onDestroy, serves as its
 * own Rx lifecycle provider, and wraps runtime permission requests. A request goes out through the
 * fragment's own requestPermissions and comes back in onRequestPermissionsResult. There it is
 * handed to EasyPermissions with this fragment as the callback target. When every permission is
 * already held, the system dialog is skipped.
 */
package com.allavio.mall.common.android;

import android.content.Context;

import androidx.annotation.NonNull;

import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.permiss.EasyPermissions;
import com.allavio.permiss.setting.AppSettingsDialog;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxFragment;

import java.util.List;

/**
 * Base of BaseMallFragment: attaches the fragment's presenters to it from onAttach to onDestroy,
 * gives requests its Rx lifecycle, and asks for runtime permissions, reporting every answer to
 * onPermissionsComplete.
 */
public abstract class BasePermissionFragment extends RxFragment implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {
    private IMvpPresenter[] mPresenters;

    /**
     * The presenters this fragment works with; null or empty for none.
     */
    protected abstract IMvpPresenter[] getPresenterArray();

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(@NonNull Context context) {
        // Fetched and attached before super.onAttach runs. A null array means no presenters, and
        // null entries are skipped.
        mPresenters = getPresenterArray();
        if (mPresenters != null) {
            for (IMvpPresenter presenter : mPresenters) {
                if (presenter != null) {
                    presenter.attachView(this);
                }
            }
        }
        super.onAttach(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenters != null) {
            for (IMvpPresenter presenter : mPresenters) {
                if (presenter != null) {
                    presenter.detachView();
                }
            }
            // Cleared after detaching, so a later onDestroy finds nothing left to detach and the
            // fragment no longer holds the presenters.
            mPresenters = null;
        }
    }

    /**
     * Requests bound to this provider end with the fragment.
     */
    public LifecycleProvider<FragmentEvent> getRxLifecycle() {
        return this;
    }

    public boolean hasPermissions(Context context, String... permissions) {
        return EasyPermissions.hasPermissions(context, permissions);
    }

    /**
     * Asks through this fragment, so the answer comes to its onPermissionsComplete.
     */
    public void applyPermission(String rationale, int requestCode, String... permissions) {
        if (hasPermissions(requireContext(), permissions)) {
            // When everything is already held, no dialog is shown. A result array of zeros is
            // passed instead, and zero is PackageManager.PERMISSION_GRANTED, so each permission
            // reads as granted.
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, new int[permissions.length], this);
        } else {
            // Asked through the fragment rather than its activity, so the result arrives at this
            // fragment's onRequestPermissionsResult with the same request code.
            requestPermissions(permissions, requestCode);
        }
    }

    public boolean somePermissionPermanentlyDenied(List<String> permissions) {
        for (String permission : permissions) {
            // A permission counts as permanently denied when it is not held and the system would
            // not show a rationale for it. The first match returns true, and an empty list gives
            // false.
            if (!hasPermissions(requireContext(), permission) && !shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    public void jumpSettingPermission() {
        new AppSettingsDialog.Builder(requireContext()).build().show(this);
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
