// Stand-in for JPush (cn.jpush.android.api): not served; only the members this app calls.
// No push server is reached: the device's registration id is made once and kept in the app's preferences,
// and so is the alias the app binds to this install.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {
    /** The id the push service knows this install by. */
    public static String getRegistrationID(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE);
        String id = preferences.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("registration_id", id).apply();
        }
        return id;
    }

    /** Binds the alias (the signed-in account) to this install; sequence tells the calls apart. */
    public static void setAlias(Context context, int sequence, String alias) {
        context.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE).edit().putString("alias", alias).apply();
    }
}
