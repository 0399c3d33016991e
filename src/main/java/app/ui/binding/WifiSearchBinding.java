/*
 * Abstract base that holds the views of a Wi-Fi search layout: the device list, copy-link and scan
 * icons, phone IP and download link texts, the search-again button and the search view. It also
 * holds the WifiConnectPresenter that a subclass binds to them. It keeps the views a subclass
 * passes in and fixes the number of LiveData slots at 4.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;

import app.presenter.WifiConnectPresenter;

public abstract class WifiSearchBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final ListView deviceList;
    public final androidx.appcompat.widget.AppCompatImageView copyLinkIcon;

    public final androidx.appcompat.widget.AppCompatTextView phoneIpText;
    public final androidx.appcompat.widget.AppCompatImageView scanIcon;

    public final androidx.appcompat.widget.AppCompatTextView downloadLinkText;

    public final androidx.appcompat.widget.AppCompatButton searchAgainButton;
    public final com.zenrivio.anymiro.widget.WifiSearchView searchView;

    /**
     * Starts as null, and nothing in this class sets it. A subclass has to store the presenter
     * before its bindings can read it.
     */
    public WifiConnectPresenter viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public WifiSearchBinding(View root
            , ListView deviceList, androidx.appcompat.widget.AppCompatImageView copyLinkIcon, androidx.appcompat.widget.AppCompatTextView phoneIpText, androidx.appcompat.widget.AppCompatImageView scanIcon, androidx.appcompat.widget.AppCompatTextView downloadLinkText, androidx.appcompat.widget.AppCompatButton searchAgainButton, com.zenrivio.anymiro.widget.WifiSearchView searchView
      ) {
        // 4 is the number of LiveData slots that a subclass may register and route in
        // onFieldChange().
        super(null, root, 4);
        this.deviceList = deviceList;
        this.copyLinkIcon = copyLinkIcon;
        this.phoneIpText = phoneIpText;
        this.scanIcon = scanIcon;
        this.downloadLinkText = downloadLinkText;
        this.searchAgainButton = searchAgainButton;
        this.searchView = searchView;
    }
}
