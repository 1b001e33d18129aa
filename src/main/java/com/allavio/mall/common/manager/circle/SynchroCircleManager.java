/*
 * Holds ImageBean data for circle publishing across the whole process. Callers add images, and
 * goCirclePublish appends its list and opens the publish screen through EpetRouter, which can then
 * read the images back with getImages. Images pile up across calls until clearData empties the
 * list.
 */
package com.allavio.mall.common.manager.circle;

import android.content.Context;

import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.router.EpetRouter;

import java.util.ArrayList;
import java.util.HashMap;

public class SynchroCircleManager {
    /**
     * 单利实现
     */
    private static class SingletonClassInstance {
        private static final SynchroCircleManager instance = new SynchroCircleManager();
    }

    private SynchroCircleManager() {
    }

    public static SynchroCircleManager getInstance() {
        return SingletonClassInstance.instance;
    }


    //图片数据
    private ArrayList<ImageBean> images = new ArrayList<>();

    /**
     * 设置显示图片数据
     *
     * @param imageBeans 图片数据
     */
    public void addImages(ArrayList<ImageBean> imageBeans) {
        // Null or empty input is ignored; otherwise every bean is appended after the existing
        // ones, duplicates included.
        if (imageBeans != null && !imageBeans.isEmpty()) {
            images.addAll(imageBeans);
        }
    }

    /**
     * 添加单张图片数据
     *
     * @param imageBean 图片数据
     */
    public void addImage(ImageBean imageBean) {
        // Skips null beans and beans whose own isEmpty reports true.
        if (imageBean != null && !imageBean.isEmpty()) {
            images.add(imageBean);
        }
    }

    /**
     * 跳转至圈子
     *
     * @param context        上下文
     * @param imageBeans     图片数据集合
     * @param synchroServers 同步服务
     */
    public void goCirclePublish(Context context, ArrayList<ImageBean> imageBeans, HashMap<String, String> synchroServers) {
        addImages(imageBeans);

        //跳转宠吧同步发布界面
        EpetRouter.goPublishCircle(context, synchroServers);
    }

    public ArrayList<ImageBean> getImages(){
        // Returns the live list, so a caller's changes alter the shared state.
        return images;
    }

    public int imageCount(){
        if (images == null || images.isEmpty()){
            return 0;
        }
        return images.size();
    }


    /**
     * 清除数据
     */
    public void clearData() {
        if (images != null && !images.isEmpty()) {
            images.clear();
        }
    }

  }
