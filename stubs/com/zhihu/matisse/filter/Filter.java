// Stand-in for the app's Matisse fork (com.zhihu.matisse): not served; only the members this app calls.
package com.zhihu.matisse.filter;

/** A rule that keeps some media out of the selection; the app adds none of its own. */
public abstract class Filter {
}
