/*
 * Holds one cached thread pool for the whole process. Every caller of getExecutor gets the same
 * executor, which starts threads as tasks arrive and reuses idle ones.
 */
package ixterex.zhanyun.com.ixterex.library.untit;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池
 */
public class ThreadPool {

    private static final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * 获取当前线程池，就绪执行任务
     * 		需要就绪任务调用execute
     * @return
     */
    public static ExecutorService getExecutor() {

        return executor;
    }
}
