/*
 * Keeps the last 20 log entries in a single shared instance. enqueue evicts the oldest entry once
 * 20 are held, and toString prints what is currently queued.
 */
package app.log;

import java.util.concurrent.ArrayBlockingQueue;

public final class BoundedTaskQueue {
    public static final BoundedTaskQueue INSTANCE = new BoundedTaskQueue();
    public static final boolean ENABLED;
    /**
     * Capacity equals the eviction threshold, so with a single caller add never finds the queue
     * full.
     */
    public final ArrayBlockingQueue queue = new ArrayBlockingQueue(20);

    static {
        ENABLED = true;
    }

    public final void enqueue(LogEntry entry) {
        if (ENABLED) {
            ArrayBlockingQueue arrayBlockingQueue = this.queue;
            // Drop the oldest entry to keep at most 20
            if (arrayBlockingQueue.size() + 1 > 20) {
                arrayBlockingQueue.poll();
            }
            arrayBlockingQueue.add(entry);
        }
    }

    @Override
    public final String toString() {
        return this.queue.toString();
    }
}
