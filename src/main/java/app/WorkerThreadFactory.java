/*
 * Gives each thread the pool asks for a numbered name and otherwise returns a plain new thread.
 */
package app;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the worker threads of HandlerHolder's pool "worker_io_0", "worker_io_1", ...
 */
public final class WorkerThreadFactory implements ThreadFactory {
    /**
     * getAndIncrement is atomic, so threads created at the same time never share a number;
     * numbering starts at zero.
     */
    public final AtomicInteger count = new AtomicInteger(0);

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        thread.setName("worker_io_" + count.getAndIncrement());
        return thread;
    }
}
