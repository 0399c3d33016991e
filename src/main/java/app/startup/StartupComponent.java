package app.startup;

import android.content.Context;

import java.util.List;

/**
 * A component that AppInitializer builds once, after the components it depends on.
 */
public interface StartupComponent<T> {

    /**
     * Builds the component; every dependency has been created before this runs.
     */
    T create(Context context);

    /**
     * The component classes that must be initialized first; empty when there are none.
     */
    List<Class<? extends StartupComponent<?>>> dependencies();
}
