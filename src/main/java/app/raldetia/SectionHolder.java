/*
 * Pairs a mode number with an untyped target; readers branch on the mode and cast the target
 * themselves.
 */
package app.raldetia;

/**
 * Mode-numbered holder; the mode says what target holds.
 * Mode 0: target is the SectionListener that each SectionTask
 * built on this holder hands its section index and payload to.
 */
public final class SectionHolder {
    public final int mode;
    public final Object target;

    public SectionHolder(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }
}
