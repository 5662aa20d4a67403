package com.vzan.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread on a shared pool of daemon threads.
 */
public class AppOperator {
    /**
     * Daemon threads never keep the process alive. The cached pool reuses idle threads and starts
     * new ones when all are busy.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "AppOperator");
        t.setDaemon(true);
        return t;
    });

    public static void runOnThread(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
