// Stand-in for androidx.lifecycle.Observer (lifecycle-livedata-core, an AAR): told of each value a
// LiveData takes.
package androidx.lifecycle;

/** Receives every value set after it was added (and the current one when it is added). */
public interface Observer<T> {
    void onChanged(T value);
}
