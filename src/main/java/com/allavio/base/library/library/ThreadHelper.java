package com.allavio.base.library.library;

import java.util.TimerTask;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/*
 *    通用的线程 Helper 封装工具类
 * */
public class ThreadHelper {

    /**
     * Default thread pool name.
     */
    private static final String THREAD_POOL_NAME = "ThreadPool";
    /**
     * The constant CORE_POOL_SIZE.【 线程池大小 挂起线程存活时间 最大线程数 】
     */
    private static final int CORE_POOL_SIZE = 10;
    /**
     * The constant MAX_POOL_COUNTS.
     */
    private static final int MAX_POOL_COUNTS = 20;
    /**
     * The constant ALIVE_TIME.
     */
    private static final long ALIVE_TIME = 200;
    /**
     * The constant instance.
     */
    private static volatile ThreadHelper instance;
    /**
     * The M thread factory. 自定义的线程生成工厂
     */
    private final ThreadFactoryImpl mThreadFactory = new ThreadFactoryImpl(THREAD_POOL_NAME);
    /**
     * The M work queue.
     */
//任务队列
    private BlockingQueue<Runnable> mWorkQueue = new LinkedBlockingDeque<>(CORE_POOL_SIZE);
    /**
     * The M thread pool executor.
     */
//线程池
    private ThreadPoolExecutor mThreadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_COUNTS,
            ALIVE_TIME, TimeUnit.SECONDS, mWorkQueue, mThreadFactory);
    /**
     * The M scheduled executor service.
     */
//定时任务线程池
    private ScheduledExecutorService mScheduledExecutorService = new ScheduledThreadPoolExecutor(CORE_POOL_SIZE, mThreadFactory);

    /**
     * Instantiates a new Thread helper.
     */
    private ThreadHelper() {
    }

    /**
     * Gets instance.
     *
     * @return the instance
     */
//双重检查锁定（double check），进行加锁的操作，在外层if进行判断，提高了模块的效率
    public static ThreadHelper getInstance() {
        // Double-checked locking; the volatile field makes sure other threads see a fully built
        // instance.
        if (instance == null) {
            synchronized (ThreadHelper.class) {
                if (instance == null) {
                    instance = new ThreadHelper();
                }
            }
        }
        return instance;
    }

    public void destroy(){
        try {
            // Shut down while the fields are still set, since the enable checks treat null as
            // already closed.
            shutdown();
            shutdownScheduled();
            // Nulled fields are treated as disabled, so the getters build fresh executors on next
            // use.
            mThreadPoolExecutor = null;
            mScheduledExecutorService = null;
            mWorkQueue.clear();
            mWorkQueue = null;
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Gets thread pool executor.
     *
     * @return the thread pool executor
     */
    public synchronized ThreadPoolExecutor getThreadPoolExecutor() {
        //此线程池是否已经被关闭
        if (!isThreadServiceEnable()) {
            // The rebuilt pool gets a fresh work queue and reuses the thread factory of the closed one.
            mWorkQueue = new LinkedBlockingDeque<>(CORE_POOL_SIZE);
            mThreadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_COUNTS,
                    ALIVE_TIME, TimeUnit.SECONDS, mWorkQueue, mThreadFactory);
        }
        return mThreadPoolExecutor;
    }

    /**
     * Is thread service enable boolean. 工具方法判断当前线程状态
     *
     * @return the boolean
     */
    private boolean isThreadServiceEnable() {
        return mThreadPoolExecutor != null
                && !mThreadPoolExecutor.isShutdown()
                && !mThreadPoolExecutor.isTerminated();
    }

    /**
     * Execute.
     *
     * @param runnable the runnable
     */
    public void execute(Runnable runnable) {
        if (runnable == null) {
            throw new NullPointerException("执行线程不能为空 ~ ");
        }
        try {
            // The queue holds only 10 tasks. Threads beyond the 10 core ones start only when it is
            // full, and once 20 threads are busy with 10 queued, the rejection is caught and
            // printed here.
            getThreadPoolExecutor().execute(runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Submit future.
     *
     * @param runnable the runnable
     * @return the future
     */
    public Future<?> submit(Runnable runnable) {
        if (runnable == null) {
            throw new NullPointerException("执行线程不能为空 ~ ");
        }

        // Returns at once; the caller waits on the future only if it wants the outcome.
        return getThreadPoolExecutor().submit(runnable);
    }

    /**
     * Shutdown.
     */
    public void shutdown() {
        if (isThreadServiceEnable()) {
            getThreadPoolExecutor().shutdown();
        }
    }

    /**
     * Shutdown now.
     */
    public void shutdownNow() {
        if (isThreadServiceEnable()) {
            getThreadPoolExecutor().shutdownNow();
        }
    }

    /**
     * Is scheduled service enable boolean.
     *
     * @return the boolean
     */
    private boolean isScheduledServiceEnable() {
        return mScheduledExecutorService != null
                && !mScheduledExecutorService.isShutdown()
                && !mScheduledExecutorService.isTerminated();
    }

    /**
     * Gets scheduled executor service.
     *
     * @return the scheduled executor service
     */
    public ScheduledExecutorService getScheduledExecutorService() {
        if (!isScheduledServiceEnable()) {
            mScheduledExecutorService = new ScheduledThreadPoolExecutor(CORE_POOL_SIZE, mThreadFactory);
        }
        return mScheduledExecutorService;
    }

    /**
     * Scheduled executor schedule future.
     *
     * @param runnable     the runnable
     * @param initialDelay the initial delay
     * @param intervals    the intervals
     * @return the schedule future
     */
    public ScheduledFuture<?> scheduledExecutor(Runnable runnable, long initialDelay, long intervals) {
        // Fixed rate in milliseconds: initialDelay 0 and intervals 1000 runs every second, counted
        // from each start, not each end.
        return getScheduledExecutorService().scheduleAtFixedRate(runnable, initialDelay, intervals, TimeUnit.MILLISECONDS);
    }

    /**
     * TimerTask is itself a Runnable, so this does the same as the overload above.
     */
    public ScheduledFuture<?> scheduledExecutor(TimerTask runnable, long initialDelay, long intervals) {
        return getScheduledExecutorService().scheduleAtFixedRate(runnable, initialDelay, intervals, TimeUnit.MILLISECONDS);
    }

    public ScheduledFuture<?> delayScheduledExecutor(Runnable runnable, long delayTime) {
        // Runs once after delayTime milliseconds.
        return getScheduledExecutorService().schedule(runnable, delayTime, TimeUnit.MILLISECONDS);
    }

    /**
     * Shutdown scheduled.
     */
    public void shutdownScheduled() {
        if (isScheduledServiceEnable()) {
            getScheduledExecutorService().shutdown();
        }
    }

    /**
     * Shutdown now scheduled.
     */
    public void shutdownNowScheduled() {
        if (isScheduledServiceEnable()) {
            getScheduledExecutorService().shutdownNow();
        }
    }

    /**
     * Cancel.
     *
     * @param future the future
     */
    public static void cancel(ScheduledFuture<?> future) {
        if (future != null) {
            // true interrupts the task if it is running now.
            future.cancel(true);
            future.isCancelled();
        }
    }

    /**
     * The type Thread factory.
     */
    private static class ThreadFactoryImpl implements ThreadFactory {
        /**
         * The constant name.
         */
        private final String name;
        /**
         * Suffix of the thread name.
         */
        private final int counter;

        /**
         * Instantiates a new Thread factory.
         *
         * @param name the name
         */
        public ThreadFactoryImpl(String name) {
            this.name = name;
            counter = 1;
        }

        @Override
        public Thread newThread(Runnable runnable) {
            // The name passed here is replaced by setName below.
            Thread thread = new Thread(runnable, name);
            // counter is fixed at 1, so every thread is named "ThreadFactoryImpl_ThreadPool_1".
            thread.setName("ThreadFactoryImpl_" + name + "_" + counter);
            return thread;
        }
    }
}
