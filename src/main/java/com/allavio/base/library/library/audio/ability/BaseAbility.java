/*
 * Gives abilities a base directory for their files, using app-specific external storage when it is
 * available and internal storage otherwise.
 */
package com.allavio.base.library.library.audio.ability;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class BaseAbility {

    protected boolean isExternalStorageAvailable(){
        // Counts as available when storage is mounted or when it is not removable.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable();
    }

    protected File getApplicationFile(Context context, String dirType){
        final File cacheFile;
        if(isExternalStorageAvailable()){
            cacheFile = context.getApplicationContext().getExternalFilesDir(dirType);
        }else{
            // The internal fallback ignores dirType.
            cacheFile = context.getApplicationContext().getFilesDir();
        }
        return cacheFile;
    }

}
