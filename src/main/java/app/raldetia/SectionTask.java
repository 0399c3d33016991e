/*
 * Runnable that delivers one indexed payload to the holder's target by calling onEvent. Because
 * run casts that target to SectionListener, the target must implement it.
 */
package app.raldetia;

import java.io.Serializable;

public final class SectionTask implements Runnable {
    public final int index;
    public final SectionHolder holder;
    public final Object payload;

    public SectionTask(SectionHolder holder, int index, Serializable payload) {
        this.holder = holder;
        this.index = index;
        this.payload = payload;
    }

    @Override
    public final void run() {
        ((SectionListener) holder.target).onEvent(index, payload);
    }
}
