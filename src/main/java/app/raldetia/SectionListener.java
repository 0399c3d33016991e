/*
 * Receiver contract for indexed section events that carry a payload, plus one completion signal.
 */
package app.raldetia;

public interface SectionListener {
    void onEvent(int index, Object payload);

    void onComplete();
}
