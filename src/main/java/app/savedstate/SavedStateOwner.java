package app.savedstate;

import androidx.lifecycle.u_2;

/**
 * Owners expose a StateRegistry on top of the u_2 contract.
 */
public interface SavedStateOwner extends u_2 {

    /**
     * Returns the {@link StateRegistry} of this Owner.
     *
     * @return {@link StateRegistry} of this Owner.
     */
    StateRegistry getSavedStateRegistry();
}
