/*
 * Loads one pet's archive and hands it to the view: setPid records the pet number and request
 * parameter, initShareData fetches the data and passes a list holding a single ArchiveItemBean to
 * the view, and getImageName names images by the pet number. setPid must come before initShareData
 * for the pid to be sent, and each successful fetch replaces the pet number with the pet's card
 * number.
 */
package com.allavio.bone.follow.archives.mvp;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.follow.archives.bean.ArchiveItemBean;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class ArchivesPresenter extends BaseEpetPresenter<IArchivesView> {
    public String petNumber="";
    /**
     * The same list instance is passed to the view, so the clear on the next successful response
     * also empties what the view holds.
     */
    public final List<ArchiveItemBean> itemBeans=new ArrayList<>(2);//目前仅一个对象。

    private TreeMap<String, Object> mFollowAuthParam = new TreeMap<>();
    public void setPid(String pid){
        this.petNumber =pid;
        // An empty pid is stored as the pet number but not added to the parameters, so the request
        // then goes out without "pid".
        if(!TextUtils.isEmpty(pid)) {
            mFollowAuthParam.put("pid", pid);
        }
    }


    /**
     * 获取生成图片文件的名字，宠物编号为空时用当前时间戳代替
     * @param photoIndex 图片的下标
     * @return 下标第index张图片的名字
     */
    public String getImageName(int photoIndex){
        if(TextUtils.isEmpty(petNumber)){
            // The timestamp is kept, so later calls reuse it until setPid or a response changes
            // it; with "A12" and index 3 the name is JMD_PET_A12_3.png.
            petNumber=String.valueOf(System.currentTimeMillis());
        }
        return String.format("JMD_PET_%s_%s.png",petNumber,String.valueOf(photoIndex));
    }

    public void initShareData() {
        doGet("member/share.html?do=sharePet", "member/share.html?do=sharePet",
                mFollowAuthParam, getView().getRxLifecycle(),
                new HttpRequestCallBack() {
                    @Override
                    public void onStart(String url) {
                        super.onStart(url);
                        getView().showLoading();
                    }

                    @Override
                    public void onComplete(String url) {
                        super.onComplete(url);
                        getView().dismissLoading();
                    }

                    @Override
                    public boolean onSuccess(String url, ReponseResultBean result) {
                        itemBeans.clear();
                        JSONObject dataJson=JSON.parseObject(result.getData());

                        ArchiveItemBean shareInfoBean=new ArchiveItemBean(1);
                        shareInfoBean.parse(dataJson);
                        itemBeans.add(shareInfoBean);

                        petNumber=shareInfoBean.getPet().getCard_number();

                        getView().initDataResult(itemBeans);
                        return false;
                    }
                });
    }

    @Override
    public void destroy() {

    }
}
