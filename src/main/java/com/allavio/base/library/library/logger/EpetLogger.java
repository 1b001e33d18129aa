/*
 * Sets up the orhanobut Logger once at startup and exposes static shortcuts that forward to it.
 * init registers one adapter: in debug mode a disk adapter writing CSV lines, otherwise a logcat
 * adapter with pretty formatting. Calling init again adds a second adapter rather than replacing
 * the first. Tagged overloads go through Logger.t, which applies the tag to the next log call
 * only. Untagged ones use the tag configured in the format strategy.
 */
package com.allavio.base.library.library.logger;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.CsvFormatStrategy;
import com.orhanobut.logger.DiskLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class EpetLogger {
    public static final String TAG = "common";
    public static final String TAG_INDEX = "index";
    public static final String TAG_CONTENT = "content";
    public static final String TAG_PERSON = "person";
    public static final String TAG_CART = "cart";
    public static final String TAG_GOODS = "goods";

    public static void init(boolean isDebug){
        if(isDebug){
            // Timestamps are rendered in the fixed GMT+8 zone whatever the device setting, down to
            // milliseconds.
            @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss.SSS", Locale.CHINESE);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            CsvFormatStrategy csvFormatStrategy = CsvFormatStrategy.newBuilder()
                    .date(new Date())
                    .dateFormat(simpleDateFormat)
                    .tag("EpetLogFile")
                    .build();

            // isLoggable returns false for every priority and tag, and Logger checks it before
            // passing a message to this adapter.
            Logger.addLogAdapter(new DiskLogAdapter(csvFormatStrategy){
                @Override
                public boolean isLoggable(final int priority, final String tag) {
                    return false;
                }
            });
        }else{
            // No thread line and no call-stack lines are printed, since showThreadInfo is off and
            // methodCount is 0.
            PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                    .showThreadInfo(false)
                    .methodCount(0)
                    .methodOffset(5)
                    .tag(TAG)
                    .build();
            // As with the disk adapter, this override answers false for every priority and tag.
            Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy){
                @Override
                public boolean isLoggable(int priority, String tag) {
                    return false;
                }
            });
        }
    }
    public static void v(String tag,String message){
        Logger.t(tag).v(message);
    }
    public void v(String message){
        Logger.v(message);
    }
    public static void d(String tag,String message){
        Logger.t(tag).d(message);
    }
    public static void d(String message){
        Logger.d(message);
    }
    public static void i(String tag,String message){
        Logger.t(tag).i(message);
    }
    public static void i(String message){
        Logger.i(message);
    }
    public static void w(String tag,String message){
        Logger.t(tag).w(message);
    }
    public static void e(String tag,String message){
        Logger.t(tag).e(message);
    }
    public static void e(String message){
        Logger.e(message);
    }
    /**
     * Hands the object itself to Logger.d, which turns it into text, so a list or array can be
     * passed without converting it first.
     */
    public static void collections(String tag,Object data){
        Logger.t(tag).d(data);
    }
    public static void collections(Object data){
        Logger.d(data);
    }
    /**
     * message is a format pattern filled from args at debug level, so format(tag, "count=%d", 3)
     * logs count=3.
     */
    public static void format(String tag, String message, Object... args){
        Logger.t(tag).d(message, args);
    }
    public static void format(String message, Object... args){
        Logger.d(message, args);
    }
    public static void json(String tag,String json){
        Logger.t(tag).json(json);
    }
    public static void json(String json){
        Logger.json(json);
    }
    /**
     * Serializes the object with a new Gson instance on each call, then logs it through json so it
     * prints in indented form.
     */
    public static void bean(String tag,Object object){
        json(tag,new Gson().toJson(object));
    }
    public static void bean(Object object){
        json(new Gson().toJson(object));
    }
    /**
     * Logger.xml reformats the string as indented XML before printing.
     */
    public static void xml(String tag,String xml){
        Logger.t(tag).xml(xml);
    }
    public static void xml(String xml){
        Logger.xml(xml);
    }
}
