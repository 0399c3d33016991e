package com.zenrivio.anymiro;

/**
 * Style IDs, type byte 0x10, applied as activity themes or dialog styles.
 */
public final class R$style {
  public static final int Theme_AnyMiro = 0x7f100212;
  
  public static final int Theme_App_Starting = 0x7f100213;
  
  public static final int about_menu_text = 0x7f100472;
  
  public static final int custom_dialog = 0x7f100473;
  
  public static final int transceiver_dialog = 0x7f100474;
  
  private R$style() {}
}
