package app.restrictions;

import android.os.IInterface;

/**
 * Binder interface of the callback passed to the unused-app-restrictions backport service.
 */
public interface RestrictionsCallback extends IInterface {

    String DESCRIPTOR = "androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportCallback";
}
