package app.savedstate;

/**
 * The saved-state registry a SavedStateOwner exposes.
 */
public final class StateRegistry {
}
