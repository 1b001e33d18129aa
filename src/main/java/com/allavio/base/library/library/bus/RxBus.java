/*
 * A process-wide event bus in which every event goes through one serialized PublishRelay and
 * subscribers choose events by class. Any thread can call post. A subscriber receives only events
 * posted after it registers, because a PublishRelay does not replay. Each register overload
 * subscribes on a chosen or io scheduler, delivers callbacks on the Android main thread, and
 * returns a Disposable to hand back to unregister. A relay never completes or errors, so
 * onComplete is never driven by the bus itself.
 */
package com.allavio.base.library.library.bus;

import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class RxBus {
    private static RxBus instance;

    /**
     * The first call creates the single instance lazily; the synchronized method plus the inner
     * check mean only one instance is ever built.
     */
    static public synchronized RxBus getInstance() {
        if (null == instance) {
            synchronized (RxBus.class) {
                if (null == instance) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    private RxBus() {
    }

    public boolean hasObservers() {
        // True only while at least one subscription to the relay is still active.
        return mBus != null && mBus.hasObservers();
    }

    /**
     * toSerialized makes concurrent post calls from different threads reach subscribers one at a
     * time.
     */
    private Relay<Object> mBus = PublishRelay.create().toSerialized();

    /**
     * 发送事件
     *
     * @param object 事件对象
     */
    public void post(Object object) {
        // An event posted while no subscriber of its class is registered is simply dropped.
        mBus.accept(object);
    }

    /**
     * 转换事件为Flowable
     *
     * @return 事件Flowable对象
     */
    public Flowable<Object> asFlowable() {
        // With LATEST, a slow downstream keeps only the newest pending event and drops the ones in
        // between.
        return mBus.toFlowable(BackpressureStrategy.LATEST);
    }

    /**
     * 取消一个订阅
     *
     * @param disposable 一个订阅实例
     */
    public void unregister(Disposable disposable) {
        // Null or already-disposed subscriptions are ignored, so calling this twice for the same
        // Disposable does nothing extra.
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    // 按类型过滤事件
    private <T> Observable<T> register(Class<T> ceClass) {
        // ofType matches by instanceof, so subclasses are delivered too, and registering for
        // Object receives every event.
        return mBus.ofType(ceClass);
    }

    // 普通订阅，统一规定在子线程订阅(被观察线程)，运行在主线程(观察线程)
    public <T> Disposable register(final Class<T> ceClass, final Consumer<T> consumer) {
        // Without an onError consumer, an exception thrown by the consumer is routed to RxJava's
        // global error handler.
        return register(ceClass)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    // 异常订阅，统一规定在子线程订阅(被观察线程)，运行在主线程(观察线程)
    public <T> Disposable register(Class<T> ceClass, Consumer<T> onNext, Consumer<Throwable> onError) {
        return register(ceClass)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError);
    }

    // 异常订阅，自定义订阅线程(被观察线程)，统一规定运行在主线程(观察线程)
    public <T> Disposable register(Class<T> ceClass, Scheduler scheduler, Consumer<T> onNext, Consumer<Throwable> onError) {
        // The scheduler only changes where the subscription happens; callbacks still run on the
        // main thread.
        return register(ceClass)
                .subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError);
    }

    // 带完成与订阅回调，在子线程订阅，运行在主线程
    public <T> Disposable register(Class<T> ceClass, Consumer<T> onNext, Consumer<Throwable> onError, Action onComplete, Consumer<Disposable> onSubscribe) {
        // onSubscribe receives the Disposable before any event arrives.
        return register(ceClass)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError, onComplete, onSubscribe);
    }

    // 带完成回调，在子线程订阅，运行在主线程
    public <T> Disposable register(Class<T> ceClass, Consumer<T> onNext, Consumer<Throwable> onError, Action onComplete) {
        return register(ceClass)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError, onComplete);
    }

    // 带完成回调，自定义订阅线程，运行在主线程
    public <T> Disposable register(Class<T> ceClass, Scheduler scheduler, Consumer<T> onNext, Consumer<Throwable> onError, Action onComplete) {
        return register(ceClass)
                .subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError, onComplete);
    }

    // 带完成与订阅回调，自定义订阅线程，运行在主线程
    public <T> Disposable register(Class<T> ceClass, Scheduler scheduler, Consumer<T> onNext, Consumer<Throwable> onError, Action onComplete, Consumer<Disposable> onSubscribe) {
        return register(ceClass)
                .subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError, onComplete, onSubscribe);
    }
}
