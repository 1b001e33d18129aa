// Stand-in for LinkedME deep links (com.microquation.linkedme): not served; only the members this app calls.
// No LinkedME server is reached, so no deep link is ever opened from here.
package com.microquation.linkedme.android;

public class LinkedME {
    private static final LinkedME INSTANCE = new LinkedME();
    private boolean immediate;

    public static LinkedME getInstance() {
        return INSTANCE;
    }

    /** Whether a pending deep link opens at once when the app comes to the front. */
    public void setImmediate(boolean immediate) {
        this.immediate = immediate;
    }
}
