/*
 * Binds a connect button layout to a ConnectButtonViewModel: the title LiveData fills a text view
 * and the device LiveData becomes the button's tag. setVariable and onFieldChange only set dirty
 * bits (0x1 device, 0x2 title, 0x4 view model, 0x8 first pass) and ask for a rebind.
 * executeBindings then takes and clears those bits and refreshes only the views they reach.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.wifi.WifiDeviceModel;

import com.zenrivio.anymiro.R;
import com.zenrivio.anymiro.widget.WifiConnectButton;

import viewmodel.ConnectButtonViewModel;

/*
连接设备按钮的显示状态类。
 */
public final class ConnectButtonBinding extends ConnectButtonBindingBase {
	
	/**
	 * Layout ids of views with no binding expressions, mapped to slots 3 to 5 of the six-slot
	 * array from mapBindings; slots 0 to 2 are the root, the title and the button.
	 */
	public final static SparseIntArray sViewsWithIds;
	
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put( R.id.vertical_50p_2, 3 );
		sViewsWithIds.put( R.id.buttonIcon, 4 );
		sViewsWithIds.put( R.id.buttonBack, 5 );
	}
	
	public long dirtyFlags = -1L;
	@NonNull
	public final AppCompatTextView titleView;
	public app.ui.binding.ViewModelClickListener clickListener;
	
	public ConnectButtonBinding( @NonNull View view ) {
		this( view, androidx.databinding.ViewDataBinding.mapBindings( view, 6, sViewsWithIds ) );
	}
	
	private ConnectButtonBinding( @NonNull View view, Object[] bindings ) {
		super( view, (WifiConnectButton)bindings[2] );
		
		ConstraintLayout rootLayout = (ConstraintLayout)bindings[0];
		// Clearing the tags that mapBindings used to find the views leaves each view's tag free,
		// which matters for connectButton because executeBindings later stores the device in its
		// tag.
		rootLayout.setTag( null );
		
		titleView = (AppCompatTextView)bindings[1];
		this.titleView.setTag( null );
		this.connectButton.setTag( null );
		
		setRootTag( view );
		
		synchronized( this ) {
			dirtyFlags = 0x8L;
		}
		requestRebind();
	}
	
	@Override
	public final boolean setVariable( int variableId, Object variable ) {
		boolean handled = true;
		
		// Variable id 13 is the view model; setting it marks 0x4, so the next pass re-reads both
		// LiveData and rebinds the click listener.
		if( 13 == variableId ) {
			this.viewModel = (ConnectButtonViewModel)variable;
			synchronized( this ) {
				dirtyFlags |= 0x4L;
			}
			notifyPropertyChanged( 13 );
			requestRebind();
		} else {
			handled = false;
		}
		
		return handled;
	}
	
	@Override
	public final boolean hasPendingBindings() {
		synchronized( this ) {
			return dirtyFlags != 0;
		}
	}
	
	@Override
	public final boolean onFieldChange( int index, int element, @Nullable Object object ) {
		boolean handled = true;
		
		// Slot 0 is device and slot 1 is title, matching the updateLiveDataRegistration() calls in executeBindings(). Only element 0
		// marks a bit.
		switch( index ) {
			case 0: {
				if( element == 0 ) {
					synchronized( this ) {
						dirtyFlags |= 0x1L;
					}
					return handled;
				}
				return false;
			}
			case 1: {
				if( element == 0 ) {
					synchronized( this ) {
						dirtyFlags |= 0x2L;
					}
					return handled;
				}
				return false;
			}
			default: {
				break;
			}
		}
		
		handled = false;
		
		return handled;
	}
	
	@Override
	public final void executeBindings() {
		String stringBinding = null;
		WifiDeviceModel value = null;
		app.ui.binding.ViewModelClickListener newBinding = null;
		long valueBinding = 0;
		
		synchronized( this ) {
			// Snapshot and clear under the lock, so bits set while this pass runs are kept for the
			// next pass.
			valueBinding = dirtyFlags;
			dirtyFlags = 0;
		}
		
		ConnectButtonViewModel currentViewModel = this.viewModel;
		
		boolean hasChanges = (valueBinding & 0xfL) != 0L;
		if( hasChanges ) {
			// 0xd joins first pass, view model and device. For example, a title-only change gives
			// flags 0x2, which skips this block and the click block and refreshes only the text.
			if( (valueBinding & 0xdL) != 0L ) {
				androidx.lifecycle.LiveData clickViewModels = null;
				if( currentViewModel != null ) {
					clickViewModels = currentViewModel.device;
				}
				// Passing null drops any earlier observer on slot 0, so a removed view model stops
				// delivering device changes.
				this.updateLiveDataRegistration( 0, clickViewModels );
				if( clickViewModels != null ) {
					value = (WifiDeviceModel)clickViewModels.getValue();
				}
			}
			if( (valueBinding & 0xeL) != 0L ) {
				androidx.lifecycle.LiveData titleViewModels = null;
				if( currentViewModel != null ) {
					titleViewModels = currentViewModel.title;
				}
				this.updateLiveDataRegistration( 1, titleViewModels );
				if( titleViewModels != null ) {
					stringBinding = (String)titleViewModels.getValue();
				}
			}
			if( (valueBinding & 0xcL) != 0L ) {
				if( currentViewModel != null ) {
					newBinding = this.clickListener;
					if( this.clickListener == null ) {
						newBinding = new app.ui.binding.ViewModelClickListener( 3 );
						this.clickListener = newBinding;
					}
					newBinding.viewModel = currentViewModel;
				}
			}
		}
		
		if( (valueBinding & 0xeL) != 0L ) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText( this.titleView, stringBinding );
		}
		
		if( (valueBinding & 0xcL) != 0L ) {
			// With no view model newBinding stays null, so this removes the click listener.
			this.connectButton.setOnClickListener( newBinding );
		}
		
		if( (valueBinding & 0xdL) != 0L ) {
			this.connectButton.setTag( value ); // 储存设备信息
		}
	}
	
}
