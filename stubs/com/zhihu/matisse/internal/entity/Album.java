// Stand-in for the app's Matisse fork (com.zhihu.matisse): not served; only the members this app calls.
package com.zhihu.matisse.internal.entity;

/** A folder of media (a MediaStore bucket), or all media when its id is ALL. */
public class Album {
    public static final String ALL = "-1";

    public final String id;
    public final String displayName;
    public int count;

    public Album(String id, String displayName) {
        this.id = id;
        this.displayName = displayName;
    }
}
