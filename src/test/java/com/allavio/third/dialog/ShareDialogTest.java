/*
 * Shows a ShareDialog with the target codes 100 and 1000 over a share builder holding a title, a
 * description and a URL, then clicks grid cells by position. Position 1 is expected to copy the
 * URL to the clipboard and show a toast. Position 0, with no WeChat client present, is expected
 * only to show a failure toast. Both clicks close the dialog.
 */
package com.allavio.third.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.GridView;

import com.allavio.third.R;
import com.allavio.third.share.ShareBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    private ShareDialog showDialog(Activity activity) {
        ShareBuilder shareBuilder = new ShareBuilder()
                .setTitle("My pet")
                .setDescription("A day at the island")
                .setTextOrWebUrl("http://127.0.0.1/share/1");
        // The target list decides the grid's cells; the test expects exactly two, one for each
        // code.
        ShareDialog dialog = new ShareDialog.Builder()
                .setTargetList(Arrays.asList(100, 1000))
                .setShareBuilder(shareBuilder)
                .build(activity);
        dialog.show();
        return dialog;
    }

    @Test
    public void copyLinkPutsTheUrlOnTheClipboard() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareDialog dialog = showDialog(activity);
        GridView grid = dialog.getWindow().findViewById(R.id.third_gv_share);
        assertEquals(2, grid.getAdapter().getCount());

        // Only the position is passed; the view is null and the id is 0.
        grid.performItemClick(null, 1, 0);

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://127.0.0.1/share/1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制链接成功", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void weChatShareWithoutWeChatSaysSo() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareDialog dialog = showDialog(activity);
        GridView grid = dialog.getWindow().findViewById(R.id.third_gv_share);

        // Robolectric has no WeChat package installed by default, so this share cannot start, and
        // the expected toast says so.
        grid.performItemClick(null, 0, 0);

        assertEquals("分享失败，请先安装最新版微信客户端！", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }
}
