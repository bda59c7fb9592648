/*
 * Keeps two executors, one for CPU-bound and one for IO-bound work, both built from the same
 * limits and sharing one thread factory. Callers reach them through the shared instance: execute
 * methods queue work, remove methods drop queued work, and shutdownExecutor stops both. Null tasks
 * are ignored everywhere. Each pool uses a bounded queue of 64, so bursts larger than the queue
 * plus the maximum threads are turned away by the executor's default rejection policy.
 */
package com.common.lib_base.common.async;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 描述：线程池管理
 */
public class ThreadPoolManager {
    private ThreadPoolExecutor cpuExecutor;

    private ThreadPoolExecutor iOExecutor;

    /**
     * The CPU count sets the pool sizes. With 8 cores, the IO core size is max(2, min(7, 4)) = 4
     * and the IO maximum is 17. With 1 core, the core size is max(2, 0) = 2.
     */
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    /*
     * IO线程池的核心线程数：CPU 数目减1，并限制在2到4之间
     */
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    //线程池的最大线程数为 CPU 数目 * 2 + 1
    private static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;
    // 非核心线程闲置时的超时时长（秒）
    private static final int KEEP_ALIVE_TIME = 30;
    // 线程池的任务队列的容量
    private static final int QUEUE_CAPACITY = 64;
    //创建线程的工厂
    private static final ThreadFactory mThreadFactory = new ThreadFactory() {
        // One counter for every thread the factory makes, in both pools, so thread names stay
        // unique across the two executors.
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(final Runnable r) {
            //创建子线程，并给子线程重命名
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    //在子线程内设置其优先级为后台优先级
                    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                    // The background priority is set on the new thread itself, before the task
                    // runs, so it holds for every task that thread later runs.
                    r.run();
                }
            }, "ThreadPoolManager #" + mCount.getAndIncrement());
            return thread;
        }
    };

    private static ThreadPoolManager mInstance = new ThreadPoolManager();

    public static ThreadPoolManager getInstance() {
        return mInstance;
    }

    public ThreadPoolManager() {

        // Core equals maximum, so this pool never grows past CPU_COUNT threads and the 30-second
        // keep-alive has no effect on it; extra work waits in the queue.
        cpuExecutor = new ThreadPoolExecutor(
                CPU_COUNT,
                CPU_COUNT,
                KEEP_ALIVE_TIME,
                TimeUnit.SECONDS,
                // 使用 LinkedBlockingDeque<Runnable> 作为缓冲队列
                new LinkedBlockingDeque<>(QUEUE_CAPACITY),
                mThreadFactory);

        // Threads beyond the core size start only once the 64-slot queue is full; until then work
        // waits for the core threads.
        iOExecutor = new ThreadPoolExecutor(
                CORE_POOL_SIZE,
                MAX_POOL_SIZE,
                KEEP_ALIVE_TIME,
                TimeUnit.SECONDS,
                new LinkedBlockingDeque<>(QUEUE_CAPACITY),
                mThreadFactory
        );
    }

    public void executeIOTask(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        iOExecutor.execute(runnable);
    }

    /**
     * Only a task still waiting in the queue can be removed; a task that is already running is not
     * stopped, and the boolean result is dropped.
     */
    public void removeIOTask(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        iOExecutor.remove(runnable);
    }

    public void executeCpuTask(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        cpuExecutor.execute(runnable);
    }

    public void removeCpuTask(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        cpuExecutor.remove(runnable);
    }

    /**
     * 关闭线程池
     */
    public void shutdownExecutor() {
        // shutdown still runs the tasks already queued, but any later execute on these pools is
        // rejected.
        if (cpuExecutor != null) {
            cpuExecutor.shutdown();
        }
        if (iOExecutor != null) {
            iOExecutor.shutdown();
        }
    }
}
