package androidx.startup;

/**
 * String id that AppInitializer imports under this name; the resource is the app's own
 * androidx_startup string.
 */
public final class R$string {
    public static final int androidx_startup = com.zenrivio.anymiro.R.string.androidx_startup;

    private R$string() {}
}
