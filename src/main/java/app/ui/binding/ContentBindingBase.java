/*
 * Holds the views of the content layout that ContentBinding binds, together with the MainPresenter
 * variable that drives them. The subclass supplies every view in the constructor's parameter
 * order, and each one is stored in a final field.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.presenter.MainPresenter;
import pl.droidsonroids.gif.GifImageView;

/**
 * 内容布局的绑定基类，持有布局中需要绑定的视图。
 */
public abstract class ContentBindingBase extends ViewDataBinding {

  public static final int DEFAULT_INDEX = 0;

  /**
   * ContentBinding enables or disables this from scanEnabled.
   */
  public final AppCompatImageView scanButton;

  public final View splashView;

  /**
   * ContentBinding keeps this selected exactly when mePageShown holds true, and keeps homeTabIcon
   * selected when it does not.
   */
  public final AppCompatImageView meTabIcon;

  public final View wifiCard;

  public final AppCompatImageView wifiMoreImage;

  public final AppCompatImageView homeTabIcon;

  public final View usbCard;

  public final AppCompatTextView wifiConnectText;

  public final View meTab;

  public final AppCompatTextView faqText;

  public final GifImageView splashGif;

  public final AppCompatImageView usbMoreImage;

  /**
   * Clicking it posts false to mePageShown through a ClickHandler2 with action id 7.
   */
  public final View homeTab;

  public final AppCompatTextView aboutText;

  public final AppCompatTextView usbConnectText;

  /**
   * viewModel
   */
  public MainPresenter viewModel;

  /**
   * 由子类传入布局中的各个视图。
   */
  public ContentBindingBase(View _root,
      AppCompatTextView aboutText, View homeTab, AppCompatImageView homeTabIcon,
      AppCompatTextView faqText, View meTab, AppCompatImageView meTabIcon,
      AppCompatImageView scanButton, View splashView, GifImageView splashGif,
      AppCompatTextView usbConnectText, View usbCard, AppCompatImageView usbMoreImage,
      AppCompatTextView wifiConnectText, View wifiCard, AppCompatImageView wifiMoreImage) {
    // The 3 reserves three observable slots. ContentBinding fills them with splashShown,
    // mePageShown and scanEnabled through updateLiveDataRegistration 0, 1 and 2.
    super(null, _root, 3);
    this.aboutText = aboutText;
    this.homeTab = homeTab;
    this.homeTabIcon = homeTabIcon;
    this.faqText = faqText;
    this.meTab = meTab;
    this.meTabIcon = meTabIcon;
    this.scanButton = scanButton;
    this.splashView = splashView;
    this.splashGif = splashGif;
    this.usbConnectText = usbConnectText;
    this.usbCard = usbCard;
    this.usbMoreImage = usbMoreImage;
    this.wifiConnectText = wifiConnectText;
    this.wifiCard = wifiCard;
    this.wifiMoreImage = wifiMoreImage;
  }
}
