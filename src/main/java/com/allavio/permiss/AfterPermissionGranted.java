/*
 * Marks a method with an int, and keeps the mark at runtime so reflection can read it.
 */
package com.allavio.permiss;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {
    /**
     * This has no default, so every use must supply an int.
     */
    int value();
}
