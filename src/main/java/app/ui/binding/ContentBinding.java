package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.presenter.MainPresenter;
import pl.droidsonroids.gif.GifImageView;

/**
 * 内容布局的数据绑定实现。
 */
public final class ContentBinding extends ContentBindingBase  {

  /**
   * Maps layout view ids to bindings slots 16 to 40; views in those slots are located by id rather
   * than by tag.
   */
  public static final SparseIntArray VIEW_ID_INDEX;
  static {
    VIEW_ID_INDEX = new SparseIntArray();
    VIEW_ID_INDEX.put(2131231265, 16);
    VIEW_ID_INDEX.put(2131231135, 17);
    VIEW_ID_INDEX.put(2131230997, 18);
    VIEW_ID_INDEX.put(2131230822, 19);
    VIEW_ID_INDEX.put(2131230974, 20);
    VIEW_ID_INDEX.put(2131230807, 21);
    VIEW_ID_INDEX.put(2131230855, 22);
    VIEW_ID_INDEX.put(2131231288, 23);
    VIEW_ID_INDEX.put(2131231286, 24);
    VIEW_ID_INDEX.put(2131231290, 25);
    VIEW_ID_INDEX.put(2131231287, 26);
    VIEW_ID_INDEX.put(2131231314, 27);
    VIEW_ID_INDEX.put(2131231315, 28);
    VIEW_ID_INDEX.put(2131231313, 29);
    VIEW_ID_INDEX.put(2131231319, 30);
    VIEW_ID_INDEX.put(2131230740, 31);
    VIEW_ID_INDEX.put(2131230928, 32);
    VIEW_ID_INDEX.put(2131230929, 33);
    VIEW_ID_INDEX.put(2131230927, 34);
    VIEW_ID_INDEX.put(2131230735, 35);
    VIEW_ID_INDEX.put(2131230736, 36);
    VIEW_ID_INDEX.put(2131230734, 37);
    VIEW_ID_INDEX.put(2131230837, 38);
    VIEW_ID_INDEX.put(2131231189, 39);
    VIEW_ID_INDEX.put(2131231180, 40);
  }
  // views
  public final AppCompatTextView countText;
  public final Group contentGroup;
  public final Group errorGroup;
  public final Group loadingGroup;
  public final AppCompatTextView statusText;
  // variables
  public ClickHandler2 onRefreshClick;
  public ClickHandler2 onPlayClick;
  public ClickHandler2 onPauseClick;
  public ClickHandler2 onStopClick;
  public ClickHandler2 onLoadingClick;
  public ClickHandler2 onPrevClick;
  public ClickHandler2 onLoadClick;
  public ClickHandler2 onCloseClick;
  // 脏标记位：0x1 splashShown，0x2 mePageShown，0x4 scanEnabled，0x8 viewModel，0x10 全部刷新
  public long pendingFlags = -1L;

  public ContentBinding(View root) {
    // 41 is the bindings array length and must stay above the largest slot used, which is 40 from
    // VIEW_ID_INDEX.
    this(root, androidx.databinding.ViewDataBinding.mapBindings(root, 41, VIEW_ID_INDEX));
  }

  private ContentBinding(View root, Object[] bindings) {
    // Each index is handed to ContentBindingBase by position, so this order must match its
    // parameter list. Slots 24, 25, 29, 30 and 39 come from VIEW_ID_INDEX.
    super(root
      , (AppCompatTextView) bindings[6]
      , (View) bindings[11]
      , (AppCompatImageView) bindings[12]
      , (AppCompatTextView) bindings[5]
      , (View) bindings[8]
      , (AppCompatImageView) bindings[9]
      , (AppCompatImageView) bindings[1]
      , (View) bindings[14]
      , (GifImageView) bindings[39]
      , (AppCompatTextView) bindings[24]
      , (View) bindings[2]
      , (AppCompatImageView) bindings[25]
      , (AppCompatTextView) bindings[29]
      , (View) bindings[3]
      , (AppCompatImageView) bindings[30]
      );
    this.countText = (AppCompatTextView) bindings[13];
    // Only views in slots 0 to 15 are cleared here; the views in slots 16 and above were found
    // through VIEW_ID_INDEX.
    this.countText.setTag(null);
    this.contentGroup = (Group) bindings[7];
    this.contentGroup.setTag(null);
    this.errorGroup = (Group) bindings[4];
    this.errorGroup.setTag(null);
    this.loadingGroup = (Group) bindings[15];
    this.loadingGroup.setTag(null);
    this.statusText = (AppCompatTextView) bindings[10];
    this.statusText.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    super.titleText.setTag(null);
    super.titleDivider.setTag(null);
    super.closeIcon.setTag(null);
    super.messageText.setTag(null);
    super.messageDivider.setTag(null);
    super.avatarImage.setTag(null);
    super.actionFrame.setTag(null);
    super.actionDivider.setTag(null);
    super.footerDivider.setTag(null);
    super.bottomDivider.setTag(null);
    setRootTag(root);
    synchronized(this) {
        // Replaces the initial -1 with only the full-refresh bit. 0x10 lies inside every mask in
        // executeBindings (0x18, 0x19, 0x1a and 0x1c), so the first pass binds everything.
        pendingFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (pendingFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    // Local field ids 0, 1 and 2 match the updateLiveDataRegistration slots for splashShown,
    // mePageShown and scanEnabled, and they set bits 0x1, 0x2 and 0x4.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelSplashShown((androidx.lifecycle.LiveData) object, fieldId);
      case 1 :
        return onChangeViewModelMePageShown((androidx.lifecycle.LiveData) object, fieldId);
      case 2 :
        return onChangeViewModelScanEnabled((androidx.lifecycle.LiveData) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelSplashShown(androidx.lifecycle.LiveData viewModelSplashShown, int fieldId) {
    // Only fieldId 0, a whole-value change, marks the binding dirty; returning true lets the base
    // class schedule a rebind.
    if (fieldId == 0) {
      synchronized(this) {
          pendingFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelMePageShown(androidx.lifecycle.LiveData viewModelMePageShown, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          pendingFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelScanEnabled(androidx.lifecycle.LiveData viewModelScanEnabled, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          pendingFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags under the lock keeps any change that arrives mid-pass for
      // the next pass.
      dirtyFlags = pendingFlags;
      pendingFlags = 0;
    }
    ClickHandler2 viewModelOnRefreshClick = null;
    ClickHandler2 viewModelOnPlayClick = null;
    ClickHandler2 viewModelOnPauseClick = null;
    ClickHandler2 viewModelOnStopClick = null;
    ClickHandler2 viewModelOnLoadingClick = null;
    ClickHandler2 viewModelOnPrevClick = null;
    ClickHandler2 viewModelOnLoadClick = null;
    ClickHandler2 viewModelOnCloseClick = null;
    androidx.lifecycle.LiveData viewModelSplashShown = null;
    MainPresenter viewModel = this.viewModel;
    java.lang.Boolean viewModelSplashShownGetValue = null;
    androidx.lifecycle.LiveData viewModelMePageShown = null;
    int viewModelSplashShownViewVISIBLEViewGONE = 0;
    int viewModelMePageShownViewGONEViewVISIBLE = 0;
    int viewModelMePageShownViewVISIBLEViewGONE = 0;
    androidx.lifecycle.LiveData viewModelScanEnabled = null;
    java.lang.Boolean viewModelScanEnabledGetValue = null;
    java.lang.Boolean viewModelMePageShownGetValue = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSplashShown = false;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelMePageShown = false;
    boolean viewModelMePageShownGetValueNot = false;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelScanEnabled = false;

    // 0x1f covers every input bit; with none set, nothing below runs.
    if ((dirtyFlags & 0x1fL) != 0) {


        // Handlers are rebuilt only when the viewModel is set or on a full refresh, and only for a
        // non-null viewModel. Each handler is created once with a fixed actionId that picks its
        // ClickHandler2 branch; rebinds only repoint viewModel.
        if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
            if (onRefreshClick == null) {
                onRefreshClick = new ClickHandler2(7);
            }
            onRefreshClick.viewModel = viewModel;
            viewModelOnRefreshClick = onRefreshClick;
            if (onPlayClick == null) {
                onPlayClick = new ClickHandler2(0);
            }
            onPlayClick.viewModel = viewModel;
            viewModelOnPlayClick = onPlayClick;
            if (onPauseClick == null) {
                onPauseClick = new ClickHandler2(1);
            }
            onPauseClick.viewModel = viewModel;
            viewModelOnPauseClick = onPauseClick;
            if (onStopClick == null) {
                onStopClick = new ClickHandler2(2);
            }
            onStopClick.viewModel = viewModel;
            viewModelOnStopClick = onStopClick;
            if (onLoadingClick == null) {
                onLoadingClick = new ClickHandler2(3);
            }
            onLoadingClick.viewModel = viewModel;
            viewModelOnLoadingClick = onLoadingClick;
            if (onPrevClick == null) {
                onPrevClick = new ClickHandler2(4);
            }
            onPrevClick.viewModel = viewModel;
            viewModelOnPrevClick = onPrevClick;
            if (onLoadClick == null) {
                onLoadClick = new ClickHandler2(5);
            }
            onLoadClick.viewModel = viewModel;
            viewModelOnLoadClick = onLoadClick;
            if (onCloseClick == null) {
                onCloseClick = new ClickHandler2(6);
            }
            onCloseClick.viewModel = viewModel;
            viewModelOnCloseClick = onCloseClick;
        }
       if ((dirtyFlags & 0x19L) != 0) {


            if (viewModel != null) {
                // read viewModel.splashShown
                viewModelSplashShown = viewModel.splashShown;
            }
        // Registering null stops observation of the previous viewModel's LiveData, so an old
        // presenter no longer triggers rebinds.
        updateLiveDataRegistration(0, viewModelSplashShown);


            // A missing viewModel or a null value unboxes to false, so loadingGroup becomes GONE.
            if (viewModelSplashShown != null) {
                // read viewModel.splashShown.getValue()
                viewModelSplashShownGetValue = (java.lang.Boolean) viewModelSplashShown.getValue();
            }
            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.splashShown.getValue())
            androidxDatabindingViewDataBindingSafeUnboxViewModelSplashShown = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSplashShownGetValue);
        if((dirtyFlags & 0x19L) != 0) {
            if(androidxDatabindingViewDataBindingSafeUnboxViewModelSplashShown) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
            // read View.VISIBLE : View.GONE
            viewModelSplashShownViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelSplashShown) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

        }
       if ((dirtyFlags & 0x1aL) != 0) {


            if (viewModel != null) {
                // read viewModel.mePageShown
                viewModelMePageShown = viewModel.mePageShown;
            }
        updateLiveDataRegistration(1, viewModelMePageShown);


            if (viewModelMePageShown != null) {
                // read viewModel.mePageShown.getValue()
                viewModelMePageShownGetValue = (java.lang.Boolean) viewModelMePageShown.getValue();
            }
            // Null unboxes to false, which makes errorGroup GONE and contentGroup VISIBLE and
            // leaves closeIcon and countText selected.
            androidxDatabindingViewDataBindingSafeUnboxViewModelMePageShown = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMePageShownGetValue);
        if((dirtyFlags & 0x1aL) != 0) {
            if(androidxDatabindingViewDataBindingSafeUnboxViewModelMePageShown) {
                    dirtyFlags |= 0x500L;
            }
            else {
                    dirtyFlags |= 0x280L;
            }
        }
            // read viewModel.mePageShown.getValue() ? View.GONE : View.VISIBLE
            viewModelMePageShownViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelMePageShown) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read viewModel.mePageShown.getValue() ? View.VISIBLE : View.GONE
            viewModelMePageShownViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelMePageShown) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read !viewModel.mePageShown.getValue()
            viewModelMePageShownGetValueNot = !androidxDatabindingViewDataBindingSafeUnboxViewModelMePageShown;

        }
       if ((dirtyFlags & 0x1cL) != 0) {


            if (viewModel != null) {
                // read viewModel.scanEnabled
                viewModelScanEnabled = viewModel.scanEnabled;
            }
        updateLiveDataRegistration(2, viewModelScanEnabled);


            // A null scanEnabled value unboxes to false, which leaves actionFrame disabled.
            if (viewModelScanEnabled != null) {
                // read viewModel.scanEnabled.getValue()
                viewModelScanEnabledGetValue = (java.lang.Boolean) viewModelScanEnabled.getValue();
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.scanEnabled.getValue())
            androidxDatabindingViewDataBindingSafeUnboxViewModelScanEnabled = androidx.databinding.ViewDataBinding.safeUnbox(viewModelScanEnabledGetValue);
        }
    }
    // With a null viewModel every handler variable is null, so these calls remove the click
    // listeners.
    if ((dirtyFlags & 0x18L) != 0) {

        this.titleText.setOnClickListener(viewModelOnPlayClick);
        this.titleDivider.setOnClickListener(viewModelOnRefreshClick);
        super.messageText.setOnClickListener(viewModelOnLoadClick);
        super.messageDivider.setOnClickListener(viewModelOnPauseClick);
        super.actionFrame.setOnClickListener(viewModelOnPrevClick);
        super.actionDivider.setOnClickListener(viewModelOnLoadingClick);
        super.footerDivider.setOnClickListener(viewModelOnStopClick);
        super.bottomDivider.setOnClickListener(viewModelOnCloseClick);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

        // The two selection pairs are always opposite: closeIcon and countText follow the negated
        // state, while avatarImage and statusText follow the state itself. errorGroup and
        // contentGroup are likewise never visible together.
        super.closeIcon.setSelected(viewModelMePageShownGetValueNot);
        super.avatarImage.setSelected(androidxDatabindingViewDataBindingSafeUnboxViewModelMePageShown);
        this.statusText.setSelected(androidxDatabindingViewDataBindingSafeUnboxViewModelMePageShown);
        this.countText.setSelected(viewModelMePageShownGetValueNot);
        this.errorGroup.setVisibility(viewModelMePageShownViewVISIBLEViewGONE);
        this.contentGroup.setVisibility(viewModelMePageShownViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0x19L) != 0) {

        this.loadingGroup.setVisibility(viewModelSplashShownViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x1cL) != 0) {

        // actionFrame is enabled only while scanEnabled holds true.
        super.actionFrame.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelScanEnabled);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only variable id 4 is accepted; other ids return false and change no state.
    if (4 == variableId) {
      viewModel = (MainPresenter) variable;
      synchronized(this) {
          // 0x8 falls in the 0x18, 0x19, 0x1a and 0x1c masks, so a new viewModel rereads every
          // LiveData and rebinds all listeners.
          pendingFlags |= 0x8L;
      }
      notifyPropertyChanged(4);
      requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

}
