// Stand-in for androidx.databinding.DataBinderMapper (databinding-runtime): maps a layout id and its
// inflated root to the generated binding (getDataBinder); a mapper lists the mappers of the modules
// it depends on in collectDependencies, and DataBindingUtil asks them all.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    /** The binding for this layout and root, or null when the layout is not this mapper's. */
    public abstract ViewDataBinding getDataBinder(int layoutId, View view);

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
