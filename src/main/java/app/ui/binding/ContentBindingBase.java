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

  public final AppCompatImageView actionFrame;

  public final View actionDivider;

  public final AppCompatImageView avatarImage;

  public final View bottomDivider;

  public final AppCompatImageView badgeImage;

  public final AppCompatImageView closeIcon;

  public final View footerDivider;

  public final AppCompatTextView footerText;

  public final View messageDivider;

  public final AppCompatTextView messageText;

  public final GifImageView previewGif;

  public final AppCompatImageView thumbnailImage;

  public final View titleDivider;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  /**
   * viewModel
   */
  public MainPresenter viewModel;

  /**
   * 由子类传入布局中的各个视图。
   */
  public ContentBindingBase(View _root,
      AppCompatTextView titleText, View titleDivider, AppCompatImageView closeIcon,
      AppCompatTextView messageText, View messageDivider, AppCompatImageView avatarImage,
      AppCompatImageView actionFrame, View actionDivider, GifImageView previewGif,
      AppCompatTextView subtitleText, View footerDivider, AppCompatImageView thumbnailImage,
      AppCompatTextView footerText, View bottomDivider, AppCompatImageView badgeImage) {
    // The 3 is the number of observable slots this binding tracks; ContentBinding registers
    // LiveData at slots 0, 1 and 2, so observing another field needs this count raised.
    super(null, _root, 3);
    // Views are taken in constructor parameter order, which differs from field declaration order;
    // a subclass passing views by position must follow the parameter list.
    this.titleText = titleText;
    this.titleDivider = titleDivider;
    this.closeIcon = closeIcon;
    this.messageText = messageText;
    this.messageDivider = messageDivider;
    this.avatarImage = avatarImage;
    this.actionFrame = actionFrame;
    this.actionDivider = actionDivider;
    this.previewGif = previewGif;
    this.subtitleText = subtitleText;
    this.footerDivider = footerDivider;
    this.thumbnailImage = thumbnailImage;
    this.footerText = footerText;
    this.bottomDivider = bottomDivider;
    this.badgeImage = badgeImage;
  }
}
