/*
 * Declares an empty public class with no fields or methods.
 */
package com.allavio.sheguo.bone;

public class DataBindingTriggerClass {
}
