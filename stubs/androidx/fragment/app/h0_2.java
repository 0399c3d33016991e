// Stand-in for androidx.fragment's Fragment (shrunk name h0_2), the type the fragment listeners in
// app.fragment receive.
package androidx.fragment.app;

public class h0_2 {
}
