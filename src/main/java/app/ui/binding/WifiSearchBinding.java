package app.ui.binding;

import android.view.View;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;

import app.presenter.WifiConnectPresenter;

/**
 * Base for the wifi search layout: views fixed at construction by the subclass, plus the
 * WifiConnectPresenter bound to them.
 */
public abstract class WifiSearchBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final ListView listView;
    public final androidx.appcompat.widget.AppCompatImageView leftIcon;

    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final androidx.appcompat.widget.AppCompatImageView rightIcon;

    public final androidx.appcompat.widget.AppCompatTextView subtitleText;

    public final androidx.appcompat.widget.AppCompatButton actionButton;
    public final com.zenrivio.anymiro.widget.WifiSearchView searchView;

    public WifiConnectPresenter viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public WifiSearchBinding(View root
            , ListView listView, androidx.appcompat.widget.AppCompatImageView leftIcon, androidx.appcompat.widget.AppCompatTextView titleText, androidx.appcompat.widget.AppCompatImageView rightIcon, androidx.appcompat.widget.AppCompatTextView subtitleText, androidx.appcompat.widget.AppCompatButton actionButton, com.zenrivio.anymiro.widget.WifiSearchView searchView
      ) {
        // 4 must cover every LiveData slot a subclass registers, so valid indexes are 0 to 3.
        super(null, root, 4);
        this.listView = listView;
        this.leftIcon = leftIcon;
        this.titleText = titleText;
        this.rightIcon = rightIcon;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
        this.searchView = searchView;
    }
}
