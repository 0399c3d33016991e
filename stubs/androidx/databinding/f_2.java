// Stand-in for androidx.databinding.InverseBindingListener (databinding-runtime) under its shrunk
// name f_2: a() is onChange, called when a two-way bound view attribute (an input's text) changed.
package androidx.databinding;

public interface f_2 {
    void a();
}
