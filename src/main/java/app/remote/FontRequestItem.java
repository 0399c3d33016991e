/*
 * An immutable record of one provider font: the Uri to open it from, plus its weight, italic flag
 * and index within a collection file.
 */
package app.remote;

import android.net.Uri;

/**
 * One font returned by a font provider: where to read it and the style it has.
 */
public final class FontRequestItem {
    public final Uri uri;
    public final int weight;
    public final boolean italic;
    public final int ttcIndex;

    public FontRequestItem(Uri uri, int weight, boolean italic, int ttcIndex) {
        this.uri = uri;
        this.weight = weight;
        this.italic = italic;
        this.ttcIndex = ttcIndex;
    }
}
