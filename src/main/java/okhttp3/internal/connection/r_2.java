package okhttp3.internal.connection;

/**
 * Mode-numbered holder; the mode {@code a} says what {@code c} holds.
 * Mode 0: {@code c} is the app.raldetia.SectionListener that each app.raldetia.SectionTask
 * built on this holder hands its section index and payload to.
 */
public final class r_2 {
    public final int a;
    public final Object c;

    public r_2(int a, Object c) {
        this.a = a;
        this.c = c;
    }
}
