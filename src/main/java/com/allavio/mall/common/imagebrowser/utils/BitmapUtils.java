/*
 * Helpers the image browser uses for sizing and saving. getImgScale and getOriginalScale give the
 * width-to-height ratio, and the scale at which a full-window picture matches the item's on-screen
 * rectangle, which the animations need. Saving takes a route by image mode. Local paths and Uris
 * are copied into a new timestamped file in the public Pictures folder. Web urls are downloaded to
 * a Bitmap through ImageLoader and passed to saveImage2Jpg. Both routes call sendBroadcastScanFile
 * on the result and report back through short toasts. getImageWidthHeight reads an image's bounds
 * without decoding pixels and swaps them for 90° and 270° EXIF rotations.
 */
package com.allavio.mall.common.imagebrowser.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import com.allavio.base.library.R;
import com.allavio.base.library.library.imageloader.ImageLoader;
import com.allavio.base.library.library.imageloader.interfase.OnImageRequestListener;
import com.allavio.mall.common.imagebrowser.bean.IImageBrowserBean;
import com.allavio.mall.common.imagebrowser.bean.ImageBrowserBean;
import com.allavio.mall.common.util.image.ImagePathUtils;
import com.allavio.util.util.file.FileUtils;
import com.allavio.util.util.file.UriUtils;

import java.io.File;
import java.io.IOException;

public class BitmapUtils {

    /**
     * Returns width over height. A zero height gives Infinity, or NaN for 0/0, under float
     * division rather than throwing.
     */
    public static float getImgScale(float targetWidth, float targetHeight) {
        return targetWidth * 1.0f / targetHeight;
    }

    /**
     * 计算图片相对窗口的原始缩放比例
     * 图片宽高比不小于窗口时按宽度计算,否则按高度计算
     */
    public static float getOriginalScale(Context context, ImageBrowserBean imageBrowserBean) {
        float targetImgScale = BitmapUtils.getImgScale(imageBrowserBean.getWidth(), imageBrowserBean.getHeight());
        float windowScale = WindowUtil.getWindowScale(context);
        // Take a 500×250 item that passes the ratio test on a 1000-wide window: it gives 0.5. A
        // taller item is matched by height instead, so the picture fits the rectangle on its
        // limiting side.
        if (targetImgScale >= windowScale) {
            return imageBrowserBean.getWidth() * 1.0f / WindowUtil.getWindowWidth(context);
        } else {
            return imageBrowserBean.getHeight() * 1.0f / WindowUtil.getWindowHeight(context);
        }
    }

    /**
     * 保存图片到相册里面
     * 保存之前，如果是网络图片，需要先缓存
     * 如果执行保存的是进行了缓存的图片，那么直接保存
     * @param context 上下文对象
     * @param item 图片的数据对象，当前对象必须是缓存过的图片，
     *              不支持gif图片，同时可以是uri地址
     */
    public static void saveImageToGallery(Context context, ImageBrowserBean item) {
        // Any mode other than PATH and URI, unknown values included, is handled as a web url.
        switch (item.getImageMode()){
            case IImageBrowserBean.IMAGE_MODE_PATH:
                if(TextUtils.isEmpty(item.getPath())){
                    toast(context,R.string.base_library_file_no_exist);
                }else{
                    copyImage2Picture(context, new File(item.getPath()));
                }
                break;
            case IImageBrowserBean.IMAGE_MODE_URI:
                if(null == item.getUri()){
                    toast(context,R.string.base_library_file_no_exist);
                }else {
                    // The Uri is first resolved to a file path through the application context,
                    // and a Uri that cannot be resolved is reported as a missing file.
                    String uriPath=UriUtils.uri2Path(context.getApplicationContext(),item.getUri());
                    if(TextUtils.isEmpty(uriPath)){
                        toast(context,R.string.base_library_file_no_exist);
                    }else {
                        copyImage2Picture(context, new File(uriPath));
                    }
                }
                break;
            case IImageBrowserBean.IMAGE_MODE_URL:
            default:
                // Downloads the url returned by ImagePathUtils.getSourceImageUri, not the stored
                // url. An empty result does nothing and shows no toast.
                String sourceImageUri = ImagePathUtils.getSourceImageUri(item.getUrl());
                if(!TextUtils.isEmpty(sourceImageUri)){
                    // The save runs later in the load callback, so this method returns before the
                    // image is stored.
                    ImageLoader.downLoadImage2Bitmap(context, sourceImageUri, new OnImageRequestListener<Bitmap>() {
                        @Override
                        public void onLoadSucceed(Bitmap bitmap, String url) {
                            saveImageByBitmap(context, bitmap);
                        }

                        @Override
                        public void onLoadFailed(Drawable drawable, String url) {
                            toast(context, R.string.base_library_file_no_exist);
                        }
                    });

                }
                break;
        }
    }

    /**
     * 下载网络图片并保存到相册
     *
     * @param context  context
     * @param imageUrl 图片地址
     */
    public static void saveImageToGallery(Context context, String imageUrl) {
        ImageLoader.downLoadImage2Bitmap(context, imageUrl, new OnImageRequestListener<Bitmap>() {
            @Override
            public void onLoadSucceed(Bitmap bitmap, String url) {
                saveImageByBitmap(context, bitmap);
            }

            @Override
            public void onLoadFailed(Drawable drawable, String url) {
                toast(context, R.string.base_library_file_no_exist);
            }
        });
    }

    /**
     * 保存图片到本地相册
     *
     * @param context context
     * @param bitmap  bitmap
     */
    public static void saveImageByBitmap(Context context, Bitmap bitmap) {
        // Each call names a new file from the current time in milliseconds.
        String picturePath = createPicturePath(context);
        // On success it toasts the path and triggers the scan broadcast. If saveImage2Jpg returns
        // false, nothing is shown.
        if (com.allavio.util.util.image.BitmapUtils.saveImage2Jpg(context, bitmap, picturePath)) {
            toast(context, String.format("保存成功：%s", picturePath));
            FileUtils.sendBroadcastScanFile(context, picturePath);
        }
    }

    /**
     * 保存图片到本地相册
     *
     * @param context   context
     * @param imagePath 图片的本地路径
     */
    public static void copyImage2Picture(Context context, File imagePath) {
        // A missing source file only toasts. Any exception while copying or broadcasting is caught
        // and shown as a save failure.
        if (!imagePath.exists()) {
            toast(context, R.string.base_library_file_no_exist);
        } else {
            try {
                File targetFile = new File(createPicturePath(context));
                FileUtils.copyFile(imagePath, targetFile);
                FileUtils.sendBroadcastScanFile(context, targetFile);
                toast(context, String.format("保存成功%s!", targetFile.getAbsolutePath()));
            } catch (Exception e) {
                e.printStackTrace();
                toast(context, "保存失败！");
            }
        }
    }

    /**
     * 创建图片本地保存路径
     *
     * @param context context
     * @return path
     */
    public static String createPicturePath(Context context) {
        // Builds a name such as IMG_<millis>.jpg under the public Pictures directory, and mkdirs
        // makes sure that directory exists first.
        String picName = String.format("IMG_%s.jpg", String.valueOf(System.currentTimeMillis()));
        String path = FileUtils.getPublicFilePath(context, Environment.DIRECTORY_PICTURES);
        FileUtils.mkdirs(path);
        String targetFile = String.format("%s/%s", path, picName);
        return targetFile;
    }

    public static Pair<Integer,Integer> getImageWidthHeight(String path){
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds, only outWidth and outHeight are filled and no pixels are
        // allocated. A file that cannot be decoded leaves them at -1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path,options);
        int width = options.outWidth;
        int height = options.outHeight;
        int orientation = ExifInterface.ORIENTATION_NORMAL;
        // An EXIF read that fails is logged, and the image is then treated as unrotated.
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            orientation=exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Quarter-turn orientations swap the sides. For example, a 4000×3000 file tagged ROTATE_90
        // is reported as 3000×4000.
        if(orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation== ExifInterface.ORIENTATION_ROTATE_270){
            width = options.outHeight;
            height = options.outWidth;
        }
        return new Pair<>(width,height);
    }

    public static void toast(Context context, int res) {
        Toast.makeText(context, res, Toast.LENGTH_SHORT).show();
    }

    public static void toast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

}
