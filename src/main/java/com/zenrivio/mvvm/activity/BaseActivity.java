/*
 * Runs a page's setup in a fixed order: it makes the presenter, inflates the binding, shows its
 * root, hands the presenter to the binding, then attaches the presenter and calls onViewReady. The
 * type casts rely on the two factory methods returning the classes given as B and P.
 */
package com.zenrivio.mvvm.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import base.BasePresenter;

/**
 * Base of the app's pages. A page inflates its layout through data binding (inflateBinding), makes
 * its presenter (createViewModel) and then finishes its own setup in onViewReady.
 *
 * @param <B> the page's binding class
 * @param <P> the page's presenter class
 */
public abstract class BaseActivity<B extends ViewDataBinding, P extends BasePresenter> extends Activity {

    /** The page's binding; its root view is the page's content. */
    public B binding;

    /** The page's presenter, also held by the binding as its layout variable. */
    public P presenter;

    /** Inflates the page's layout and returns its binding. */
    public abstract ViewDataBinding inflateBinding();

    /** Makes the page's presenter, with the LiveData fields its binding reads. */
    public abstract BasePresenter createViewModel();

    /**
     * Runs once the page is built, and again each time the user comes back to the page (onRestart).
     */
    public abstract void onViewReady();

    /**
     * The page's number. It is also the id of the presenter variable in the page's layout, under
     * which the presenter is handed to the binding (setVariable).
     */
    public abstract int getPageType();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is made first because setVariable below hands it to the binding.
        presenter = (P) createViewModel();
        binding = (B) inflateBinding();
        setContentView(binding.rootView);
        binding.setVariable(getPageType(), presenter);
        // Applies the presenter's values to the views at once, so they hold its data before
        // onAttach and onViewReady run.
        binding.executePendingBindings();
        presenter.onAttach();
        onViewReady();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs only on a return to a stopped page, not on first start, so onViewReady
        // must tolerate running more than once.
        onViewReady();
    }
}
