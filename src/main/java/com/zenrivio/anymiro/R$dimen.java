package com.zenrivio.anymiro;

/**
 * Dimension resource IDs, type byte 0x06. Indexes follow entry order, not the number in the name:
 * sp_24 is 0x0328 and sp_28 is the very next, 0x0329.
 */
public final class R$dimen {
  public static final int sp_11 = 0x7f06031b;
  
  public static final int sp_12 = 0x7f06031c;
  
  public static final int sp_13 = 0x7f06031d;
  
  public static final int sp_14 = 0x7f06031e;
  
  public static final int sp_15 = 0x7f06031f;
  
  public static final int sp_16 = 0x7f060320;
  
  public static final int sp_17 = 0x7f060321;
  
  public static final int sp_18 = 0x7f060322;
  
  public static final int sp_19 = 0x7f060323;
  
  public static final int sp_20 = 0x7f060324;
  
  public static final int sp_21 = 0x7f060325;
  
  public static final int sp_22 = 0x7f060326;
  
  public static final int sp_23 = 0x7f060327;
  
  public static final int sp_24 = 0x7f060328;
  
  public static final int sp_28 = 0x7f060329;
  
  private R$dimen() {}
}
