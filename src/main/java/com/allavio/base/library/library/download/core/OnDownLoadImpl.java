/*
 * Opens a finished download with MediaUtils, either as a File or by Uri, holding the Context only
 * softly.
 */
package com.allavio.base.library.library.download.core;

import android.content.Context;
import android.net.Uri;

import com.allavio.util.util.file.MediaUtils;

import java.io.File;
import java.lang.ref.SoftReference;

public class OnDownLoadImpl implements OnDownLoadListener {

    private final SoftReference<Context> context;

    public OnDownLoadImpl(Context context) {
        this.context = new SoftReference<>(context);
    }

    @Override
    public void downLoadComplete(long id, Uri uri, File file,String mimeType) {
        // If the soft reference has been cleared, the download is simply not opened.
        if(context.get()!=null){
            MediaUtils.openFile(context.get(), file,mimeType,"");
        }
    }

    @Override
    public void downLoadComplete7(long id, Uri uri, String mimeType) {
        // The Uri form also skips a null Uri.
        if(uri!=null&&context.get()!=null){
            MediaUtils.openFile7(context.get(), uri,mimeType);
        }
    }
}
