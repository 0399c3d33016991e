// Stand-in for androidx.lifecycle.LiveData (lifecycle-livedata-core, an AAR): getValue, setValue
// (main thread) and postValue (hands the value to the main looper). The data bindings observe it
// through observeForever/removeObserver; there is no LifecycleOwner in this app, so every observer
// is always active.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public abstract class LiveData<T> {

    private static final Object NOT_SET = new Object();

    private static Handler mainHandler;

    private final Object dataLock = new Object();

    private final List<ObserverWrapper> observers = new ArrayList<>();

    private volatile Object data;

    private volatile Object pendingData = NOT_SET;

    private int version;

    private boolean dispatchingValue;

    private boolean dispatchInvalidated;

    private final Runnable postValueRunnable = new Runnable() {
        @Override
        @SuppressWarnings("unchecked")
        public void run() {
            Object newValue;
            synchronized (dataLock) {
                newValue = pendingData;
                pendingData = NOT_SET;
            }
            setValue((T) newValue);
        }
    };

    public LiveData(T value) {
        data = value;
        version = 0;
    }

    public LiveData() {
        data = NOT_SET;
        version = -1;
    }

    /** The current value, or null while none was ever set. */
    @SuppressWarnings("unchecked")
    public T getValue() {
        Object value = data;
        return value != NOT_SET ? (T) value : null;
    }

    /** Stores the value and notifies the observers; call it on the main thread. */
    public void setValue(T value) {
        version++;
        data = value;
        dispatchingValue(null);
    }

    /**
     * Hands the value to the main looper, where it is set as by setValue. Several posts before
     * the looper runs deliver only the last value.
     */
    public void postValue(T value) {
        boolean postTask;
        synchronized (dataLock) {
            postTask = pendingData == NOT_SET;
            pendingData = value;
        }
        if (!postTask) {
            return;
        }
        synchronized (LiveData.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(postValueRunnable);
    }

    /** Adds an always-active observer; it receives the current value at once when one is set. */
    public void observeForever(Observer<? super T> observer) {
        for (ObserverWrapper wrapper : observers) {
            if (wrapper.observer == observer) {
                return;
            }
        }
        ObserverWrapper wrapper = new ObserverWrapper(observer);
        observers.add(wrapper);
        dispatchingValue(wrapper);
    }

    public void removeObserver(Observer<? super T> observer) {
        for (int index = 0; index < observers.size(); index++) {
            if (observers.get(index).observer == observer) {
                observers.remove(index);
                return;
            }
        }
    }

    private void dispatchingValue(ObserverWrapper initiator) {
        if (dispatchingValue) {
            // A value set while observers are being told restarts the round with the newest value.
            dispatchInvalidated = true;
            return;
        }
        dispatchingValue = true;
        do {
            dispatchInvalidated = false;
            if (initiator != null) {
                considerNotify(initiator);
                initiator = null;
            } else {
                for (ObserverWrapper wrapper : new ArrayList<>(observers)) {
                    if (!observers.contains(wrapper)) {
                        continue;
                    }
                    considerNotify(wrapper);
                    if (dispatchInvalidated) {
                        break;
                    }
                }
            }
        } while (dispatchInvalidated);
        dispatchingValue = false;
    }

    @SuppressWarnings("unchecked")
    private void considerNotify(ObserverWrapper wrapper) {
        if (wrapper.lastVersion >= version) {
            return;
        }
        wrapper.lastVersion = version;
        ((Observer<Object>) wrapper.observer).onChanged(data);
    }

    private final class ObserverWrapper {
        final Observer<? super T> observer;
        int lastVersion = -1;

        ObserverWrapper(Observer<? super T> observer) {
            this.observer = observer;
        }
    }
}
