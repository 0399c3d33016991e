package com.zenrivio.anymiro;

/**
 * Drawable resource IDs, type byte 0x07. These are static final ints, so callers compile the value
 * in as a constant. Changing a value here does not reach classes built against the old one;
 * everything must be rebuilt together.
 */
public final class R$drawable {
  public static final int about_me_icon = 0x7f070110;
  
  public static final int about_me_logo = 0x7f070111;
  
  public static final int about_me_share = 0x7f070112;
  
  public static final int about_me_star = 0x7f070113;
  
  public static final int about_me_update_left = 0x7f070114;
  
  public static final int about_me_update_right = 0x7f070115;
  
  public static final int about_normal = 0x7f070116;
  
  public static final int about_pre = 0x7f070117;
  
  public static final int about_tab = 0x7f070118;
  
  public static final int back_oval_bg = 0x7f07011b;
  
  public static final int back_page = 0x7f07011c;
  
  public static final int bg_toast = 0x7f07011d;
  
  public static final int cancel_button_selector = 0x7f070126;
  
  public static final int connect_tip = 0x7f070129;
  
  public static final int copied = 0x7f07012a;
  
  /**
   * Filed under the drawable type although named like a color, so it resolves through drawable
   * lookups, not color ones.
   */
  public static final int edit_hint_text_color = 0x7f070130;
  
  public static final int exit_mirror_button_selector = 0x7f070131;
  
  public static final int faq_icon = 0x7f070132;
  
  public static final int feedback_edit_bg = 0x7f070133;
  
  public static final int feedback_icon = 0x7f070134;
  
  public static final int feedback_success = 0x7f070135;
  
  public static final int home_normal = 0x7f070136;
  
  public static final int home_pre = 0x7f070137;
  
  public static final int home_tab = 0x7f070138;
  
  public static final int ic_launcher_background = 0x7f070143;
  
  public static final int ic_launcher_foreground = 0x7f070144;
  
  public static final int more_arrow = 0x7f070164;
  
  public static final int more_menu = 0x7f070165;
  
  public static final int pc_device = 0x7f070199;
  
  public static final int permission_dialog_bg = 0x7f07019a;
  
  public static final int permission_request = 0x7f07019b;
  
  public static final int qr_code_bottom = 0x7f07019d;
  
  public static final int scan_qr_code = 0x7f07019e;
  
  public static final int splash = 0x7f07019f;
  
  public static final int splash_anim = 0x7f0701a0;
  
  /**
   * Filed under the drawable type like edit_hint_text_color; load it as a drawable, not with color
   * getters.
   */
  public static final int tab_text_color = 0x7f0701a1;
  
  public static final int update_icon = 0x7f0701a5;
  
  public static final int usb_connect_big_image = 0x7f0701a6;
  
  public static final int usb_connect_button_selector = 0x7f0701a7;
  
  public static final int usb_connect_guide = 0x7f0701a8;
  
  public static final int usb_connect_white_bg = 0x7f0701a9;
  
  public static final int version_bg = 0x7f0701aa;
  
  public static final int warning = 0x7f0701ab;
  
  public static final int wifi_connect_button_selector = 0x7f0701ac;
  
  public static final int wifi_connect_guide = 0x7f0701ad;
  
  public static final int wifi_connected = 0x7f0701ae;
  
  public static final int wifi_device_button_selector = 0x7f0701af;
  
  public static final int wifi_search_empty = 0x7f0701b0;
  
  public static final int wifi_search_list_bg = 0x7f0701b1;
  
  /**
   * Private so this constants holder is never instantiated.
   */
  private R$drawable() {}
}
