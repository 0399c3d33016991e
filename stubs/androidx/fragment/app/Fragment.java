// Stand-in for androidx.fragment.app.Fragment (fragment, an AAR), the type the fragment listeners
// in app.fragment receive.
package androidx.fragment.app;

public class Fragment {
}
