/*
 * Loads a cached response for the request's cache key. If one exists, it is delivered to the
 * request's callback on the main thread, marked as cache data. Errors and completion are ignored,
 * so a cache miss or a failure simply produces no callback.
 */
package com.allavio.mall.common.network.cache;

import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.network.HttpClient;
import com.allavio.network.cache.RxCache;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ReadCacheOperation extends BaseCacheOperation{
    @Override
    public void apply(HttpRequest request, Object object) {
        checkCache(request);
    }


    /**
     * 获取缓存数据
     *
     * @param request
     */
    private void checkCache(HttpRequest request) {
        HttpClient.Builder httpClientBuilder = request.getBuilder();
        if(httpClientBuilder == null){
            return;
        }
        if(!isExecuteCacheLogic(request)){
            return;
        }
        RxCache.Builder DEFAULT = httpClientBuilder.generateRxCache();
        // "3.4.7" with the dots removed parses to 347, the same number SaveCacheOperation uses, so
        // reading and writing build the cache with an equal version.
        DEFAULT.appVersion(Integer.parseInt("3.4.7".replace(".", "")));
        RxCache build = DEFAULT.build();
        Observable<ReponseResultBean> load = build.load(null, httpClientBuilder.getCacheKey());
        // Loading runs on the io scheduler and results are observed on the Android main thread, so
        // onSuccess is called on the main thread.
        load
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ReponseResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ReponseResultBean reponseResultBean) {
                        if (reponseResultBean == null)
                            return;
                        // Assumes the request's callback is a MyHttpCallback. The response is
                        // flagged as cache data before onSuccess, so the receiver can distinguish
                        // it from a network response.
                        HttpRequest.MyHttpCallback callback = (HttpRequest.MyHttpCallback) request.getHttpCallBack();
                        reponseResultBean.setCacheData(true);
                        callback.getCallBack().onSuccess(httpClientBuilder.getTag(), reponseResultBean);
                    }

                    // A load failure is dropped without notifying the callback.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
