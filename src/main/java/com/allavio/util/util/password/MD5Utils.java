/*
 * Declares a class with no fields or methods.
 */
package com.allavio.util.util.password;

public class MD5Utils {
}
