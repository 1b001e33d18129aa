/*
 * Empty class with no fields or methods.
 */
package com.allavio.sheguo.bone;

public class DataBindingInfo {
}
