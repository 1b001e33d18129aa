package com.allavio.permiss.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

/**
 * Shows an AppSettingsDialog (passed as the intent extra AppSettingsDialog.EXTRA_APP_SETTINGS_DIALOG)
 * over the calling page. The positive button opens this app's system settings page and, when
 * the user comes back, passes that result on to the caller; the negative button returns
 * RESULT_CANCELED.
 */
public class AppSettingsDialogHolderActivity extends Activity {

    private static final int APP_SETTINGS_REQUEST_CODE = 7534;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppSettingsDialog settingsDialog = getIntent().getParcelableExtra(AppSettingsDialog.EXTRA_APP_SETTINGS_DIALOG);
        AlertDialog.Builder builder = settingsDialog.getThemeResId() > 0
                ? new AlertDialog.Builder(this, settingsDialog.getThemeResId()) : new AlertDialog.Builder(this);
        builder.setTitle(settingsDialog.getTitle())
                .setMessage(settingsDialog.getRationale())
                .setCancelable(false)
                .setPositiveButton(settingsDialog.getPositiveButtonText(), (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", getPackageName(), null));
                    intent.addFlags(settingsDialog.getIntentFlags());
                    startActivityForResult(intent, APP_SETTINGS_REQUEST_CODE);
                })
                .setNegativeButton(settingsDialog.getNegativeButtonText(), (dialog, which) -> {
                    setResult(RESULT_CANCELED);
                    finish();
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setResult(resultCode, data);
        finish();
    }
}
