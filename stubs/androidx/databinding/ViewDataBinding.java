// Stand-in for androidx.databinding.ViewDataBinding (databinding-runtime, an AAR): maps the tagged
// views of an inflated layout, observes the LiveData the generated bindings register and re-runs
// their executeBindings when one changes.
// There is no LifecycleOwner in this app (plain Activity): registered LiveData is observed for as
// long as the binding keeps it registered.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewDataBinding {

    /** Told by notifyPropertyChanged which bound variable was replaced. */
    public abstract static class OnPropertyChangedCallback {
        public abstract void onPropertyChanged(ViewDataBinding sender, int propertyId);
    }

    private static final String BINDING_TAG_PREFIX = "binding_";

    /** Roots that already carry a binding (setRootTag), so mapBindings never takes them twice. */
    private static final Map<View, ViewDataBinding> BOUND_ROOTS = new WeakHashMap<>();

    /** The root view of the inflated layout. */
    public final View rootView;

    private final LiveDataListener[] localFieldObservers;

    private final Handler uiThreadHandler = new Handler(Looper.getMainLooper());

    private final List<OnPropertyChangedCallback> propertyCallbacks = new ArrayList<>();

    private boolean pendingRebind;

    private boolean isExecutingPendingBindings;

    private boolean inLiveDataRegisterObserver;

    private final Runnable rebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                pendingRebind = false;
            }
            if (!rootView.isAttachedToWindow()) {
                // Bind once the views are on screen.
                rootView.removeOnAttachStateChangeListener(rootReattachedListener);
                rootView.addOnAttachStateChangeListener(rootReattachedListener);
                return;
            }
            executePendingBindings();
        }
    };

    private final View.OnAttachStateChangeListener rootReattachedListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View view) {
            view.removeOnAttachStateChangeListener(this);
            rebindRunnable.run();
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
            // Binding waits for the next attach.
            view.removeOnAttachStateChangeListener(this);
            view.addOnAttachStateChangeListener(this);
        }
    };

    /**
     * @param bindingComponent the binding component; this app has none and always passes null
     * @param root             the root view of the layout
     * @param localFieldCount  the number of LiveData slots the binding registers (0..count-1)
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        // bindingComponent is dropped here; the library keeps it for the binding adapters it
        // supplies.
        this.rootView = root;
        this.localFieldObservers = new LiveDataListener[localFieldCount];
    }

    // ---- map ----------------------------------------------------------------------------

    /**
     * Walks the view tree under root into an array of numBindings views. The root's
     * tag "layout/..._N" (or "layout-land/..._N") puts it at N, a tag "binding_N" puts a view at N,
     * and an untagged view whose id is in viewsWithIds goes to the index mapped to that id.
     */
    public static Object[] mapBindings(View root, int numBindings, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        // No included-layout table is passed, unlike the library's mapBindings, so views inside an
        // include are not bound as a nested binding and land in the array only by their own tag or
        // id.
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        synchronized (BOUND_ROOTS) {
            if (BOUND_ROOTS.get(view) != null) {
                return;
            }
        }
        Object objTag = view.getTag();
        String tag = objTag instanceof String ? (String) objTag : null;
        boolean isBound = false;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            int underscoreIndex = tag.lastIndexOf('_');
            if (underscoreIndex > 0 && isNumeric(tag, underscoreIndex + 1)) {
                int index = parseTagInt(tag, underscoreIndex + 1);
                if (bindings[index] == null) {
                    bindings[index] = view;
                }
                isBound = true;
            }
        } else if (tag != null && tag.startsWith(BINDING_TAG_PREFIX)) {
            int tagIndex = parseTagInt(tag, BINDING_TAG_PREFIX.length());
            if (bindings[tagIndex] == null) {
                bindings[tagIndex] = view;
            }
            isBound = true;
        }
        if (!isBound) {
            int id = view.getId();
            if (id > 0 && viewsWithIds != null) {
                int index = viewsWithIds.get(id, -1);
                if (index >= 0 && bindings[index] == null) {
                    bindings[index] = view;
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                mapBindings(viewGroup.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    private static boolean isNumeric(String tag, int start) {
        int length = tag.length();
        if (length == start) {
            return false;
        }
        for (int i = start; i < length; i++) {
            if (!Character.isDigit(tag.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    private static int parseTagInt(String tag, int start) {
        int result = 0;
        for (int i = start; i < tag.length(); i++) {
            result = result * 10 + (tag.charAt(i) - '0');
        }
        return result;
    }

    /** A null Boolean reads as false. */
    public static boolean safeUnbox(Boolean boxed) {
        return boxed == null ? false : boxed;
    }

    /** Marks the root as carrying this binding. */
    public void setRootTag(View view) {
        synchronized (BOUND_ROOTS) {
            BOUND_ROOTS.put(view, this);
        }
    }

    // ---- rebinding ----------------------------------------------------------------------------

    /**
     * Schedules executePendingBindings on the main looper (once, however many requests come before
     * it runs); it runs when the root is attached to a window.
     */
    public void requestRebind() {
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        // This is a plain main-looper post; the library waits for the next Choreographer frame
        // and, with a LifecycleOwner, skips the rebind until that owner is at least started.
        uiThreadHandler.post(rebindRunnable);
    }

    /** Runs the binding's executeBindings now if it has dirty flags; main thread only. */
    public void executePendingBindings() {
        if (isExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        // No rebind callbacks are consulted before executeBindings, unlike the library, which lets
        // them cancel the pass.
        isExecutingPendingBindings = true;
        try {
            executeBindings();
        } finally {
            isExecutingPendingBindings = false;
        }
    }

    /** Applies the dirty expressions to the views. */
    protected abstract void executeBindings();

    /** True while any dirty flag is set. */
    public abstract boolean hasPendingBindings();

    /** Sets the layout variable with this id; false when the layout has no such variable. */
    public abstract boolean setVariable(int variableId, Object value);

    /**
     * The LiveData registered at localFieldId changed (fieldId 0 = its value); true
     * marks the binding dirty and makes it rebind.
     */
    protected abstract boolean onFieldChange(int localFieldId, int fieldId, Object object);

    // ---- LiveData registration ----------------------------------------------------------------

    /**
     * Observes liveData in slot localFieldId (dropping what the slot
     * observed before); null just drops it. True when the slot changed.
     */
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> liveData) {
        inLiveDataRegisterObserver = true;
        try {
            if (liveData == null) {
                return unregisterFrom(localFieldId);
            }
            LiveDataListener listener = localFieldObservers[localFieldId];
            if (listener == null) {
                registerTo(localFieldId, liveData);
                return true;
            }
            if (listener.target == liveData) {
                return false;
            }
            unregisterFrom(localFieldId);
            registerTo(localFieldId, liveData);
            return true;
        } finally {
            inLiveDataRegisterObserver = false;
        }
    }

    private void registerTo(int localFieldId, LiveData<?> liveData) {
        LiveDataListener listener = new LiveDataListener(localFieldId, liveData);
        localFieldObservers[localFieldId] = listener;
        // observeForever is used where the library calls observe with the binding's LifecycleOwner
        // and, lacking one, never observes; here the LiveData is watched until unregisterFrom
        // removes the listener.
        liveData.observeForever(listener);
    }

    private boolean unregisterFrom(int localFieldId) {
        LiveDataListener listener = localFieldObservers[localFieldId];
        if (listener == null) {
            return false;
        }
        listener.target.removeObserver(listener);
        localFieldObservers[localFieldId] = null;
        return true;
    }

    private void handleFieldChange(int localFieldId, Object object, int fieldId) {
        if (inLiveDataRegisterObserver) {
            // The value handed over while registering is read by executeBindings itself.
            return;
        }
        if (onFieldChange(localFieldId, fieldId, object)) {
            requestRebind();
        }
    }

    /**
     * Holds the binding strongly, unlike the library's weak listener, so a LiveData that outlives
     * the views also keeps this binding alive while registered.
     */
    private final class LiveDataListener implements Observer<Object> {
        final int localFieldId;
        final LiveData<?> target;

        LiveDataListener(int localFieldId, LiveData<?> target) {
            this.localFieldId = localFieldId;
            this.target = target;
        }

        @Override
        public void onChanged(Object value) {
            handleFieldChange(localFieldId, target, 0);
        }
    }

    // ---- observable ---------------------------------------------------------------------------

    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized (propertyCallbacks) {
            propertyCallbacks.add(callback);
        }
    }

    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized (propertyCallbacks) {
            propertyCallbacks.remove(callback);
        }
    }

    /** Tells the registered callbacks that the variable with this id was replaced. */
    public void notifyPropertyChanged(int propertyId) {
        List<OnPropertyChangedCallback> callbacks;
        synchronized (propertyCallbacks) {
            callbacks = new ArrayList<>(propertyCallbacks);
        }
        for (OnPropertyChangedCallback callback : callbacks) {
            callback.onPropertyChanged(this, propertyId);
        }
    }
}
