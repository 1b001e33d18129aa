/*
 * Opens an image viewer either as ImageBrowserActivity or as an ImageBrowserDialog, and turns
 * plain URLs, paths or Uris into ImageBrowserBean lists for it. The string-list overloads convert
 * through parseByUrl and end in the four-argument startImageBrowser. That method clamps the
 * position and packs the list, position and sensor under the key constants below. getImageList and
 * getImageBean read values back from an Intent by the same keys.
 */
package com.allavio.base.library.library.imagebrowser;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.allavio.base.library.library.imagebrowser.android.ImageBrowserActivity;
import com.allavio.base.library.library.imagebrowser.android.ImageBrowserDialog;
import com.allavio.base.library.library.imagebrowser.bean.IBDParamBean;
import com.allavio.base.library.library.imagebrowser.bean.ImageBrowserBean;

import java.util.ArrayList;
import java.util.List;

public class ImageBrowserHelper {
    //读取ImageBrowserBean对象的key
    public static final String KEY_BEAN_OBJECT = "bean";
    //读取ImageBrowserBean对象列表的key
    public static final String KEY_BEAN_LIST = "list";
    //读取ImageBrowserBean对象列表位置的key
    public static final String KEY_BEAN_LIST_POSI = "position";
    //读取来源key
    public static final String KEY_BEAN_SENSOR = "sensor";

    //启动一个图片浏览器，浏览指定的一个图片
    public static void startImageBrowser(Context context,String url){
        // A null or empty URL opens nothing; any other URL is wrapped in a one-element list shown
        // at position 0.
        if(TextUtils.isEmpty(url)){
            return;
        }
        startImageBrowser(context, new ArrayList<String>(){{add(url);}}, 0);
    }

    public static void startImageBrowser(Context context,List<String> list, int position){
        // No rectangles are passed, so the beans carry no rect. A null or empty list makes
        // parseByUrl return null, and the next overload then returns without starting anything.
        startImageBrowser(context, parseByUrl(list, null), position);
    }

    //启动一个图片浏览器，浏览指定的图片列表中的一个
    public static void startImageBrowser(Context context,ArrayList<ImageBrowserBean> list, int position){
        startImageBrowser(context, list, position, "");
    }
    public static void startImageBrowser(Context context,ArrayList<ImageBrowserBean> list, int position, String sensor){
        if(list==null || list.isEmpty()){
            return;
        }
        // Out-of-range positions are clamped rather than rejected: for a list of 3, position -2
        // becomes 0 and position 5 becomes 2.
        position = Math.max(0, position);
        if(position>=list.size()){
            position = list.size() - 1;
        }
        Intent intent = new Intent(context, ImageBrowserActivity.class);
        Bundle args = new Bundle();
        args.putParcelableArrayList(KEY_BEAN_LIST, list);
        args.putInt(KEY_BEAN_LIST_POSI, position);
        args.putString(KEY_BEAN_SENSOR, sensor);
        intent.putExtras(args);
        context.startActivity(intent);
    }

    /**
     * dialog形式显示图片轮播
     */
    public static <T extends ImageBrowserBean> void startImageBrowserDialog(FragmentManager fragmentManager,List<T> list, IBDParamBean ibdParamBean) {
        // Any fragment already under the same tag is removed first, so two dialogs with that tag
        // are not shown together. commitAllowingStateLoss lets the removal go through even after
        // the host's state has been saved.
        Fragment fragmentByTag = fragmentManager.findFragmentByTag(ibdParamBean.fragmentTag);//查找同tag的fragment
        if(fragmentByTag != null)//如果找到
        {
            //移除
            fragmentManager.beginTransaction().remove(fragmentByTag).commitAllowingStateLoss();
        }
        // The dialog is configured and given the list and the start position from ibdParamBean
        // before show attaches it under the same tag.
        ImageBrowserDialog<T> imageBrowserDialog = new ImageBrowserDialog<>();
        imageBrowserDialog.setIBDParamBean(ibdParamBean);
        imageBrowserDialog.bindData(list,ibdParamBean.position);
        imageBrowserDialog.show(fragmentManager,ibdParamBean.fragmentTag);
    }

    /**
     * Returns null, not an empty list, for null or empty input. Rects are attached only when their
     * count equals the path count exactly, so 3 paths with 2 rects yield 3 beans without rects.
     */
    public static ArrayList<ImageBrowserBean> parseByPath(List<String> list, List<Rect> rectList){
        int len = list==null? 0: list.size();
        if(len==0){
            return null;
        }
        int rsize = rectList==null? 0: rectList.size();
        boolean hasRect = rsize == len;
        ArrayList<ImageBrowserBean> blist = new ArrayList<>();
        for (int i=0; i<len; i++) {
            ImageBrowserBean bean = new ImageBrowserBean();
            bean.setPath(list.get(i));
            // Path sources get mode 2, while parseByUrl uses 3 for URLs and parseByUri uses 1 for
            // Uris.
            bean.setImageMode(2);
            if(hasRect){
                bean.build(rectList.get(i));
            }
            blist.add(bean);
        }
        return blist;
    }

    /**
     * Follows the same rules as parseByPath, but each string is stored as a URL.
     */
    public static ArrayList<ImageBrowserBean> parseByUrl(List<String>list, List<Rect> rectList){
        int len = list==null? 0: list.size();
        if(len==0){
            return null;
        }
        int rsize = rectList==null? 0: rectList.size();
        boolean hasRect = rsize == len;
        ArrayList<ImageBrowserBean> blist = new ArrayList<>();
        for (int i=0; i<len; i++) {
            ImageBrowserBean bean = new ImageBrowserBean();
            bean.setUrl(list.get(i));
            bean.setImageMode(3);
            if(hasRect){
                bean.build(rectList.get(i));
            }
            blist.add(bean);
        }
        return blist;
    }

    public static ArrayList<ImageBrowserBean> parseByUri(List<Uri> list, List<Rect> rectList){
        int len = list==null? 0: list.size();
        if(len==0){
            return null;
        }
        int rsize = rectList==null? 0: rectList.size();
        boolean hasRect = rsize == len;
        ArrayList<ImageBrowserBean> blist = new ArrayList<>();
        for (int i=0; i<len; i++) {
            ImageBrowserBean bean = new ImageBrowserBean();
            bean.setUri(list.get(i));
            bean.setImageMode(1);
            if(hasRect){
                bean.build(rectList.get(i));
            }
            blist.add(bean);
        }
        return blist;
    }

    /**
     * Returns null when the Intent has no list under KEY_BEAN_LIST.
     */
    public static ArrayList<ImageBrowserBean> getImageList(Intent intent){
        return intent.getParcelableArrayListExtra(ImageBrowserHelper.KEY_BEAN_LIST);
    }

    public static ImageBrowserBean getImageBean(Intent intent){
        return intent.getParcelableExtra(ImageBrowserHelper.KEY_BEAN_OBJECT);
    }
}
