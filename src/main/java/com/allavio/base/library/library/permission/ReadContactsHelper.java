/*
 * Lets an activity pick a phone contact and hands its name and number to a listener. open checks
 * the contacts permission first. Without it, the permission is requested and nothing else happens,
 * so open must be called again once granted; with it, the system picker starts. The host activity
 * must forward its onActivityResult here, where the chosen URI is queried and the rows go to
 * OnContactQueryListener.
 */
package com.allavio.base.library.library.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class ReadContactsHelper {
    /**
     * The same code serves both the permission request and the picker result; onActivityResult
     * reacts only to results carrying it.
     */
    private int mRequestCode = 2084;
    private String[] queryProjection = new String[]{
            ContactsContract.Contacts.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER
    };
    private OnContactQueryListener onContactQueryListener;

    public void setRequestCode(int requestCode) {
        mRequestCode = requestCode;
    }

    /**
     * A replacement projection must still contain the display-name and number columns, since
     * parseContactsData reads both by name.
     */
    public void setQueryProjection(String[] queryProjection) {
        this.queryProjection = queryProjection;
    }

    public void setOnContactQueryListener(OnContactQueryListener onContactQueryListener) {
        this.onContactQueryListener = onContactQueryListener;
    }

    public void open(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_CONTACTS}, mRequestCode);
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        activity.startActivityForResult(intent, mRequestCode);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (mRequestCode == requestCode && resultCode == Activity.RESULT_OK) {
            // A missing intent or data URI becomes null, which parseContactsData treats as nothing
            // to do.
            Uri contactUri = data == null ? null : data.getData();
            parseContactsData(activity, contactUri);
        }
    }

    private void parseContactsData(Activity activity, Uri contractUri) {
        // With no listener set, the contacts are not queried at all.
        if (contractUri == null || onContactQueryListener == null) {
            return;
        }
        Cursor cursor = activity.getContentResolver().query(contractUri, queryProjection, null, null, null);
        if (cursor == null) {
            return;
        }
        List<ContactBean> list = new ArrayList<>();
        String name;
        String phone;
        while (cursor.moveToNext()) {
            name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            phone = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            list.add(new ContactBean(phone, name));
        }
        cursor.close();
        // An empty cursor yields a call with 0 and an empty list, while a null cursor yields no
        // call.
        onContactQueryListener.queryContact(list.size(), list);
    }


    public static class ContactBean {
        public String phone;
        public String name;

        public ContactBean(String phone, String name) {
            this.phone = phone;
            this.name = name;
        }
    }

    public interface OnContactQueryListener {
        void queryContact(int count, List<ContactBean> contactBeans);
    }
}
