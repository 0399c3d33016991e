package com.zenrivio.anymiro;

/**
 * View IDs, type byte 0x08. They are used with findViewById, which searches only the inflated
 * hierarchy it is called on. The same ID can sit in several layouts, and a lookup against the
 * wrong root returns null. Every field here has a distinct value. Because adding or renaming
 * resources can renumber entries, these numbers should not be persisted anywhere that outlives an
 * app update.
 */
public final class R$id {
  public static final int about_me_bottom_view = 0x7f08000e;
  
  public static final int about_me_image_view = 0x7f08000f;
  
  public static final int about_me_more_image_view = 0x7f080010;
  
  public static final int about_me_text_view = 0x7f080011;
  
  public static final int about_tab_bg_view = 0x7f080012;
  
  public static final int about_tab_image_view = 0x7f080013;
  
  public static final int about_title_text_view = 0x7f080014;
  
  public static final int app_name_text_view = 0x7f080057;
  
  /**
   * The four boundary guide lines and center_vertical_guide_line are separate IDs; a layout that
   * positions against one of them needs that exact ID present in the same hierarchy.
   */
  public static final int bottom_boundary_guide_line = 0x7f080066;
  
  public static final int cancel_button = 0x7f08006e;
  
  public static final int center_vertical_guide_line = 0x7f080075;
  
  public static final int connect_device_empty_title_text_view = 0x7f080085;
  
  public static final int connect_device_list_view_title = 0x7f080086;
  
  public static final int connect_guide_text_view = 0x7f080087;
  
  public static final int description_permission_text_view = 0x7f08009e;
  
  public static final int description_text_view = 0x7f08009f;
  
  public static final int device_image_view = 0x7f0800a5;
  
  public static final int device_list_view = 0x7f0800a6;
  
  /**
   * Generic name shared by no other field; check which layout it lives in before reusing it
   * elsewhere.
   */
  public static final int edit_text = 0x7f0800be;
  
  public static final int email_edit_text = 0x7f0800c1;
  
  public static final int error_bg_view = 0x7f0800c7;
  
  public static final int error_message_text_view = 0x7f0800c8;
  
  public static final int error_scan_retry_button = 0x7f0800c9;
  
  public static final int faq_bottom_view = 0x7f0800cf;
  
  public static final int faq_image_view = 0x7f0800d0;
  
  public static final int faq_more_image_view = 0x7f0800d1;
  
  public static final int faq_text_view = 0x7f0800d2;
  
  public static final int feedback_edit_text = 0x7f0800d3;
  
  public static final int feedback_error_text_view = 0x7f0800d4;
  
  public static final int feedback_submit_button = 0x7f0800d5;
  
  public static final int feedback_success_bg_view = 0x7f0800d6;
  
  public static final int feedback_success_close_button = 0x7f0800d7;
  
  public static final int feedback_success_description_text_view = 0x7f0800d8;
  
  public static final int feedback_success_image_view = 0x7f0800d9;
  
  public static final int feedback_success_text_view = 0x7f0800da;
  
  public static final int feedback_text_count_text_view = 0x7f0800db;
  
  public static final int feedback_text_view = 0x7f0800dc;
  
  public static final int home_bg_view = 0x7f0800fc;
  
  public static final int home_image_view = 0x7f0800fd;
  
  public static final int home_page_bg_view = 0x7f0800fe;
  
  public static final int left_boundary_guide_line = 0x7f080115;
  
  public static final int logo_image_view = 0x7f08011c;
  
  public static final int mirror_success_image_view = 0x7f08013a;
  
  public static final int ok_button = 0x7f08016d;
  
  public static final int permission_image_view = 0x7f08018e;
  
  public static final int permission_title_text_view = 0x7f08018f;
  
  public static final int qr_code_anim_view = 0x7f080196;
  
  public static final int receive_id_edit_text = 0x7f080199;
  
  public static final int right_boundary_guide_line = 0x7f08019f;
  
  public static final int scan_qr_code_button = 0x7f0801a8;
  
  public static final int search_wifi_name_text_view = 0x7f0801b9;
  
  public static final int search_wifi_title_text_view = 0x7f0801ba;
  
  public static final int share_bottom_view = 0x7f0801be;
  
  public static final int share_image_view = 0x7f0801bf;
  
  public static final int share_more_image_view = 0x7f0801c0;
  
  public static final int share_text_view = 0x7f0801c1;
  
  public static final int slogan_text_view = 0x7f0801cc;
  
  public static final int splash_bg_view = 0x7f0801d4;
  
  public static final int splash_image_view = 0x7f0801d5;
  
  public static final int star_bottom_view = 0x7f0801e1;
  
  public static final int star_image_view = 0x7f0801e2;
  
  public static final int star_more_image_view = 0x7f0801e3;
  
  public static final int star_text_view = 0x7f0801e4;
  
  public static final int tab_menu_split_view = 0x7f0801f1;
  
  public static final int texture_view = 0x7f080210;
  
  /**
   * tip1_text_view (0x7f080212) and tip_1_text_view (0x7f080215) are two different IDs despite
   * near-identical names; swapping them finds a different view or null.
   */
  public static final int tip1_text_view = 0x7f080212;
  
  /**
   * tip3_text_view has no underscore, unlike tip_3_image_view; both exist and are not
   * interchangeable.
   */
  public static final int tip3_text_view = 0x7f080213;
  
  public static final int tip_1_image_view = 0x7f080214;
  
  public static final int tip_1_text_view = 0x7f080215;
  
  public static final int tip_2_image_view = 0x7f080216;
  
  public static final int tip_2_text_view = 0x7f080217;
  
  public static final int tip_3_image_view = 0x7f080218;
  
  public static final int title_text_view = 0x7f08021c;
  
  /**
   * Toast text ID; it is looked up inside the custom toast view, not the activity's content view.
   */
  public static final int toast_text = 0x7f08021d;
  
  public static final int top_boundary_guide_line = 0x7f080221;
  
  public static final int update_bottom_view = 0x7f080232;
  
  public static final int update_image_view = 0x7f080233;
  
  public static final int update_more_image_view = 0x7f080234;
  
  public static final int update_text_view = 0x7f080235;
  
  public static final int usb_connect_get_text_view = 0x7f080236;
  
  public static final int usb_connect_image_view = 0x7f080237;
  
  public static final int usb_connect_title_text_view = 0x7f080238;
  
  public static final int usb_connect_view = 0x7f080239;
  
  public static final int usb_more_view = 0x7f08023a;
  
  public static final int version_layout = 0x7f08023c;
  
  public static final int version_text_view = 0x7f08023d;
  
  public static final int view_qrcode_reader = 0x7f080240;
  
  public static final int warning_image_view = 0x7f080248;
  
  public static final int web_bg_view = 0x7f080249;
  
  public static final int web_link_copied_image_view = 0x7f08024a;
  
  public static final int web_link_text_view = 0x7f08024b;
  
  public static final int web_view = 0x7f08024c;
  
  public static final int wifi_connect_bg_view = 0x7f08024e;
  
  public static final int wifi_connect_button = 0x7f08024f;
  
  public static final int wifi_connect_empty_image_view = 0x7f080250;
  
  public static final int wifi_connect_get_text_view = 0x7f080251;
  
  public static final int wifi_connect_image_view = 0x7f080252;
  
  public static final int wifi_connect_title_text_view = 0x7f080253;
  
  public static final int wifi_connect_view = 0x7f080254;
  
  public static final int wifi_connected_text_view = 0x7f080255;
  
  public static final int wifi_device_adapter_bg_view = 0x7f080256;
  
  public static final int wifi_more_view = 0x7f080257;
  
  public static final int wifi_search_again_button = 0x7f080258;
  
  public static final int wifi_search_empty_description_text_view = 0x7f080259;
  
  public static final int wifi_search_view = 0x7f08025a;
  
  /**
   * Private so this constants holder is never instantiated.
   */
  private R$id() {}
}
