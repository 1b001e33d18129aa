// Stand-in for the app's Tangram fork (com.tmall.wireless.tangram, with vlayout and ultraviewpager): the served
// tangram 3.3.6 is support-library based and lacks members the app calls; only the members this app calls.
package com.tmall.wireless.tangram.structure;

import android.view.View;

import androidx.annotation.NonNull;

import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.TangramEngine;
import com.tmall.wireless.tangram.core.service.ServiceManager;
import com.tmall.wireless.tangram.dataparser.concrete.Card;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One item of a card: made from its JSON object (parseWith), then bound to a view of the type
 * registered for its "type" each time that view shows it. Subclasses read their fields in parseWith
 * and fill the view in bindView.
 */
public class BaseCell<V extends View> {
    public String id;
    public String stringType;
    public String parentId;
    public Card parent;
    public int pos;
    /** Index of this cell within its card. */
    public int position = -1;
    public JSONObject extras = new JSONObject();
    public ServiceManager serviceManager;

    public void parseWith(@NonNull JSONObject data, @NonNull MVHelper resolver) {
    }

    public void bindView(@NonNull V view) {
    }

    public void postBindView(@NonNull V view) {
    }

    public void unbindView(@NonNull V view) {
    }

    public void postUnBindView(@NonNull V view) {
    }

    public boolean hasParam(String key) {
        return extras.has(key);
    }

    public String optStringParam(String key) {
        return extras.optString(key);
    }

    public int optIntParam(String key) {
        return extras.optInt(key);
    }

    public JSONObject optJsonObjectParam(String key) {
        return extras.optJSONObject(key);
    }

    public JSONArray optJsonArrayParam(String key) {
        return extras.optJSONArray(key);
    }

    /** Binds this cell again to the view that shows it. */
    public void notifyDataChange() {
        if (serviceManager instanceof TangramEngine) {
            TangramEngine engine = (TangramEngine) serviceManager;
            engine.refresh(engine.getPositionByItem(this));
        }
    }
}
