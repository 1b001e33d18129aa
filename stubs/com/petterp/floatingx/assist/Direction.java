// Stand-in for FloatingX (com.petterp.floatingx): not served; only the members this app calls.
package com.petterp.floatingx.assist;

/** Where a floating view starts. */
public enum Direction {
    LEFT_OR_TOP
}
