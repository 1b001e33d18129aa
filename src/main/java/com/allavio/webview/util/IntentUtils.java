/*
 * Builds the intents that let the user supply an image, and walks a Context back to its Activity.
 * createDefaultOpenableIntent puts a camera capture intent from createCameraIntent and a gallery
 * pick intent inside a chooser. The chooser's main target is a GET_CONTENT request for any
 * openable image.
 */
package com.allavio.webview.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.appcompat.widget.TintContextWrapper;
import androidx.core.content.FileProvider;

import java.io.File;

public class IntentUtils {
    public static Intent createDefaultOpenableIntent(Context context, String cameraDestFile ) {
        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        return createChooserIntent( createCameraIntent(context, cameraDestFile) , i );
    }

    /**
     * The intents given here appear as extra entries beside the apps that answer the EXTRA_INTENT
     * request built below.
     */
    private static Intent createChooserIntent(Intent... intents) {
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
        chooser.putExtra(Intent.EXTRA_TITLE, "请选择要上传的文件");
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        chooser.putExtra(Intent.EXTRA_INTENT, i);
        return chooser;
    }

    /**
     * @param context context
     * @param cameraDestFile 拍照图片临时存储路径
     * @return  相机Intent
     */
    public static Intent createCameraIntent(Context context, String cameraDestFile) {
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the photo to cameraDestFile; on N and later it gets a content URI from
        // the FileProvider authority instead of a file URI.
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ){//Android 7.0以上要使用FileProvider
            i.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, "com.allavio.sheguo.bone.file_provider", new File(cameraDestFile)));
        }else{
            i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraDestFile)));
        }
        // The write grant lets the camera app write through that content URI.
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ){
            //在Android 7.0以上,要使用FLAG_GRANT_WRITE_URI_PERMISSION授予写入权限
            i.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        return i;
    }

    /**
     * Unwraps ContextWrapper layers one at a time until an Activity turns up, and returns null if
     * the chain ends at a context that is neither.
     */
    public static Activity getActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof TintContextWrapper) {
            return getActivity(((TintContextWrapper) context).getBaseContext());
        }
        return context instanceof ContextWrapper ? getActivity(((ContextWrapper) context).getBaseContext()) : null;
    }
}
