package app.raldetia;

import java.io.Serializable;

import okhttp3.internal.connection.r_2;

public final class SectionTask implements Runnable {
    public final int index;
    public final r_2 holder;
    public final Object payload;

    /**
     * The payload must be Serializable here but is kept as a plain Object.
     */
    public SectionTask(r_2 holder, int index, Serializable payload) {
        this.holder = holder;
        this.index = index;
        this.payload = payload;
    }

    @Override
    public final void run() {
        ((SectionListener) holder.c).onEvent(index, payload);
    }
}
