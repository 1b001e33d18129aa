/*
 * Maps file suffixes to MIME types, pulls suffixes out of paths and URLs, checks image and video
 * files by suffix or by decoded header, reads media duration and opens files in another app
 * through a VIEW intent. Suffix lookups go getMimeTypeByPath → getFileSuffix → getMimeTypeBySuffix
 * → FILE_MIME_TYPE_MAP, the one shared state, filled once by the static initializer. The File form
 * of openFile and openFile7 both build or take a Uri and hand it to openFile(Context, Uri,
 * String), which starts the activity. Image-format checks go checkImageFormat →
 * getMimeTypeByImagePath, which reads only the image header.
 */
package com.allavio.util.util.file;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;

public class MediaUtils {
    /**
     * Keys are upper-case suffixes without the dot, and getMimeTypeBySuffix upper-cases its input
     * with Locale.ROOT before lookup, so a key added in lower case would never match. Several
     * suffixes share one type, e.g. MP4 and MPG4 both give "video/mp4".
     */
    public static final HashMap<String, String> FILE_MIME_TYPE_MAP = new HashMap<>();

    static {
        // Runs once when the class is initialized; a later put with an existing key replaces the
        // earlier value.
        FILE_MIME_TYPE_MAP.put("MP4", "video/mp4");
        FILE_MIME_TYPE_MAP.put("MPG4", "video/mp4");
        FILE_MIME_TYPE_MAP.put("M4V", "video/x-m4v");
        FILE_MIME_TYPE_MAP.put("3GP", "video/3gpp");
        FILE_MIME_TYPE_MAP.put("3GPP", "video/3gpp");
        FILE_MIME_TYPE_MAP.put("3G2", "video/3gpp2");
        FILE_MIME_TYPE_MAP.put("3GPP2", "video/3gpp2");
        FILE_MIME_TYPE_MAP.put("ASF", "video/x-ms-asf");
        FILE_MIME_TYPE_MAP.put("AVI", "video/x-msvideo");
        FILE_MIME_TYPE_MAP.put("WMV", "video/x-ms-wmv");
        FILE_MIME_TYPE_MAP.put("MPE", "video/mpeg");
        FILE_MIME_TYPE_MAP.put("MPEG", "video/mpeg");
        FILE_MIME_TYPE_MAP.put("MPG", "video/mpeg");
        FILE_MIME_TYPE_MAP.put("M4U", "video/vnd.mpegurl");
        FILE_MIME_TYPE_MAP.put("MOV", "video/quicktime");

        FILE_MIME_TYPE_MAP.put("JPG", "image/jpeg");
        FILE_MIME_TYPE_MAP.put("JPEG", "image/jpeg");
        FILE_MIME_TYPE_MAP.put("GIF", "image/gif");
        FILE_MIME_TYPE_MAP.put("PNG", "image/png");
        FILE_MIME_TYPE_MAP.put("BMP", "image/x-ms-bmp");
        FILE_MIME_TYPE_MAP.put("WBMP", "image/vnd.wap.wbmp");
        FILE_MIME_TYPE_MAP.put("HEIC", "image/heic");
        FILE_MIME_TYPE_MAP.put("HEIF", "image/heif");

        FILE_MIME_TYPE_MAP.put("MP3", "audio/x-mpeg");// mp3格式之 MIME 类型
        FILE_MIME_TYPE_MAP.put("MP2", "audio/x-mpeg");// mp2格式之 MIME 类型
        FILE_MIME_TYPE_MAP.put("MPGA", "audio/mpeg");// mpg格式之 MIME 类型
        FILE_MIME_TYPE_MAP.put("M3U", "audio/x-mpegurl");
        FILE_MIME_TYPE_MAP.put("WAV", "audio/x-wav");// wav格式之 MIME 类型
        FILE_MIME_TYPE_MAP.put("AMR", "audio/amr");// 手机语音格式
        FILE_MIME_TYPE_MAP.put("AWB", "audio/amr-wb");// 频带扩展手机语音格式
        FILE_MIME_TYPE_MAP.put("WMA", "audio/x-ms-wma");// wma格式之 MIME 类型

        FILE_MIME_TYPE_MAP.put("MID", "audio/midi");// mid格式之 MIME 类型
        FILE_MIME_TYPE_MAP.put("XMF", "audio/midi");
        FILE_MIME_TYPE_MAP.put("RTTTL", "audio/midi");
        FILE_MIME_TYPE_MAP.put("SMF", "audio/sp-midi");
        FILE_MIME_TYPE_MAP.put("IMY", "audio/imelody");
        FILE_MIME_TYPE_MAP.put("M4A", "audio/mp4a-latm");
        FILE_MIME_TYPE_MAP.put("M4B", "audio/mp4a-latm");
        FILE_MIME_TYPE_MAP.put("M4P", "audio/mp4a-latm");
        FILE_MIME_TYPE_MAP.put("RMVB", "audio/x-pn-realaudio");
        FILE_MIME_TYPE_MAP.put("PLS", "audio/x-scpls");

        FILE_MIME_TYPE_MAP.put("TXT", "text/plain");
        FILE_MIME_TYPE_MAP.put("JAVA", "text/plain");
        FILE_MIME_TYPE_MAP.put("H", "text/plain");
        FILE_MIME_TYPE_MAP.put("LOG", "text/plain");
        FILE_MIME_TYPE_MAP.put("PROP", "text/plain");
        FILE_MIME_TYPE_MAP.put("RC", "text/plain");
        FILE_MIME_TYPE_MAP.put("C", "text/plain");
        FILE_MIME_TYPE_MAP.put("CONF", "text/plain");
        FILE_MIME_TYPE_MAP.put("CPP", "text/plain");
        FILE_MIME_TYPE_MAP.put("XML", "text/plain");
        FILE_MIME_TYPE_MAP.put("SH", "text/plain");

        FILE_MIME_TYPE_MAP.put("HTM", "text/html");
        FILE_MIME_TYPE_MAP.put("HTML", "text/html");

        FILE_MIME_TYPE_MAP.put("XLS", "application/vnd.ms-excel");
        FILE_MIME_TYPE_MAP.put("DOC", "application/msword");
        FILE_MIME_TYPE_MAP.put("WPS", "application/vnd.ms-works");
        FILE_MIME_TYPE_MAP.put("PPT", "application/vnd.ms-powerpoint");
        FILE_MIME_TYPE_MAP.put("PDF", "application/pdf");
        FILE_MIME_TYPE_MAP.put("PPTX", "application/vnd.openxmlformats-officedocument.presentationml.presentation");
        FILE_MIME_TYPE_MAP.put("DOCX", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        FILE_MIME_TYPE_MAP.put("XLSX", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");

        FILE_MIME_TYPE_MAP.put("APK", "application/vnd.android.package-archive");
        FILE_MIME_TYPE_MAP.put("ZIP", "application/x-zip-compressed");//zip格式之 MIME 类型
        FILE_MIME_TYPE_MAP.put("BIN", "application/octet-stream");
        FILE_MIME_TYPE_MAP.put("CLASS", "application/octet-stream");
        FILE_MIME_TYPE_MAP.put("EXE", "application/octet-stream");
        FILE_MIME_TYPE_MAP.put("WPL", "application/vnd.ms-wpl");
        FILE_MIME_TYPE_MAP.put("GTAR", "application/x-gtar");
        FILE_MIME_TYPE_MAP.put("GZ", "application/x-gzip");
        FILE_MIME_TYPE_MAP.put("JAR", "application/java-archive");
        FILE_MIME_TYPE_MAP.put("JS", "application/x-javascript");
        FILE_MIME_TYPE_MAP.put("MPC", "application/vnd.mpohun.certificate");//移动设备证书文件
        FILE_MIME_TYPE_MAP.put("OGG", "application/ogg");
        FILE_MIME_TYPE_MAP.put("MSG", "application/vnd.ms-outlook");
        FILE_MIME_TYPE_MAP.put("PPS", "application/vnd.ms-powerpoint");
        FILE_MIME_TYPE_MAP.put("RTF", "application/rtf");
        FILE_MIME_TYPE_MAP.put("TAR", "application/x-tar");
        FILE_MIME_TYPE_MAP.put("TGZ", "application/x-compressed");
        FILE_MIME_TYPE_MAP.put("Z", "application/x-compress");
    }

    /**
     * 使用正则表达式去掉所有?后面的参数
     *
     * @param path
     * @return
     */
    public static String removeParams(String path) {
        // The regex matches from the first '?' to the end, so "a/b.mp4?x=1?y=2" becomes "a/b.mp4";
        // getFileSuffix instead cuts at the last '?'.
        return path.replaceAll("\\?.*", "");
    }

    /**
     * 打开文件
     *
     * @param context
     * @param data
     * @param type
     */
    public static void openFile(Context context, Uri data, String type) {
        // The receiving app is chosen from the data Uri and MIME type; startActivity throws
        // ActivityNotFoundException when no activity handles the pair.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        //Category属性，它的默认取值是default，它表明目标Activity允许接受隐式调用（目标Activity所在包中进行设置）
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        //在新的task中启动
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //设置flag，赋予intent接收者读uri操作权限，
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        //设置intent的data和type属性
        intent.setDataAndType(data, type);
        context.startActivity(intent);
    }

    /**
     * Opens a file as openFile(Context, Uri, String) does. The file is handed over through the
     * FileProvider of the given authority, or as a file:// Uri when the authority is empty (before
     * Android 7.0, where the download receiver takes this path).
     */
    public static void openFile(Context context, File file, String type, String authority) {
        Uri data = TextUtils.isEmpty(authority) ? Uri.fromFile(file) : FileProvider.getUriForFile(context, authority, file);
        openFile(context, data, type);
    }

    /**
     * Opens the content Uri that DownloadManager gives from Android 7.0 on.
     */
    public static void openFile7(Context context, Uri data, String type) {
        // Pure delegate; the Uri is used as given, with no conversion.
        openFile(context, data, type);
    }

    /**
     * 获得文件后缀
     *
     * @param file
     * @return
     */
    public static String getFileSuffix(File file) {
        String suffix = "";
        // A null or missing file yields "", so isImage and isVideo return false for it.
        if (file == null || !file.exists()) {
            return suffix;
        }
        suffix = getFileSuffix(file.getAbsolutePath());
        return suffix;
    }

    /**
     * 获得文件后缀
     *
     * @param filePath
     * @return
     */
    public static String getFileSuffix(String filePath) {
        String suffix = "";
        if (TextUtils.isEmpty(filePath)) {
            return suffix;
        }
        // 去掉最后一个?及其后面的参数
        final int paramIndex = filePath.lastIndexOf("?");
        if (paramIndex >= 0) {
            filePath = filePath.substring(0, paramIndex);
        }
        final int last = filePath.lastIndexOf(".");
        if (last >= 0) {
            suffix = filePath.substring(last + 1);
        }

        return suffix;
    }

    /**
     * 根据文件路径获MimeType
     *
     * @param filePath
     * @return
     */
    public static String getMimeTypeByPath(String filePath) {
        String suffix = getFileSuffix(filePath);
        return getMimeTypeBySuffix(suffix);
    }

    /**
     * 获取图片的MimeType
     *
     * @param path 图片路径
     * @return
     */
    public static String getMimeTypeByImagePath(String path) {
        if (TextUtils.isEmpty(path)) {
            // An empty path returns "image/jpg" without touching any file.
            return "image/jpg";
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds only the header is read, so no pixel memory is allocated;
        // decodeFile then returns null but fills outMimeType, which stays null when the file can't
        // be read or decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outMimeType;
    }

    /**
     * 检测图片的类型是否是需要进行转码的类型
     *
     * @param path 图片地址
     */
    public static boolean isNeedTransformationImageFormat(String path) {
        // Each check decodes the header separately, so the file is read up to twice.
        return checkImageFormat(path, "image/heif") || checkImageFormat(path, "image/heic");
    }


    /**
     * 检验图片的类型是否匹配
     * @param path  图片地址
     * @param mimeType  MIME
     */
    public static boolean checkImageFormat(String path, String mimeType){
        final String source = MediaUtils.getMimeTypeByImagePath(path);
        // The null check covers files getMimeTypeByImagePath could not decode; such files match no
        // type.
        return source != null && source.equals(mimeType);
    }


    /**
     * 根据文件后缀获取MimeType
     *
     * @param suffix
     * @return
     */
    public static String getMimeTypeBySuffix(String suffix) {
        String mime = "*/*";
        if (TextUtils.isEmpty(suffix)) {
            return mime;
        }
        mime = FILE_MIME_TYPE_MAP.get(suffix.toUpperCase(Locale.ROOT));
        if (TextUtils.isEmpty(mime)) {
            mime = "*/*";
        }
        return mime;
    }

    /**
     * 判断一个文件是不是图片
     *
     * @param outputFile
     * @return
     */
    public static boolean isImage(File outputFile) {
        boolean flag = false;
        if (outputFile == null || !outputFile.exists()) {
            return flag;
        }
        // Judged only by the name: exactly JPG, JPEG, PNG and BMP in any case count, whatever the
        // content.
        String suffix = MediaUtils.getFileSuffix(outputFile).toUpperCase();
        if ("JPG".equals(suffix)
                || "JPEG".equals(suffix)
                || "PNG".equals(suffix)
                || "BMP".equals(suffix)) {
            flag = true;
        }
        return flag;
    }

    /**
     * 判断一个文件是不是视频
     *
     * @param outputFile
     * @return
     */
    public static boolean isVideo(File outputFile) {
        boolean flag = false;
        if (outputFile == null || !outputFile.exists()) {
            return flag;
        }
        String suffix = MediaUtils.getFileSuffix(outputFile).toUpperCase();
        if ("3GP".equals(suffix)
                || "MP4".equals(suffix)
                || "MKV".equals(suffix)
                || "WEBM".equals(suffix)) {
            flag = true;
        }
        return flag;
    }

    /**
     * 判断文件路径里面的视频格式是否是视频
     *
     * @param path    文件路径
     * @return        是否是视频
     */
    public static boolean isVideo(String path){
        // Unlike the File overload, this does not check that the path exists; a query after the
        // last '?' is ignored, so "clip.MP4?sig=1" is a video.
        if(TextUtils.isEmpty(path))
            return false;
        boolean flag = false;
        String suffix = MediaUtils.getFileSuffix(path).toUpperCase();
        if ("3GP".equals(suffix)
                || "MP4".equals(suffix)
                || "MKV".equals(suffix)
                || "WEBM".equals(suffix)) {
            flag = true;
        }
        return flag;
    }

    /**
     * 如果是音频的话,获取时长
     *
     * @param path
     * @return
     */
    public static long getAudioDuration(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // The duration is in milliseconds; it stays 0 when setDataSource fails or the metadata is
        // missing, since parseLong(null) throws NumberFormatException and the catch swallows it.
        long duration = 0;// 获取多媒体时间长度
        try {
            retriever.setDataSource(path);
            String durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            duration = Long.parseLong(durationStr);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Releasing in finally frees the retriever's native resources on success and
                // failure alike; the catch is there because release is declared to throw
                // IOException.
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return duration;
    }

}
