/*
 * Turns URLs, file paths or Uris into ImageBrowserBean lists and shows them, either in
 * ImageBrowserActivity or in an ImageBrowserDialog fragment. The URL overloads pass through
 * parseByUrl and then into the list overload. That overload clamps the start position and packs
 * the list, position and sensor into intent extras under the shared keys. getImageList and
 * getImageBean read extras back from an Intent using the same key names.
 */
package com.allavio.mall.common.imagebrowser;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.allavio.mall.common.imagebrowser.android.ImageBrowserActivity;
import com.allavio.mall.common.imagebrowser.android.ImageBrowserDialog;
import com.allavio.mall.common.imagebrowser.bean.IBDParamBean;
import com.allavio.mall.common.imagebrowser.bean.ImageBrowserBean;

import java.util.ArrayList;
import java.util.List;

public class ImageBrowserHelper {

    /**
     * The launcher writes the list, position and sensor under these keys; getImageBean reads
     * KEY_BEAN_OBJECT, which no method here writes.
     */
    public static final String KEY_BEAN_LIST = "list";
    public static final String KEY_BEAN_LIST_POSI = "position";
    public static final String KEY_BEAN_OBJECT = "bean";
    public static final String KEY_BEAN_SENSOR = "sensor";

    /**
     * 开始页面化，启动第一个
     *
     * @param context 上下文
     * @param url     网络图片地址
     */
    public static void startImageBrowser(Context context, String url) {
        // A null or empty URL launches nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Wraps the single URL in a one-element list that starts at index 0.
        startImageBrowser(context, new ArrayList<String>() {
            {
                add(url);
            }
        }, 0);
    }

    /**
     * 开始图片浏览器
     *
     * @param context 上下文
     * @param list    网络图片地址列表
     * @param index   初始显示位置
     */
    public static void startImageBrowser(Context context, List<String> list, int index) {
        // Passes no rects, so the beans carry no source bounds; a null or empty list makes
        // parseByUrl return null, which the next overload treats as nothing to show.
        startImageBrowser(context, parseByUrl(list, null), index);
    }

    /**
     * 开启图片浏览
     *
     * @param context      上下文
     * @param imageBrowser 图片浏览数据对象列表
     * @param position     初始显示位置
     */
    public static void startImageBrowser(Context context, ArrayList<ImageBrowserBean> imageBrowser, int position) {
        // The sensor value defaults to an empty string.
        startImageBrowser(context, imageBrowser, position, "");
    }

    /**
     * 开启图片浏览
     *  @param context      上下文
     * @param imageBrowser 图片浏览数据对象列表
     * @param position     初始显示位置
     * @param sensor sensor埋点
     */
    public static void startImageBrowser(Context context, ArrayList<ImageBrowserBean> imageBrowser, int position,String sensor) {
        if ((null == imageBrowser) || imageBrowser.isEmpty()) {
            return;
        }
        //判断现在要显示的位置，如果超过范围，则自动调整为最后一个
        position = Math.max(0, position);
        if (position >= imageBrowser.size()) {
            position = imageBrowser.size() - 1;
        }
        Intent intent = new Intent(context, ImageBrowserActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(KEY_BEAN_LIST, imageBrowser);
        bundle.putInt(KEY_BEAN_LIST_POSI, position);
        bundle.putString(KEY_BEAN_SENSOR,sensor);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * 以弹窗形式开启图片浏览，先移除同tag的旧弹窗
     *
     * @param manager   FragmentManager
     * @param list      图片浏览数据对象列表
     * @param paramBean 弹窗参数（tag、初始显示位置）
     * @param <B>       图片浏览数据类型
     */
    public static <B extends ImageBrowserBean> void startImageBrowserDialog(FragmentManager manager,List<B> list, IBDParamBean paramBean){
        // An existing fragment with the same tag is removed first, so two browser dialogs never
        // share one tag; commitAllowingStateLoss lets this run even after state has been saved.
        Fragment oldFragment = manager.findFragmentByTag(paramBean.fragmentTag);
        if(null!=oldFragment){
            manager.beginTransaction().remove(oldFragment).commitAllowingStateLoss();
        }
        ImageBrowserDialog<B> dialog = new ImageBrowserDialog<>();
        dialog.setIBDParamBean(paramBean);
        // The dialog gets the position exactly as given, without the clamping the activity path
        // applies.
        dialog.bindData(list,paramBean.position);
        dialog.show(manager,paramBean.fragmentTag);
    }

    /**
     * 通过文件地址列表解析数据
     *
     * @param list 本地文件地址（绝对路径）
     * @return 所有图片浏览需要的数据
     */
    public static ArrayList<ImageBrowserBean> parseByPath(List<String> list, List<Rect> sourceRects) {
        //数量的判断
        int listSize = (list == null ? 0 : list.size());
        //如果长度不对或者小于等于0，则认为数据传输错误
        if (listSize <= 0) return null;
        //判断是否有列表的
        int rectSize = (sourceRects == null ? 0 : sourceRects.size());
        //rect列表数据
        boolean rectListIsOk = (listSize == rectSize);
        // Rects are attached only when their count equals the path count; with 3 paths and 2
        // rects, no bean gets a rect.
        ArrayList<ImageBrowserBean> arrayList = new ArrayList<>();
        for (int i = 0; i < listSize; i++) {
            ImageBrowserBean bean = new ImageBrowserBean();
            bean.setPath(list.get(i));
            // Mode 2 is the value this class pairs with local file paths.
            bean.setImageMode(2);
            if (rectListIsOk) {
                bean.build(sourceRects.get(i));
            }
            arrayList.add(bean);
        }
        return arrayList;
    }

    /**
     * 通过网络图片地址列表解析数据
     *
     * @param list 网络图片地址列表
     * @return 所有图片浏览需要的数据
     */
    public static ArrayList<ImageBrowserBean> parseByUrl(List<String> list, List<Rect> sourceRects) {
        //数量的判断
        int listSize = (list == null ? 0 : list.size());
        //如果长度不对或者小于等于0，则认为数据传输错误
        if (listSize <= 0) return null;
        //判断是否有列表的
        int rectSize = (sourceRects == null ? 0 : sourceRects.size());
        //rect列表数据
        boolean rectListIsOk = (listSize == rectSize);
        ArrayList<ImageBrowserBean> arrayList = new ArrayList<>();
        for (int i = 0; i < listSize; i++) {
            ImageBrowserBean bean = new ImageBrowserBean();
            bean.setUrl(list.get(i));
            // Mode 3 is the value this class pairs with network URLs.
            bean.setImageMode(3);
            if (rectListIsOk) {
                bean.build(sourceRects.get(i));
            }
            arrayList.add(bean);
        }
        return arrayList;
    }

    /**
     * 通过系统uri列表解析数据
     *
     * @param list 本地图片uri列表
     * @return 所有图片浏览需要的数据
     */
    public static ArrayList<ImageBrowserBean> parseByUri(List<Uri> list, List<Rect> sourceRects) {
        //数量的判断
        int listSize = (list == null ? 0 : list.size());
        //如果长度不对或者小于等于0，则认为数据传输错误
        if (listSize <= 0) return null;
        //判断是否有列表的
        int rectSize = (sourceRects == null ? 0 : sourceRects.size());
        //rect列表数据
        boolean rectListIsOk = (listSize == rectSize);
        ArrayList<ImageBrowserBean> arrayList = new ArrayList<>();
        for (int i = 0; i < listSize; i++) {
            ImageBrowserBean bean = new ImageBrowserBean();
            bean.setUri(list.get(i));
            // Mode 1 is the value this class pairs with Uris.
            bean.setImageMode(1);
            if (rectListIsOk) {
                bean.build(sourceRects.get(i));
            }
            arrayList.add(bean);
        }
        return arrayList;
    }

    /**
     * 获取列表
     *
     * @param intent intent
     * @return 图片浏览列表数据
     */
    public static ArrayList<ImageBrowserBean> getImageList(Intent intent) {
        // Returns the list stored under KEY_BEAN_LIST, or null when the intent has no such extra.
        return intent.getParcelableArrayListExtra(KEY_BEAN_LIST);
    }

    public static ImageBrowserBean getImageBean(Intent intent) {
        return intent.getParcelableExtra(KEY_BEAN_OBJECT);
    }

}
