/*
 * Declares no methods of its own, only the token that identifies the service's binder interface in
 * each transaction.
 */
package app.restrictions;

import android.os.IInterface;

/**
 * Binder interface of the unused-app-restrictions backport service. Transaction 1 carries a
 * {@link RestrictionsCallback} binder that is to receive the answer.
 */
public interface UnusedRestrictionsInterface extends IInterface {

    String DESCRIPTOR = "androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportService";
}
