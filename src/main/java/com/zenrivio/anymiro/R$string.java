package com.zenrivio.anymiro;

/**
 * String resource IDs, type byte 0x0f. getString picks the text for the current locale, so one ID
 * can yield different text per language.
 */
public final class R$string {
  /**
   * Uppercase names take the lowest indexes (0x0000 to 0x0007) because entries are ordered by name
   * with capitals before lowercase. Field names match resource names exactly, and getIdentifier
   * lookups by name are case-sensitive.
   */
  public static final int Service_And_Privacy_Description = 0x7f0f0000;
  
  public static final int Service_And_Privacy_Title = 0x7f0f0001;
  
  public static final int Service_And_Privacy_URL_Agree = 0x7f0f0002;
  
  public static final int Service_And_Privacy_URL_Disagree = 0x7f0f0003;
  
  public static final int Service_And_Privacy_URL_Privacy = 0x7f0f0004;
  
  public static final int Service_And_Privacy_URL_Service = 0x7f0f0005;
  
  public static final int URL_Privacy = 0x7f0f0006;
  
  public static final int URL_Terms = 0x7f0f0007;
  
  public static final int about = 0x7f0f0023;
  
  public static final int already_connected = 0x7f0f0024;
  
  /**
   * Same anymiro_ prefix as the next three, yet each is a separate entry; anymiro_socket_service
   * and please_not_close_socket_notification are distinct from anymiro_mirroring.
   */
  public static final int anymiro_client_not_open_socket = 0x7f0f0026;
  
  public static final int anymiro_mirroring = 0x7f0f0027;
  
  public static final int anymiro_share_content = 0x7f0f0028;
  
  public static final int anymiro_socket_service = 0x7f0f0029;
  
  public static final int app_name = 0x7f0f002a;
  
  public static final int app_splash_slogan = 0x7f0f002b;
  
  public static final int camera_permission = 0x7f0f003a;
  
  public static final int cancel = 0x7f0f003b;
  
  public static final int check_qr_code_failed = 0x7f0f003f;
  
  public static final int connect = 0x7f0f0041;
  
  public static final int connect_error_retry = 0x7f0f0042;
  
  public static final int connect_same_network = 0x7f0f0043;
  
  public static final int connect_the_device = 0x7f0f0044;
  
  public static final int connectable_devices = 0x7f0f0045;
  
  public static final int connected_title = 0x7f0f0046;
  
  public static final int copy_web_link_success = 0x7f0f0047;
  
  public static final int end_screen_mirror = 0x7f0f0048;
  
  public static final int faq = 0x7f0f004e;
  
  public static final int feedback = 0x7f0f004f;
  
  public static final int feedback_content_edit_hint = 0x7f0f0050;
  
  public static final int feedback_content_longer = 0x7f0f0051;
  
  public static final int feedback_email_edit_hint = 0x7f0f0052;
  
  public static final int feedback_submit_error = 0x7f0f0053;
  
  public static final int feedback_success = 0x7f0f0054;
  
  public static final int feedback_success_close = 0x7f0f0055;
  
  public static final int feedback_success_description = 0x7f0f0056;
  
  /**
   * If the text holds format placeholders, read it with the getString overload that takes
   * arguments, so the placeholders are filled in.
   */
  public static final int feedback_text_count = 0x7f0f0057;
  
  public static final int feedback_title = 0x7f0f0058;
  
  public static final int find_location_permission = 0x7f0f0059;
  
  public static final int get_it_now = 0x7f0f005a;
  
  public static final int give_us_a_five_star_rating = 0x7f0f005b;
  
  public static final int grant_permission = 0x7f0f005c;
  
  public static final int home = 0x7f0f005e;
  
  public static final int internet_connect_failed = 0x7f0f0060;
  
  public static final int latest_version = 0x7f0f0062;
  
  public static final int network_segment_inconsistency = 0x7f0f00c7;
  
  public static final int not_device_description = 0x7f0f00c8;
  
  public static final int not_my_qr_code = 0x7f0f00c9;
  
  public static final int ok = 0x7f0f00ca;
  
  public static final int personal_center = 0x7f0f00d0;
  
  public static final int please_allow_mirror = 0x7f0f00d1;
  
  public static final int please_allow_permission = 0x7f0f00d2;
  
  public static final int please_click_allow_permission = 0x7f0f00d3;
  
  public static final int please_input_email = 0x7f0f00d4;
  
  public static final int please_input_feedback_content = 0x7f0f00d5;
  
  public static final int please_input_valid_email = 0x7f0f00d6;
  
  /**
   * please_not_close_notification and please_not_close_socket_notification are separate strings
   * with separate IDs (0x00d7 and 0x00d8).
   */
  public static final int please_not_close_notification = 0x7f0f00d7;
  
  public static final int please_not_close_socket_notification = 0x7f0f00d8;
  
  public static final int please_select_connect_method = 0x7f0f00d9;
  
  public static final int qr_code_params_failed = 0x7f0f00da;
  
  public static final int record_audio_permission = 0x7f0f00db;
  
  public static final int request_permission_description = 0x7f0f00dc;
  
  public static final int restart_router = 0x7f0f00dd;
  
  public static final int retry = 0x7f0f00de;
  
  public static final int scan_center_qrcode = 0x7f0f00df;
  
  public static final int search_again = 0x7f0f00e0;
  
  public static final int search_mirror_device = 0x7f0f00e2;
  
  public static final int send = 0x7f0f00e6;
  
  public static final int share = 0x7f0f00e7;
  
  public static final int update = 0x7f0f00eb;
  
  public static final int usb_connect = 0x7f0f00ec;
  
  public static final int usb_connect_guide = 0x7f0f00ed;
  
  public static final int usb_connect_tip1 = 0x7f0f00ee;
  
  public static final int usb_connect_tip2 = 0x7f0f00ef;
  
  public static final int usb_connect_tip3 = 0x7f0f00f0;
  
  public static final int web_link = 0x7f0f00f1;
  
  public static final int wifi_connect = 0x7f0f00f2;
  
  public static final int wifi_connect_guide = 0x7f0f00f3;
  
  public static final int wifi_name = 0x7f0f00f4;
  
  /**
   * Private so this constants holder is never instantiated.
   */
  private R$string() {}
}
