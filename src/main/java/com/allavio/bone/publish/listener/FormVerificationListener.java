/*
 * Callback asking the form to re-run verification for a view identified by tag.
 */
package com.allavio.bone.publish.listener;

public interface FormVerificationListener {
    void triggerVerification(String viewTag);
}
