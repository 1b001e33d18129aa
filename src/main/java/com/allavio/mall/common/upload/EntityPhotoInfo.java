/*
 * Describes a local photo by path, file, name, size, thumbnail, id and date, and converts to and
 * from JSON. Setting a path or a file derives the other file fields from disk. The JSON form
 * doubles as toString and is what equalBy compares, so two objects match only when all six
 * serialized fields are equal.
 */
package com.allavio.mall.common.upload;

import android.text.TextUtils;

import java.io.File;
import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本地照片<br>
 * 如果需要获取其中的路径，请调用{@link #getPath()}<br>
 * 如果需要生成jSON，使用{@link #toJSONObject()}
 */
public class EntityPhotoInfo {
    private int id = 0;
    private File file = null;
    private String path = "";
    private String thumb = "";
    private String name = "";
    private long size = 0;
    private long date = 0;

    /**
     * 通过路径创建图片对象
     *
     * @param path 图片路径
     */
    public EntityPhotoInfo(String path) {
        setPath(path);
    }

    /**
     * 通过文件创建图片对象
     *
     * @param file 图片文件
     */
    public EntityPhotoInfo(File file) {
        setFile(file);
    }

    public EntityPhotoInfo() {
        super();
    }

    @Override
    public String toString() {
        return toJSONObject().toString();
    }

    /**
     * 是否与目标对象相同
     *
     * @param target 目标对象
     * @return true 代表相同，false 代表不同
     */
    public boolean equalBy(EntityPhotoInfo target) {
        // Compares field by field through the JSON text; for example, the same path with a
        // different date counts as different.
        return this.toString().equals(target.toString());
    }

    public void parse(JSONObject dataJson) {
        if(dataJson != null){
            setId(dataJson.optInt("id"));
            // setPath also recomputes file, size and name. The setName and setSize calls that
            // follow then overwrite the last two with the JSON values, even when those are empty
            // or zero.
            setPath(dataJson.optString("path"));
            setName(dataJson.optString("name"));
            setThumb(dataJson.optString("thumb"));
            setSize(dataJson.optLong("size"));
            setDate(dataJson.optLong("date"));
        }
    }

    public JSONObject toJSONObject() {
        JSONObject object = new JSONObject();
        try {
            object.put("id", id);
            object.put("path", path);
            object.put("thumb", thumb);
            object.put("name", name);
            object.put("size", size);
            object.put("date", date);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 设置路径
     *
     * @param path 图片路径
     */
    public void setPath(String path) {
        this.path = path;
        // An empty path leaves file, size and name unchanged.
        if (!TextUtils.isEmpty(path)) {
            this.file = new File(path);
            String fileName;
            // The size is 0 when the file does not exist.
            this.size = getFileSizeLongByLocal(file);
            fileName = this.file.getName();
            this.name = fileName;
        }
    }

    public void setFile(File file) {
        this.file = file;
        if (file != null) {
            this.path = file.getAbsolutePath();
            this.size = getFileSizeLongByLocal(file);
            this.name = file.getName();
        }
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public boolean isEmpty() {
        // Checks the disk again, so a file deleted after construction makes this return true.
        return TextUtils.isEmpty(path) || file == null || getFileSizeLongByLocal(file) <= 0;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public File getFile() {
        return file;
    }

    /**
     * 获取本地图片路径
     *
     * @return 本地路径
     */
    public String getPath() {
        return path;
    }

    /**
     * 获取缩略图的路径
     *
     * @return 返回缩略图路径
     */
    public String getThumb() {
        // A thumbnail stored as the literal text null counts as missing, and the full path is
        // returned instead.
        if (!TextUtils.isEmpty(thumb) && !"null".equals(thumb)) {
            return thumb;
        }
        return path;
    }

    public long getSize() {
        return size;
    }

    public long getDate() {
        return date;
    }

    /**
     * 返回文件大小描述
     *
     * @return 文件大小描述
     */
    public String getSizeStr() {
        if (size <= 0) {
            // Fills a missing size from disk and keeps it in the field.
            size = getFileSizeLongByLocal(file);
        }
        if (size <= 0) {
            return "未知";
        }
        DecimalFormat format = new DecimalFormat("##0.00");
        // Example: 1536 bytes is 1.5 KB and formats as 1.50KB. 3145728 bytes is 3072 KB, which is
        // at least 1024, so it formats as 3.00M.
        float f = (float) size / 1024;
        if (f < 1024) {
            return format.format(f) + "KB";
        } else {
            return format.format((f / 1024)) + "M";
        }
    }


    private static long getFileSizeLongByLocal(File file) {
        if (file != null && file.exists()) {
            return file.length();
        }
        return 0;
    }
}
