package base;

/**
 * Base of every page presenter. A page makes its presenter in createViewModel, handing itself in;
 * BaseActivity then gives the presenter to the page's binding and calls onAttach once the binding
 * has run.
 */
public abstract class BasePresenter {

    /**
     * The page this presenter works for: the BaseActivity that made it. Declared as Object, as the
     * pages pass it; readers cast it to their page class.
     */
    public final Object activity;

    public BasePresenter(Object activity) {
        this.activity = activity;
    }

    /**
     * Called once from BaseActivity.onCreate, after the binding holds this presenter and has run.
     * A presenter that has work to start with the page (a permission request, a delayed task on a
     * bound view) overrides it; the base has none.
     */
    public void onAttach() {
    }
}
