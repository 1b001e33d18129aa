/*
 * Data binding variable ids, holding only _all with id 0, which InnerBrLookup maps back to its
 * name.
 */
package com.allavio.sheguo.bone;

public class BR {
  public static final int _all = 0;
}
