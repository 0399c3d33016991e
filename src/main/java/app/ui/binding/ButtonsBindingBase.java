package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import viewmodel.DialogViewModel2;

/**
 * 带两个按钮和一段文字的对话框布局的绑定基类。
 */
public abstract class ButtonsBindingBase extends ViewDataBinding {

  public static final int DEFAULT_INDEX = 0;

  public final AppCompatButton agreeButton;

  public final AppCompatButton disagreeButton;

  public final AppCompatTextView messageText;

  /**
   * dialogViewModel
   */
  public DialogViewModel2 viewModel;

  /**
   * 由子类传入布局中的各个视图。
   */
  public ButtonsBindingBase(View _root,
      AppCompatButton disagreeButton, AppCompatTextView messageText, AppCompatButton agreeButton) {
    // The 0 means this binding tracks no observable slots. Parameters come in the order disagree,
    // message, agree, which differs from the field order.
    super(null, _root, 0);
    this.disagreeButton = disagreeButton;
    this.messageText = messageText;
    this.agreeButton = agreeButton;
  }
}
