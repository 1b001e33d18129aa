// Stand-in for the wode369 video crop library (com.wode369.videocroplibrary): not served; only the members this app calls.
// Device: no video codec on this machine, so the trimmer shows the picked video ("video-file-path") and
// trims nothing; leaving it answers RESULT_CANCELED.
package com.wode369.videocroplibrary.features.trim;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class VideoTrimmerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView path = new TextView(this);
        path.setText(getIntent().getStringExtra("video-file-path"));
        setContentView(path);
    }
}
