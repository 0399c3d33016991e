package com.zenrivio.anymiro;

/**
 * Color resource IDs. Each value packs package 0x7f, type 0x05 and an entry index, so 0x7f05001d
 * is entry 0x1d (29) of the color type.
 */
public final class R$color {
  public static final int app_background = 0x7f05001d;
  public static final int black = 0x7f050022;
  public static final int color_1a2634 = 0x7f050031;
  public static final int color_4fa178 = 0x7f050032;
  public static final int color_7057ea = 0x7f050033;
  public static final int color_ebeced = 0x7f050034;
  public static final int gray_3 = 0x7f050063;
  public static final int gray_9 = 0x7f050064;
  public static final int gray_c = 0x7f050065;
  public static final int gray_e = 0x7f050066;
  public static final int purple_200 = 0x7f050301;
  public static final int purple_500 = 0x7f050302;
  public static final int purple_700 = 0x7f050303;
  public static final int red = 0x7f050304;
  public static final int teal_200 = 0x7f050311;
  public static final int teal_700 = 0x7f050312;
  public static final int white = 0x7f050315;
  
  /**
   * Private so the class only carries constants and is never instantiated.
   */
  private R$color() {}
}
