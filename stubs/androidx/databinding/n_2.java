// Stand-in for androidx.databinding.ViewDataBinding (databinding-runtime) under the second, shrunk
// name n_2 that some generated bindings extend and call statics on (n_2.g = mapBindings,
// n_2.k = safeUnbox). It is the same runtime: all behaviour lives in ViewDataBinding.
package androidx.databinding;

import android.view.View;

public abstract class n_2 extends ViewDataBinding {

    protected n_2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
