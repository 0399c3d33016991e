/*
 * Builds Typeface objects on API 29 and later through android.graphics.fonts. Each creation path
 * turns its input into Font objects: one resource, the files of a resource font family, or the
 * content URIs of a font request. Those fonts go into one FontFamily, which is wrapped with
 * Typeface.CustomFallbackBuilder. For multi-font families the typeface style comes from
 * selectBestFont, which ranks fonts by styleDistance. Build failures return null, while the stream
 * and request-item lookup entry points always throw.
 */
package app.font;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.ParcelFileDescriptor;

import app.fontres.FontFamilyInfo;
import app.fontres.FontFileInfo;
import app.remote.FontRequestItem;
import app.typeface.BaseFontCreator;

import java.io.IOException;
import java.io.InputStream;

/**
 * API 29 or greater implementation for creating a typeface.
 * Uses the {@code android.graphics.fonts} API and picks the best matched {@link Font}
 * for the requested style.
 */
public final class Api29TypefaceCreator extends BaseFontCreator {

    // =========================================================================
    //   Public Methods
    // =========================================================================

    @Override
    public Typeface createFromInputStream(final Context context, final InputStream stream) {
        // Always throws, so stream-based creation has no path in this class.
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }

    /**
     * Builds a single-font family from the resource id. Path and style are not read, and the
     * typeface takes the style the font reports for itself. Any exception returns null.
     */
    @Override
    public Typeface createFromResourceFile(final Context context,
            final Resources resources, final int id, final String path, final int style) {
        try {
            final Font font = new Font.Builder(resources, id)
                    .build();
            final FontFamily family = new FontFamily.Builder(font).build();
            return new Typeface.CustomFallbackBuilder(family)
                    .setStyle(font.getStyle())
                    .build();
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Each FontFileInfo becomes a Font with its own weight, slant, TTC index and variation
     * settings. The first font that builds seeds the FontFamily.Builder, and later ones are added
     * to it. A file that throws IOException is skipped, so the others still load.
     */
    @Override
    public Typeface createFromFontFamilyInfo(final Context context,
            final FontFamilyInfo familyInfo, final Resources resources,
            final int style) {
        try {
            FontFamily.Builder familyBuilder = null;
            for (FontFileInfo initialFontFileInfo : familyInfo.fonts) {
                try {
                    Font font = new Font.Builder(resources, initialFontFileInfo.resourceId)
                            .setWeight(initialFontFileInfo.weight)
                            .setSlant(initialFontFileInfo.italic
                                    ? FontStyle.FONT_SLANT_ITALIC
                                    : FontStyle.FONT_SLANT_UPRIGHT)
                            .setTtcIndex(initialFontFileInfo.ttcIndex)
                            .setFontVariationSettings(initialFontFileInfo.variationSettings)
                            .build();
                    if (familyBuilder == null) {
                        familyBuilder = new FontFamily.Builder(font);
                    } else {
                        familyBuilder.addFont(font);
                    }
                } catch (IOException e) {
                    continue;
                }
            }
            // Reached when the list is empty or every file failed with IOException.
            if (familyBuilder == null) {
                return null;
            }
            FontFamily family = familyBuilder.build();
            return new Typeface.CustomFallbackBuilder(family)
                    .setStyle(selectBestFont(family, style).getStyle())
                    .build();
        } catch (Exception ex) {
            // Other exceptions also end here and make the whole call return null, for instance
            // addFont rejecting a second font with the same weight and slant.
            return null;
        }
    }

    /**
     * Opens each item's URI read-only and builds a Font from the descriptor with the item's
     * weight, slant and TTC index. A null descriptor or an IOException skips the item. The
     * try-with-resources closes the descriptor after the build.
     */
    @Override
    public Typeface createFromFontRequestItems(final Context context,
            final FontRequestItem[] items, final int style) {
        final ContentResolver resolver = context.getContentResolver();
        FontFamily.Builder familyBuilder = null;
        try {
            for (FontRequestItem item : items) {
                final Font font;
                try (ParcelFileDescriptor fd = resolver.openFileDescriptor(item.uri, "r", null)) {
                    if (fd == null) {
                        continue;
                    }
                    Font.Builder fontBuilder = new Font.Builder(fd)
                            .setWeight(item.weight)
                            .setSlant(item.italic ? FontStyle.FONT_SLANT_ITALIC
                                    : FontStyle.FONT_SLANT_UPRIGHT)
                            .setTtcIndex(item.ttcIndex);
                    font = fontBuilder.build();
                } catch (IOException e) {
                    continue;
                }
                if (familyBuilder == null) {
                    familyBuilder = new FontFamily.Builder(font);
                } else {
                    familyBuilder.addFont(font);
                }
            }
            // With no item loaded, control falls through to the final null.
            if (familyBuilder != null) {
                FontFamily family = familyBuilder.build();
                return new Typeface.CustomFallbackBuilder(family)
                        .setStyle(selectBestFont(family, style).getStyle())
                        .build();
            }
        } catch (Exception ex) {
            return null;
        }
        return null;
    }

    @Override
    public FontRequestItem findFontRequestItem(int id, FontRequestItem[] items) {
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }

    /**
     * BOLD maps to weight 700 and otherwise 400; ITALIC maps to italic slant. Font 0 is the
     * starting best, and only a strictly lower distance replaces it, so ties keep the earlier
     * font. Example: for bold upright, fonts at 400 upright and 700 italic score 3 and 2, so the
     * 700 italic font wins.
     */
    public static Font selectBestFont(FontFamily family, int bits) {
        FontStyle desiredFontStyle = new FontStyle(
                (bits & Typeface.BOLD) == 0 ? FontStyle.FONT_WEIGHT_NORMAL
                        : FontStyle.FONT_WEIGHT_BOLD,
                (bits & Typeface.ITALIC) == 0 ? FontStyle.FONT_SLANT_UPRIGHT
                        : FontStyle.FONT_SLANT_ITALIC);
        Font bestFont = family.getFont(0);
        int bestScore = styleDistance(desiredFontStyle, bestFont.getStyle());
        for (int i = 1; i < family.getSize(); ++i) {
            Font font = family.getFont(i);
            int score = styleDistance(desiredFontStyle, font.getStyle());
            if (score < bestScore) {
                bestFont = font;
                bestScore = score;
            }
        }
        return bestFont;
    }

    /**
     * Each full 100 of weight difference counts 1, and a slant mismatch adds 2. Integer division
     * drops the remainder: 700 against 450 gives 2, and 700 against 750 gives 0.
     */
    public static int styleDistance(FontStyle a, FontStyle b) {
        return Math.abs(a.getWeight() - b.getWeight()) / 100
                + ((a.getSlant() == b.getSlant()) ? 0 : 2);
    }
}
