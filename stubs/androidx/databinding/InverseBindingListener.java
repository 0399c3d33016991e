// Stand-in for androidx.databinding.InverseBindingListener (databinding-runtime, an AAR): onChange
// is called when a two-way bound view attribute (an input's text) changed.
package androidx.databinding;

public interface InverseBindingListener {
    void onChange();
}
