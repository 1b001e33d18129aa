/*
 * Callback to remove one content item by tag and type, or all content under a tag.
 */
package com.allavio.bone.publish.listener;

public interface ContentDeleteListener {
    void deleteOne(String tag, int contentType);

    void deleteAll(String tag);
}
