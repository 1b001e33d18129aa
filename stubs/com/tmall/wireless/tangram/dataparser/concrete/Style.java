// Stand-in for the app's Tangram fork (com.tmall.wireless.tangram, with vlayout and ultraviewpager): the served
// tangram 3.3.6 is support-library based and lacks members the app calls; only the members this app calls.
package com.tmall.wireless.tangram.dataparser.concrete;

import org.json.JSONObject;

/** A card's "style" object: its background and the number of columns of its cells. */
public class Style {
    public String bgImgUrl;
    public String bgColor;
    public int column;

    static Style parse(JSONObject data) {
        if (data == null) {
            return null;
        }
        Style style = new Style();
        style.bgImgUrl = data.optString("bgImgUrl", null);
        style.bgColor = data.optString("bgColor", null);
        style.column = data.optInt("column", 0);
        return style;
    }
}
