/*
 * Two screen orientations that choose which coordinate mapping QRToViewPointTransformer applies.
 */
package com.google.zxing.qrcode;

public enum Orientation {
    PORTRAIT,
    LANDSCAPE
}
