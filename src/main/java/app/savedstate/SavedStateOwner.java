package app.savedstate;

import androidx.lifecycle.LifecycleOwner;

/**
 * Owners expose a StateRegistry on top of the LifecycleOwner contract.
 */
public interface SavedStateOwner extends LifecycleOwner {

    /**
     * Returns the {@link StateRegistry} of this Owner.
     *
     * @return {@link StateRegistry} of this Owner.
     */
    StateRegistry getSavedStateRegistry();
}
