package com.zenrivio.anymiro;

/**
 * XML resource IDs, type byte 0x12, read as parsed XML through getXml.
 */
public final class R$xml {
  public static final int backup_rules = 0x7f120000;
  
  public static final int data_extraction_rules = 0x7f120001;
  
  public static final int usb_accessory_filter = 0x7f120002;
  
  public static final int vnc_accessibility_service_config = 0x7f120003;
  
  private R$xml() {}
}
