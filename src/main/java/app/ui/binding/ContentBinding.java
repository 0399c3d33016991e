/*
 * Keeps the main content layout in step with a MainPresenter. It reads three LiveData values,
 * splashShown, mePageShown and scanEnabled, and turns them into group visibility, tab selection
 * and the scan button's enabled state, and it attaches one ClickHandler2 to each clickable view.
 * setVariable and onFieldChange only set bits in pendingFlags under the object's lock and ask for
 * a rebind. executeBindings later takes and clears those bits and updates only the views whose
 * inputs changed. The constructor reads all views before scheduling the first pass with the
 * full-refresh bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.presenter.MainPresenter;
import pl.droidsonroids.gif.GifImageView;

import com.zenrivio.anymiro.R;

/**
 * 内容布局的数据绑定实现。
 */
public final class ContentBinding extends ContentBindingBase  {

  /**
   * Gives each view that has an id but no binding tag a fixed index, 16 to 40, in the 41-element
   * array from mapBindings; the private constructor reads indexes 0 to 15 and 39.
   */
  public static final SparseIntArray VIEW_ID_INDEX;
  static {
    VIEW_ID_INDEX = new SparseIntArray();
    VIEW_ID_INDEX.put(R.id.top_boundary_guide_line, 16);
    VIEW_ID_INDEX.put(R.id.right_boundary_guide_line, 17);
    VIEW_ID_INDEX.put(R.id.left_boundary_guide_line, 18);
    VIEW_ID_INDEX.put(R.id.bottom_boundary_guide_line, 19);
    VIEW_ID_INDEX.put(R.id.home_page_bg_view, 20);
    VIEW_ID_INDEX.put(R.id.app_name_text_view, 21);
    VIEW_ID_INDEX.put(R.id.connect_guide_text_view, 22);
    VIEW_ID_INDEX.put(R.id.usb_connect_title_text_view, 23);
    VIEW_ID_INDEX.put(R.id.usb_connect_get_text_view, 24);
    VIEW_ID_INDEX.put(R.id.usb_more_view, 25);
    VIEW_ID_INDEX.put(R.id.usb_connect_image_view, 26);
    VIEW_ID_INDEX.put(R.id.wifi_connect_image_view, 27);
    VIEW_ID_INDEX.put(R.id.wifi_connect_title_text_view, 28);
    VIEW_ID_INDEX.put(R.id.wifi_connect_get_text_view, 29);
    VIEW_ID_INDEX.put(R.id.wifi_more_view, 30);
    VIEW_ID_INDEX.put(R.id.about_title_text_view, 31);
    VIEW_ID_INDEX.put(R.id.faq_image_view, 32);
    VIEW_ID_INDEX.put(R.id.faq_more_image_view, 33);
    VIEW_ID_INDEX.put(R.id.faq_bottom_view, 34);
    VIEW_ID_INDEX.put(R.id.about_me_image_view, 35);
    VIEW_ID_INDEX.put(R.id.about_me_more_image_view, 36);
    VIEW_ID_INDEX.put(R.id.about_me_bottom_view, 37);
    VIEW_ID_INDEX.put(R.id.center_vertical_guide_line, 38);
    VIEW_ID_INDEX.put(R.id.splash_image_view, 39);
    VIEW_ID_INDEX.put(R.id.slogan_text_view, 40);
  }
  // views
  public final AppCompatTextView homeTabText;
  public final Group homeGroup;
  public final Group meGroup;
  public final Group splashGroup;
  public final AppCompatTextView meTabText;
  // variables
  public ClickHandler2 homeTabClick;
  public ClickHandler2 aboutClick;
  public ClickHandler2 meTabClick;
  public ClickHandler2 usbClick;
  public ClickHandler2 splashClick;
  public ClickHandler2 scanClick;
  public ClickHandler2 faqClick;
  public ClickHandler2 wifiClick;
  // 脏标记位：0x1 splashShown，0x2 mePageShown，0x4 scanEnabled，0x8 viewModel，0x10 全部刷新
  public long pendingFlags = -1L;

  /**
   * Looks up the 41 binding slots under root once and hands them to the private constructor.
   */
  public ContentBinding(View root) {
    this(root, androidx.databinding.ViewDataBinding.mapBindings(root, 41, VIEW_ID_INDEX));
  }

  private ContentBinding(View root, Object[] bindings) {
    // Slots are passed in the base constructor's parameter order, so the index given for each
    // argument decides which view becomes which field; each index must hold a view of the cast
    // type, or construction throws ClassCastException.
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
    this.homeTabText = (AppCompatTextView) bindings[13];
    this.homeTabText.setTag(null);
    this.homeGroup = (Group) bindings[7];
    this.homeGroup.setTag(null);
    this.meGroup = (Group) bindings[4];
    this.meGroup.setTag(null);
    this.splashGroup = (Group) bindings[15];
    this.splashGroup.setTag(null);
    this.meTabText = (AppCompatTextView) bindings[10];
    this.meTabText.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    super.aboutText.setTag(null);
    super.homeTab.setTag(null);
    super.homeTabIcon.setTag(null);
    super.faqText.setTag(null);
    super.meTab.setTag(null);
    super.meTabIcon.setTag(null);
    super.scanButton.setTag(null);
    super.splashView.setTag(null);
    super.usbCard.setTag(null);
    super.wifiCard.setTag(null);
    // Registers this binding on the root view so the root can later be mapped back to it.
    setRootTag(root);
    synchronized(this) {
        // 0x10 is the full-refresh bit and every mask in executeBindings includes it, so the first
        // pass sets every view whichever inputs have been seen.
        pendingFlags = 0x10L;
    }
    // Schedules executeBindings rather than running it now.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Any bit left means a change has been recorded but not yet applied by executeBindings.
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
    // fieldId 0 means the LiveData value itself changed. Returning true tells the framework a
    // rebind is needed; other ids are ignored. The two methods below follow the same rule.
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
    // Copies and clears pendingFlags in one locked step. A change that arrives while views are
    // being set raises fresh bits and triggers a later pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = pendingFlags;
      pendingFlags = 0;
    }
    ClickHandler2 viewModelHomeTabClick = null;
    ClickHandler2 viewModelAboutClick = null;
    ClickHandler2 viewModelMeTabClick = null;
    ClickHandler2 viewModelUsbClick = null;
    ClickHandler2 viewModelSplashClick = null;
    ClickHandler2 viewModelScanClick = null;
    ClickHandler2 viewModelFaqClick = null;
    ClickHandler2 viewModelWifiClick = null;
    androidx.lifecycle.LiveData viewModelSplashShown = null;
    // Read once into a local so the whole pass sees one presenter, even if setVariable swaps it
    // meanwhile.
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

    // 0x1f covers all five input bits. Each inner block then tests its own mask; for example, 0x19
    // means splashShown, viewModel or full refresh.
    if ((dirtyFlags & 0x1fL) != 0) {


        // Listeners are rebuilt only when the presenter changes (0x8) or on full refresh (0x10).
        // With no presenter the locals stay null, so the later block removes every listener.
        // Action ids are: home tab 7, about 0, me tab 1, usb 2, splash 3, scan 4, faq 5, wifi 6.
        if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
            if (homeTabClick == null) {
                homeTabClick = new ClickHandler2(7);
            }
            homeTabClick.viewModel = viewModel;
            viewModelHomeTabClick = homeTabClick;
            if (aboutClick == null) {
                aboutClick = new ClickHandler2(0);
            }
            aboutClick.viewModel = viewModel;
            viewModelAboutClick = aboutClick;
            if (meTabClick == null) {
                meTabClick = new ClickHandler2(1);
            }
            meTabClick.viewModel = viewModel;
            viewModelMeTabClick = meTabClick;
            if (usbClick == null) {
                usbClick = new ClickHandler2(2);
            }
            usbClick.viewModel = viewModel;
            viewModelUsbClick = usbClick;
            if (splashClick == null) {
                splashClick = new ClickHandler2(3);
            }
            splashClick.viewModel = viewModel;
            viewModelSplashClick = splashClick;
            if (scanClick == null) {
                scanClick = new ClickHandler2(4);
            }
            scanClick.viewModel = viewModel;
            viewModelScanClick = scanClick;
            if (faqClick == null) {
                faqClick = new ClickHandler2(5);
            }
            faqClick.viewModel = viewModel;
            viewModelFaqClick = faqClick;
            if (wifiClick == null) {
                wifiClick = new ClickHandler2(6);
            }
            wifiClick.viewModel = viewModel;
            viewModelWifiClick = wifiClick;
        }
       // Example: a splashShown change alone gives dirtyFlags 0x1, and 0x1 & 0x19 is nonzero. Only
       // this block and the splashGroup update run; the 0x18, 0x1a and 0x1c blocks are skipped.
       if ((dirtyFlags & 0x19L) != 0) {


            if (viewModel != null) {
                // read viewModel.splashShown
                viewModelSplashShown = viewModel.splashShown;
            }
        // Slot 0 must match case 0 in onFieldChange. Passing null drops the observer when there is
        // no presenter.
        updateLiveDataRegistration(0, viewModelSplashShown);


            // A missing viewModel or a null value unboxes to false, so splashGroup becomes GONE.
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
        // Slot 1 pairs with case 1 in onFieldChange, so mePageShown changes set bit 0x2.
        updateLiveDataRegistration(1, viewModelMePageShown);


            if (viewModelMePageShown != null) {
                // read viewModel.mePageShown.getValue()
                viewModelMePageShownGetValue = (java.lang.Boolean) viewModelMePageShown.getValue();
            }
            // Null unboxes to false, which makes meGroup GONE and homeGroup VISIBLE and
            // leaves homeTabIcon and homeTabText selected.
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
        // Slot 2 pairs with case 2 in onFieldChange and bit 0x4.
        updateLiveDataRegistration(2, viewModelScanEnabled);


            // A null scanEnabled value unboxes to false, which leaves scanButton disabled.
            if (viewModelScanEnabled != null) {
                // read viewModel.scanEnabled.getValue()
                viewModelScanEnabledGetValue = (java.lang.Boolean) viewModelScanEnabled.getValue();
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.scanEnabled.getValue())
            androidxDatabindingViewDataBindingSafeUnboxViewModelScanEnabled = androidx.databinding.ViewDataBinding.safeUnbox(viewModelScanEnabledGetValue);
        }
    }
    // Uses the same bits as the listener block. A new null presenter passes null here and detaches
    // the old listeners, while a LiveData-only change leaves listeners alone.
    if ((dirtyFlags & 0x18L) != 0) {

        this.aboutText.setOnClickListener(viewModelAboutClick);
        this.homeTab.setOnClickListener(viewModelHomeTabClick);
        super.faqText.setOnClickListener(viewModelFaqClick);
        super.meTab.setOnClickListener(viewModelMeTabClick);
        super.scanButton.setOnClickListener(viewModelScanClick);
        super.splashView.setOnClickListener(viewModelSplashClick);
        super.usbCard.setOnClickListener(viewModelUsbClick);
        super.wifiCard.setOnClickListener(viewModelWifiClick);
    }
    // Example: posting true to mePageShown sets 0x2, so this block selects the me tab, deselects
    // the home tab and swaps the two groups.
    if ((dirtyFlags & 0x1aL) != 0) {

        // The two selection pairs are always opposite: homeTabIcon and homeTabText follow the negated
        // state, while meTabIcon and meTabText follow the state itself. meGroup and
        // homeGroup are likewise never visible together.
        super.homeTabIcon.setSelected(viewModelMePageShownGetValueNot);
        super.meTabIcon.setSelected(androidxDatabindingViewDataBindingSafeUnboxViewModelMePageShown);
        this.meTabText.setSelected(androidxDatabindingViewDataBindingSafeUnboxViewModelMePageShown);
        this.homeTabText.setSelected(viewModelMePageShownGetValueNot);
        this.meGroup.setVisibility(viewModelMePageShownViewVISIBLEViewGONE);
        this.homeGroup.setVisibility(viewModelMePageShownViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0x19L) != 0) {

        this.splashGroup.setVisibility(viewModelSplashShownViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x1cL) != 0) {

        // scanButton is enabled only while scanEnabled holds true.
        super.scanButton.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelScanEnabled);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Id 4 is the only variable this binding accepts; other ids return false and change nothing. A
    // value that is not a MainPresenter throws ClassCastException.
    if (4 == variableId) {
      viewModel = (MainPresenter) variable;
      synchronized(this) {
          // 0x8 makes the next pass rebuild listeners and re-read all three LiveData, since every
          // block mask includes 0x8.
          pendingFlags |= 0x8L;
      }
      // Notifies property observers of id 4, then schedules the rebind.
      notifyPropertyChanged(4);
      requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

}
