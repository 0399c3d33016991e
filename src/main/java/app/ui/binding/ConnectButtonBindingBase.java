/*
 * Base binding holding the connect button and view model; the super call reserves two observed
 * LiveData slots, used for device and title.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.zenrivio.anymiro.widget.WifiConnectButton;

import viewmodel.ConnectButtonViewModel;

public abstract class ConnectButtonBindingBase extends androidx.databinding.ViewDataBinding {
	
	@NonNull
	public final WifiConnectButton connectButton;
	
	public ConnectButtonViewModel viewModel;
	
	public ConnectButtonBindingBase( @NonNull View view, WifiConnectButton button ) {
		super( null, view, 2 );
		
		this.connectButton = button;
	}
}
