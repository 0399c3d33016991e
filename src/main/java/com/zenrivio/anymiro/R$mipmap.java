package com.zenrivio.anymiro;

/**
 * Mipmap resource IDs, type byte 0x0d. Launcher icons sit here so density-specific variants stay
 * in the package.
 */
public final class R$mipmap {
  public static final int ic_launcher = 0x7f0d0000;
  
  public static final int ic_launcher_round = 0x7f0d0001;
  
  public static final int loading = 0x7f0d0002;
  
  public static final int notification_large = 0x7f0d0003;
  
  public static final int notification_small_logo = 0x7f0d0004;
  
  public static final int wifi_search_oval_pc = 0x7f0d0005;
  
  private R$mipmap() {}
}
