// Stand-in for androidx.databinding.DataBinderMapper (databinding-runtime): maps a layout id and its
// inflated root to the generated binding. b is the shrunk name of getDataBinder; a mapper lists the
// mappers of the modules it depends on in collectDependencies, and ViewDataBinding asks them all.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    /** getDataBinder: the binding for this layout and root, or null when the layout is not this mapper's. */
    public abstract ViewDataBinding b(int layoutId, View view);

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
