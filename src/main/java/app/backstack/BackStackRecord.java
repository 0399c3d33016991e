package app.backstack;

/**
 * A record on the fragment back stack whose state changes FragmentAttachListener receives.
 */
public final class BackStackRecord {
}
