// Stand-in for the generated mapper of androidx.databinding:adapters (baseAdapters): that module
// has no layouts of its own, so it maps no layout id to a binding and depends on no other mapper.
package androidx.databinding.library.baseAdapters;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(int layoutId, View view) {
        // No layout belongs to this module: the caller goes on to the next mapper.
        return null;
    }
}
