/*
 * Polls a condition, running an optional step between checks, until the condition holds or 30 s of
 * wall time pass.
 */
package com.zenrivio.anymiro;

import java.util.function.BooleanSupplier;

/** The tests' one wait on sockets and threads: it ends as soon as its condition holds, and fails after 30 s. */
public final class Wait {
    private Wait() {
    }

    /** Checks the condition every 20 ms, running step between checks. */
    public static void until(BooleanSupplier condition, Runnable step) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        // Checked before any sleep, so a condition that already holds returns at once without
        // running step; the timeout is only checked after a failed check.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out after 30 s");
            }
            step.run();
            Thread.sleep(20);
        }
    }
}
