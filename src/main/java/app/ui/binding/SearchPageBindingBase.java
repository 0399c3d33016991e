/*
 * Base for bindings that show a connected-state text view backed by a WifiConnectedPresenter
 * field; the constructor passes the root view to ViewDataBinding with one observed-field slot and
 * keeps the text view.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.presenter.WifiConnectedPresenter;

public abstract class SearchPageBindingBase extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final AppCompatTextView connectedTextView;
    public WifiConnectedPresenter viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public SearchPageBindingBase(View view, AppCompatTextView connectedTextView) {
        super(null, view, 1);
        this.connectedTextView = connectedTextView;
    }
}
