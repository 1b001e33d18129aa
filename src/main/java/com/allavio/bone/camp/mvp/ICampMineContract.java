/*
 * Declares the mine area MVP contract. The model issues three HTTP requests, for area info, mining
 * and lumbering, each taking a path, cache key, sorted parameters, lifecycle provider and
 * callback. The view has a result handler for each request, plus one for fertilizer data.
 */
package com.allavio.bone.camp.mvp;

import com.allavio.bone.camp.bean.fertilizer.CampFertilizerBean;
import com.allavio.bone.camp.bean.mine.MemberPowerBean;
import com.allavio.bone.camp.bean.mine.MinePageData;
import com.allavio.bone.camp.bean.mine.OreStackBean;
import com.allavio.bone.camp.bean.mine.TreeBean;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mvp.MvpView;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.TreeMap;

public class ICampMineContract {
    /**
     * Package access: only classes in this package can implement this model.
     */
    interface ICampMineModel{
        void oreAreaInfo(String path, String cacheKey, TreeMap<String, Object> param, LifecycleProvider provider, HttpRequestCallBack callBack);
        void mining(String path, String cacheKey, TreeMap<String, Object> param, LifecycleProvider provider, HttpRequestCallBack callBack);

        void lumbering(String path, String cacheKey, TreeMap<String, Object> param, LifecycleProvider provider, HttpRequestCallBack callBack);
    }

    public interface ICampMineView extends MvpView {
        /**
         * A successful mining or lumbering result arrives with a MemberPowerBean beside the mined
         * ore stack or cut tree, while a failure reaches the view as a message string.
         */
        void handlerOreAreaInfo(MinePageData minePageData);
        // 挖矿
        void handlerMiningSuccess(OreStackBean oreBean, MemberPowerBean memberPowerBean);
        void handlerMiningErrorCallback(String message);
        // 砍树
        void handlerLumberingSuccess(TreeBean treeBean, MemberPowerBean memberPowerBean);
        void handlerLumberingErrorCallback(String message);

        void handledFertilizerData(CampFertilizerBean fertilizerBean);
    }
}
