/*
 * Data-binding variable ids; the only one is the catch-all _all, value 0.
 */
package com.allavio.mall.content;

public class BR {
  public static final int _all = 0;
}
