/*
 * Holds the files of one resource font family, one array entry per file.
 */
package app.fontres;

/**
 * A font family declared in resources: the font files it is made of.
 */
public final class FontFamilyInfo {
    public final FontFileInfo[] fonts;

    public FontFamilyInfo(FontFileInfo[] fonts) {
        this.fonts = fonts;
    }
}
