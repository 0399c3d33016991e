/*
 * Runs startup components once per process, building each one's dependencies first and caching
 * what its create returns. A single instance holding the application context is made lazily under
 * double-checked locking. discoverComponents selects bundle entries whose value equals the startup
 * marker string, loads those class names, keeps the StartupComponent types and initializes each.
 * initialize recurses depth-first through dependencies, tracks the classes under construction to
 * detect cycles, and stores results in the initialized map for reuse.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.R;

import app.util.CommonUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class AppInitializer {

    public static final Object lock = new Object();
    /**
     * Volatile so that a thread reading a non-null value outside the lock sees a fully built
     * object.
     */
    public static volatile AppInitializer instance;
    public final Context context;
    public final HashSet discoveredClasses;
    /**
     * Maps each component class to the object its create returned; a key that is present means
     * that class is finished.
     */
    public final HashMap initialized;

    public AppInitializer(Context context) {
        this.context = context.getApplicationContext();
        this.discoveredClasses = new HashSet<>();
        this.initialized = new HashMap<>();
    }

    public static AppInitializer getInstance(Context context) {
        AppInitializer appInitializer = instance;
        if (appInitializer == null) {
            synchronized (lock) {
                // Re-read under the lock so that two threads which both passed the first check
                // still create only one instance.
                appInitializer = instance;
                if (appInitializer == null) {
                    appInitializer = new AppInitializer(context);
                    instance = appInitializer;
                }
            }
        }
        return appInitializer;
    }

    public final void discoverComponents(Bundle bundle) {
        String startupValue = this.context.getString(R.string.androidx_startup);
        HashSet discoveredClasses;
        if (bundle != null) {
            try {
                // One resolving set serves every top-level initialization in this call; each chain
                // that succeeds leaves it empty again.
                HashSet resolved = new HashSet();
                Iterator keys = bundle.keySet().iterator();
                while (true) {
                    discoveredClasses = this.discoveredClasses;
                    while (keys.hasNext()) {
                        String key = (String) keys.next();
                        // Bundle.getString returns the null default for a missing or non-string
                        // value, which never equals the marker, so only marked keys are loaded.
                        if (startupValue.equals(bundle.getString(key, null))) {
                            Class<?> cls = Class.forName(key);
                            if (StartupComponent.class.isAssignableFrom(cls)) {
                                discoveredClasses.add(cls);
                            }
                        }
                    }
                    // Classes discovered in earlier calls are included; finished ones just return
                    // their cached result.
                    Iterator classes = discoveredClasses.iterator();
                    while (true) {
                        boolean hasNext = classes.hasNext();
                        if (!hasNext) {
                            return;
                        }
                        Class cls = (Class) classes.next();
                        initialize(cls, resolved);
                    }
                }
            } catch (ClassNotFoundException throwable) {
                throw new InitializationException(throwable);
            }
        }
    }

    public final Object initialize(Class cls, HashSet resolving) {
        HashMap initialized;
        Object result;

        boolean isTracingEnabled = CommonUtils.isTracingEnabled();
        try {
            if (isTracingEnabled) {
                Trace.beginSection(cls.getSimpleName());
            }
            // A class already on the resolving path means a dependency chain leads back to it,
            // e.g. A needs B and B needs A.
            if (resolving.contains(cls)) {
                String message = "Cannot initialize " + cls.getName() + ". Cycle detected.";
                throw new IllegalStateException(message);
            } else {
                initialized = this.initialized;
                if (!initialized.containsKey(cls)) {
                    resolving.add(cls);
                    try {
                        // Any failure from here on, including a cycle found in a nested call,
                        // surfaces wrapped in InitializationException.
                        StartupComponent startupComponent = (StartupComponent) cls.getDeclaredConstructor(null).newInstance(null);
                        List dependencies = startupComponent.dependencies();
                        if (!dependencies.isEmpty()) {
                            Iterator dependencyIterator = dependencies.iterator();
                            boolean hasNext = dependencyIterator.hasNext();
                            while (hasNext) {
                                Class dependency = (Class) dependencyIterator.next();
                                if (!initialized.containsKey(dependency)) {
                                    initialize(dependency, resolving);
                                    hasNext = dependencyIterator.hasNext();
                                } else {
                                    hasNext = dependencyIterator.hasNext();
                                }
                            }
                        }
                        Object created = startupComponent.create(this.context);
                        // Leaving the resolving path before caching lets sibling branches reach
                        // this class again without a false cycle report.
                        resolving.remove(cls);
                        initialized.put(cls, created);
                        result = created;
                    } catch (Throwable th) {
                        throw new InitializationException(th);
                    }
                } else {
                    result = initialized.get(cls);
                }
                return result;
            }
        } finally {
            Trace.endSection();
        }
    }

}
