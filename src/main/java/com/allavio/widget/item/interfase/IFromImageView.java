/*
 * Describes one image: where it comes from (a local path, a project resource id or an internet
 * URL), how it is scaled, and an id, name and remark. The mode records which source to use.
 * Setting a non-empty path or URL, or any resource id, switches the mode, so the source set last
 * decides it. The scale type starts at CENTER.
 */
package com.allavio.widget.item.interfase;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class IFromImageView
{
    /**
     * Source-retained marker over the three mode constants, for lint checks on int arguments;
     * setMode takes a plain int, so it does not check its argument.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {MODE_LOCAL_PATH, MODE_PROJECT_RES, MODE_INTERNET_URL})
    public @interface LocalImageMode{}

    public static final int MODE_LOCAL_PATH = 0;
    public static final int MODE_PROJECT_RES = 1;
    public static final int MODE_INTERNET_URL = 3;

    //默认显示方式为居中
    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER;

    public void setScaleType(ImageView.ScaleType scaleType)
    {
        this.scaleType = scaleType;
    }

    private int id = 0;

    public void setId(int id)
    {
        this.id = id;
    }

    private int mode = MODE_LOCAL_PATH;

    public void setMode(int mode)
    {
        this.mode = mode;
    }

    private String name;

    public void setName(String name)
    {
        this.name = name;
    }

    private String path;

    /**
     * Only a non-empty path switches to local-path mode; null or "" is still stored but leaves the
     * current mode as it was.
     */
    public void setPath(String path)
    {
        this.path = path;
        if(!TextUtils.isEmpty(path)){
            setMode(MODE_LOCAL_PATH);
        }
    }

    private String url;

    /**
     * Same rule as setPath: only a non-empty URL switches to internet mode.
     */
    public void setUrl(String url)
    {
        this.url = url;
        if(!TextUtils.isEmpty(url)){
            setMode(MODE_INTERNET_URL);
        }
    }

    private int imageRes;

    /**
     * Unlike path and URL, any value switches to project-resource mode, zero included.
     */
    public void setImageRes(int imageRes)
    {
        this.imageRes = imageRes;
        setMode(MODE_PROJECT_RES);
    }

    private String remark;

    public void setRemark(String remark)
    {
        this.remark = remark;
    }

    public ImageView.ScaleType getScaleType()
    {
        return scaleType;
    }

    public int getId()
    {
        return id;
    }
    public int getMode()
    {
        return mode;
    }
    public String getName(){
        return name;
    }
    public String getPath(){
        return path;
    }
    public String getUrl(){
        return url;
    }
    public int getImageRes()
    {
        return imageRes;
    }
    public String getRemark()
    {
        return remark;
    }



}
