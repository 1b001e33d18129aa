/*
 * Carries the text, theme, request code and launch flags for a prompt that sends the user to the
 * app's settings. It starts AppSettingsDialogHolderActivity for a result, with itself attached as
 * a Parcelable extra. Builder collects the values, taking its string defaults from resources and
 * request code 16061, and build() turns them into this immutable object. Because the object
 * crosses the Intent as a Parcel, writeToParcel and the Parcel constructor must keep the same
 * field order.
 */
package com.allavio.permiss.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.allavio.permiss.R;

public class AppSettingsDialog implements Parcelable {
    /**
     * Recreates instances from the Intent extra on the receiving side; newArray only allocates an
     * empty array of the requested size.
     */
    public static final Creator<AppSettingsDialog> CREATOR = new Creator<AppSettingsDialog>() {
        public AppSettingsDialog createFromParcel(Parcel source) {
            return new AppSettingsDialog(source);
        }

        public AppSettingsDialog[] newArray(int size) {
            return new AppSettingsDialog[size];
        }
    };
    /**
     * Key under which createSettingDialogIntent stores the object; that method repeats the same
     * literal, so both must change together.
     */
    public static final String EXTRA_APP_SETTINGS_DIALOG = "extra_app_settings";
    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;
    private final int mThemeResId;
    private final String mRationale;
    private final String mTitle;
    private final String mPositiveButtonText;
    private final String mNegativeButtonText;
    private final int mRequestCode;
    private final int mIntentFlags;

    /**
     * Reads fields in exactly the order writeToParcel writes them: an int, four strings, then two
     * ints. Reordering either side shifts every later value.
     */
    private AppSettingsDialog(Parcel in) {
        this.mThemeResId = in.readInt();
        this.mRationale = in.readString();
        this.mTitle = in.readString();
        this.mPositiveButtonText = in.readString();
        this.mNegativeButtonText = in.readString();
        this.mRequestCode = in.readInt();
        this.mIntentFlags = in.readInt();
    }

    private AppSettingsDialog(int themeResId, String rationale, String title, String positiveButtonText, String negativeButtonText, int requestCode, int intentFlag) {
        this.mThemeResId = themeResId;
        this.mRationale = rationale;
        this.mTitle = title;
        this.mPositiveButtonText = positiveButtonText;
        this.mNegativeButtonText = negativeButtonText;
        this.mRequestCode = requestCode;
        this.mIntentFlags = intentFlag;
    }

    public void show(Activity activity) {
        Intent intent = this.createSettingDialogIntent(activity, this);
        activity.startActivityForResult(intent, this.mRequestCode);
    }

    /**
     * If the fragment has neither a context nor an activity, nothing is launched and no error is
     * raised. Otherwise the result is delivered under mRequestCode.
     */
    public void show(Fragment fragment) {
        Context context = fragment.getContext() == null ? fragment.getActivity() : fragment.getContext();
        if (context != null) {
            Intent intent = this.createSettingDialogIntent(context, this);
            fragment.startActivityForResult(intent, this.mRequestCode);
        }
    }

    /**
     * Both callers pass this as dialog.
     */
    private Intent createSettingDialogIntent(Context context, AppSettingsDialog dialog) {
        Intent intent = new Intent(context, AppSettingsDialogHolderActivity.class);
        intent.putExtra("extra_app_settings", dialog);
        return intent;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mThemeResId);
        dest.writeString(this.mRationale);
        dest.writeString(this.mTitle);
        dest.writeString(this.mPositiveButtonText);
        dest.writeString(this.mNegativeButtonText);
        dest.writeInt(this.mRequestCode);
        dest.writeInt(this.mIntentFlags);
    }

    public int getThemeResId() {
        return this.mThemeResId;
    }

    public String getRationale() {
        return this.mRationale;
    }

    public String getTitle() {
        return this.mTitle;
    }

    public String getPositiveButtonText() {
        return this.mPositiveButtonText;
    }

    public String getNegativeButtonText() {
        return this.mNegativeButtonText;
    }

    public int getRequestCode() {
        return this.mRequestCode;
    }

    public int getIntentFlags() {
        return this.mIntentFlags;
    }

    /**
     * No file descriptors are written, so the bitmask is zero.
     */
    public int describeContents() {
        return 0;
    }

    public static class Builder {
        private int mThemeResId;
        private String mRationale;
        private String mTitle;
        private String mPositiveButtonText;
        private String mNegativeButtonText;
        private int mRequestCode;
        private boolean mOpenInNewTask;

        /**
         * The theme stays -1 unless setThemeResId is called. The -1 request code is replaced at
         * once by applyDefault, so a built dialog uses 16061 unless setRequestCode overrides it.
         */
        public Builder(Context context) {
            this.mThemeResId = -1;
            this.mRequestCode = -1;
            this.mOpenInNewTask = false;
            this.applyDefault(context);
        }

        /**
         * Public, and it overwrites: calling it after the setters resets the rationale, title,
         * both button texts and the request code. It leaves the theme and the new-task choice
         * untouched.
         */
        public void applyDefault(Context context) {
            this.setRationale(context.getString(R.string.permission_rationale_ask_again));
            this.setTitle(context.getString(R.string.permission_title_settings_dialog));
            this.setPositiveButton(context.getString(R.string.permission_ok));
            this.setNegativeButton(context.getString(R.string.permission_cancel));
            this.setRequestCode(DEFAULT_SETTINGS_REQ_CODE);
        }

        public Builder setThemeResId(int themeResId) {
            this.mThemeResId = themeResId;
            return this;
        }

        public Builder setTitle(String title) {
            this.mTitle = title;
            return this;
        }

        public Builder setRationale(String rationale) {
            this.mRationale = rationale;
            return this;
        }

        public Builder setPositiveButton(String text) {
            this.mPositiveButtonText = text;
            return this;
        }

        public Builder setNegativeButton(String text) {
            this.mNegativeButtonText = text;
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            this.mRequestCode = requestCode;
            return this;
        }

        public Builder setOpenInNewTask(boolean openInNewTask) {
            this.mOpenInNewTask = openInNewTask;
            return this;
        }

        /**
         * Converts the new-task boolean into Intent flags: true gives FLAG_ACTIVITY_NEW_TASK and
         * false gives 0.
         */
        public AppSettingsDialog build() {
            int intentFlag = this.mOpenInNewTask ? Intent.FLAG_ACTIVITY_NEW_TASK : 0;
            return new AppSettingsDialog(this.mThemeResId, this.mRationale, this.mTitle, this.mPositiveButtonText, this.mNegativeButtonText, this.mRequestCode, intentFlag);
        }
    }
}
