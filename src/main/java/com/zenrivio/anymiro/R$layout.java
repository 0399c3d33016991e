package com.zenrivio.anymiro;

/**
 * Layout resource IDs, type byte 0x0b, passed to setContentView or an inflater. A wrong value
 * inflates a different layout, and its findViewById calls then return null.
 */
public final class R$layout {
  public static final int activity_about_me = 0x7f0b001c;
  
  public static final int activity_connect_socket = 0x7f0b001d;
  
  public static final int activity_feedback = 0x7f0b001e;
  
  public static final int activity_main = 0x7f0b001f;
  
  public static final int activity_play_screen = 0x7f0b0020;
  
  public static final int activity_scan_qr_code = 0x7f0b0021;
  
  public static final int activity_usb_connect = 0x7f0b0022;
  
  public static final int activity_web = 0x7f0b0023;
  
  public static final int activity_wifi_connect = 0x7f0b0024;
  
  public static final int activity_wifi_connected = 0x7f0b0025;
  
  public static final int adapter_wifi_device_list = 0x7f0b0026;
  
  public static final int dialog_permission = 0x7f0b0037;
  
  public static final int dialog_service_privacy = 0x7f0b0038;
  
  /**
   * Custom toast layout, inflated on its own rather than as an activity's content.
   */
  public static final int view_toast_layout = 0x7f0b0079;
  
  private R$layout() {}
}
