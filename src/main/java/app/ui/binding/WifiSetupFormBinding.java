/*
 * Keeps a form in step with a ConnectionViewModel: content, email, hint, formShown and sending
 * LiveData fill two edit fields, a hint, a length counter and two view groups. Two text listeners
 * write edits back into content and email. setVariable and onFieldChange only set dirty bits under
 * the instance lock and request a rebind; executeBindings takes and clears the bits and runs just
 * the blocks their masks reach. Confirm, cancel and close clicks go to two FeedbackClickListener
 * objects that hold the current view model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.presenter.ConnectionViewModel;

import com.zenrivio.anymiro.R;

public final class WifiSetupFormBinding extends FeedbackBinding {
    
    /**
     * Layout ids of views with no binding expressions, placed in slots 10 to 19 of the array
     * mapBindings returns; they are located but not kept as fields.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    
    static {
        viewIds.put( R.id.vertical_50p_2, 10 );
        viewIds.put( R.id.title_input_id_guideline, 11 );
        viewIds.put( R.id.title_name, 12 );
        viewIds.put( R.id.vertical_end, 13 );
        viewIds.put( R.id.vertical_50p, 14 );
        viewIds.put( R.id.title_description, 15 );
        viewIds.put( R.id.title_menu_divider, 16 );
        viewIds.put( R.id.title_icon, 17 );
        viewIds.put( R.id.title_description_id, 18 );
        viewIds.put( R.id.title_desc, 19 );
    }
    
    /**
     * Action 0 writes the email field into email and action 1 writes the content field into
     * content; both are attached once, in the pass that carries the first-pass bit 0x40.
     */
    public final app.ui.binding.TextFieldListener firstTextListener = new TextFieldListener( this, 0 );
    public final app.ui.binding.TextFieldListener secondTextListener = new TextFieldListener( this, 1 );
    /**
     * Built lazily in executeBindings the first time a view model is present, then reused. The
     * first (action 3) serves confirm, and the second (action 2) serves cancel and close.
     */
    public app.ui.binding.FeedbackClickListener firstClickListener;
    public app.ui.binding.FeedbackClickListener secondClickListener;
    
    @NonNull
    public final AppCompatImageView closeButton;
    @NonNull
    public final Group pendingGroup;
    @NonNull
    public final Group contentGroup;
    
    /**
     * Dirty bits are 0x1 content, 0x2 email, 0x4 hint, 0x8 formShown, 0x10 sending, 0x20
     * ViewModel replaced and 0x40 initial pass. All stay set until the constructor narrows them to
     * 0x40.
     */
    public long dirtyFlags = ~0L;
    
    public WifiSetupFormBinding( @NonNull View view ) {
        // 20 is the slot count, one past the highest slot, 19.
        this( view, androidx.databinding.ViewDataBinding.mapBindings( view, 20, viewIds ) );
    }
    
    private WifiSetupFormBinding( @NonNull View view, Object[] binds ) {
        // binds positions are 2 email field, 3 content field, 5 hint, 6 confirm, 8 cancel and 4 code
        // length text. Positions 0, 1, 7 and 9 are taken below.
        super( view, (AppCompatEditText)binds[2], (AppCompatEditText)binds[3], (AppCompatTextView)binds[5], (AppCompatButton)binds[6], (AppCompatButton)binds[8], (AppCompatTextView)binds[4] );
        
        this.emailEdit.setTag( null );
        this.contentEdit.setTag( null );
        this.hintView.setTag( null );
        this.confirmButton.setTag( null );
        this.cancelButton.setTag( null );
        this.countView.setTag( null );
        ((ConstraintLayout)binds[0]).setTag( null );
        this.closeButton = ((AppCompatImageView)binds[1]);
        this.closeButton.setTag( null );
        this.pendingGroup = ((Group)binds[7]);
        this.pendingGroup.setTag( null );
        this.contentGroup = ((Group)binds[9]);
        this.contentGroup.setTag( null );
        
        // Links this binding to the root view so it can be looked up from that view later.
        setRootTag( view );
        
        // Only the initial-pass bit is set. The ViewModel bit follows when setVariable() receives one.
        synchronized( this ) {
            dirtyFlags = 0x40L;
        }
        // Schedules executeBindings for a later frame instead of binding right away.
        requestRebind();
    }
    
    // 执行绑定操作
    @Override
    public final void executeBindings() {
        String content = null;
        long valueBinding = 0;
        boolean sending = false;
        int contentVisibility = 0;
        String hint = null;
        String email = null;
        FeedbackClickListener newBinding = null;
        int pendingVisibility = 0;
        FeedbackClickListener newBinding2 = null;
        String countText = null;
        
        // Snapshot and clear under the lock; a LiveData change that arrives during this pass sets
        // its bit again and is handled by the next pass.
        synchronized( this ) {
            valueBinding = dirtyFlags;
            dirtyFlags = 0;
        }
        
        // Read once so every block of this pass works from the same view model.
        ConnectionViewModel currentViewModel = this.viewModel; // 获取 ViewModel
        
        // 仅在相关脏标记被置位时读取 LiveData 的值
        boolean hasChanges = (valueBinding & 0x7fL) != 0L;
        // Example: after setVariable on a new binding the flags are 0x60, so every block runs.
        // Later, typing into the content field sets only 0x1, so only the content read, the
        // counter and contentEdit are refreshed.
        if( hasChanges ) {
            // 0x61 is initial 0x40, ViewModel 0x20 and content 0x1 together. Every mask below
            // pairs 0x60 with one LiveData bit.
            if( (valueBinding & 0x61L) != 0L ) {
                androidx.lifecycle.LiveData contentViewModels = null;
                if( currentViewModel != null ) {
                    contentViewModels = currentViewModel.content;
                }
                
                // When there is no view model this passes null, which drops the slot 0 observer
                // left by an earlier one.
                updateLiveDataRegistration( 0, contentViewModels ); // 添加指定位置的绑定监听
                
                if( contentViewModels != null ) {
                    content = (String)contentViewModels.getValue();
                }
                
                int length = content != null ? content.length() : 0;   // = 0 如果messageTextBinding为空
                // The counter format takes the length as its argument; for example, content of
                // four characters passes 4.
                countText = String.format( this.countView.getResources().getString( R.string.connect_device_code_leng ), length );
            }
            
            // Without a view model the listeners stay null here, so the click block below clears
            // all three click handlers.
            if( ((valueBinding & 0x60L) != 0L) && (currentViewModel != null) ) {
                newBinding = this.firstClickListener;
                if( this.firstClickListener == null ) {
                    newBinding = new FeedbackClickListener( 3 );
                    this.firstClickListener = newBinding;
                }
                // Refreshing viewModel on a reused listener lets a swapped view model receive
                // clicks without new objects.
                newBinding.viewModel = currentViewModel;
                newBinding2 = this.secondClickListener;
                if( this.secondClickListener == null ) {
                    newBinding2 = new FeedbackClickListener( 2 );
                    this.secondClickListener = newBinding2;
                }
                newBinding2.viewModel = currentViewModel;
            }
            if( ((valueBinding & 0x62L) != 0L) ) {
                androidx.lifecycle.LiveData emailViewModels = null;
                if( currentViewModel != null ) {
                    emailViewModels = currentViewModel.email;
                }
                // Slot 1 must stay email to match case 1 in onFieldChange and bit 0x2.
                updateLiveDataRegistration( 1, emailViewModels );
                
                if( emailViewModels != null ) {
                    email = (String)emailViewModels.getValue();
                }
            }
            
            if( ((valueBinding & 0x64L) != 0L) ) {
                androidx.lifecycle.LiveData hintViewModels = null;
                if( currentViewModel != null ) {
                    hintViewModels = currentViewModel.hint;
                }
                updateLiveDataRegistration( 2, hintViewModels );
                
                if( hintViewModels != null ) {
                    hint = (String)hintViewModels.getValue();
                }
            }
            if( ((valueBinding & 0x68L) != 0L) ) {
                androidx.lifecycle.LiveData formShownViewModels = null;
                if( currentViewModel != null ) {
                    formShownViewModels = currentViewModel.formShown;
                }
                updateLiveDataRegistration( 3, formShownViewModels );
                
                // safeUnbox turns a null Boolean, from no view model or no value yet, into false,
                // so the pending group shows and the content group is gone.
                boolean formShown = androidx.databinding.ViewDataBinding.safeUnbox( formShownViewModels != null ? (Boolean)formShownViewModels.getValue() : null );
                if( (valueBinding & 0x68L) != 0L ) {
                    if( formShown ) {
                        valueBinding |= 0x500L;
                    } else {
                        valueBinding |= 0x280L;
                    }
                }
                
                // While formShown is true the pending group
                // hides and the content group shows; otherwise the reverse.
                pendingVisibility = formShown ? View.GONE : View.VISIBLE;
                contentVisibility = formShown ? View.VISIBLE : View.GONE;
            }
            if( ((valueBinding & 0x70L) != 0L) ) {
                androidx.lifecycle.LiveData sendingViewModels = null;
                if( currentViewModel != null ) {
                    sendingViewModels = currentViewModel.sending;
                }
                updateLiveDataRegistration( 4, sendingViewModels );
                
                // A null becomes false here too, so the length text stays disabled until sending
                // is true.
                sending = androidx.databinding.ViewDataBinding.safeUnbox( sendingViewModels != null ? (Boolean)sendingViewModels.getValue() : null );
            }
        }
        
        // 以下，将读取到的数据应用到各个控件
        if( (valueBinding & 0x62L) != 0L ) {
            // A null email, for instance with no view model, empties the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText( this.emailEdit, email );
        }
        
        // Only the pass carrying 0x40, the first one, attaches the text watchers; later passes
        // leave them in place.
        if( (valueBinding & 0x40L) != 0L ) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher( this.emailEdit, this.firstTextListener ); // 为第一个输入框设置监听，用于更新 ViewModel
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher( this.contentEdit, this.secondTextListener ); // 为第二个输入框设置监听，用于更新 ViewModel
        }
        
        if( (valueBinding & 0x61L) != 0L ) {
            // The setText adapter skips unchanged text, so writing back what the user just typed
            // through the content listener does not start another round of updates.
            androidx.databinding.adapters.TextViewBindingAdapter.setText( this.contentEdit, content );
            androidx.databinding.adapters.TextViewBindingAdapter.setText( this.countView, countText );
        }
        
        if( (valueBinding & 0x64L) != 0L ) { // 根据标题状态的更新，更改标题内容
            androidx.databinding.adapters.TextViewBindingAdapter.setText( this.hintView, hint );
        }
        if( (valueBinding & 0x60L) != 0L ) { // 设置按钮的点击事件
            this.confirmButton.setOnClickListener( newBinding );
            // Cancel and close share one listener, so both trigger the same action.
            this.cancelButton.setOnClickListener( newBinding2 );
            this.closeButton.setOnClickListener( newBinding2 );
        }
        
        if( (valueBinding & 0x70L) != 0L ) {
            // The code length text is enabled only while sending is true.
            this.countView.setEnabled( sending );
        }
        if( (valueBinding & 0x68L) != 0L ) { // 根据 formShown 的值切换 pendingGroup 与 contentGroup 的显示
            this.pendingGroup.setVisibility( pendingVisibility );
            this.contentGroup.setVisibility( contentVisibility );
        }
    }
    
    // 重写父级类方法
    @Override
    public final boolean hasPendingBindings() {
        synchronized( this ) {
            // True from construction, because the constructor leaves 0x40 set, until the first
            // pass clears the flags.
            return dirtyFlags != 0;
        }
    }
    
    // 重写父级类方法
    @Override
    public final boolean onFieldChange( int index, int element, @Nullable Object object ) {
        boolean handled = true;
        
        // index is the slot each LiveData is passed to updateLiveDataRegistration() with in executeBindings(): 0 content, 1
        // email, 2 hint, 3 formShown, 4 sending. Only element 0 marks a bit; other elements
        // return false.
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
            case 2: {
                if( element == 0 ) {
                    synchronized( this ) {
                        dirtyFlags |= 0x4L;
                    }
                    return handled;
                }
                return false;
            }
            case 3: {
                if( element == 0 ) {
                    synchronized( this ) {
                        dirtyFlags |= 0x8L;
                    }
                    return handled;
                }
                return false;
            }
            case 4: {
                if( element == 0 ) {
                    synchronized( this ) {
                        dirtyFlags |= 0x10L;
                    }
                    return handled;
                }
                return false;
            }
            default: {
                break;
            }
        }
        
        // An index outside 0 to 4 is not a slot this binding observes, so it reports no change.
        handled = false;
        return handled;
    }
    
    // 设置 ViewModel 对象，设置后界面与 LiveData 自动绑定
    @Override
    public final boolean setVariable( int variableId, @Nullable Object value ) {
        boolean handled = true;
        
        // Variable 3 is the ConnectionViewModel. Another type throws ClassCastException, and null
        // leaves every LiveData read in executeBindings() as null.
        if( 3 == variableId ) {
            this.viewModel = (ConnectionViewModel)value;
            synchronized( this ) {
                dirtyFlags |= 0x20L;
            }
            // Tells observers of this binding that variable 3 changed, then schedules a pass that,
            // with 0x20 set, re-registers all five LiveData and rebinds the clicks.
            notifyPropertyChanged( 3 );
            requestRebind();
        } else {
            // Other ids return false so the caller knows this binding has no such variable.
            handled = false;
        }
        
        return handled;
    }


}
