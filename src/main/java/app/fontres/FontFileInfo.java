/*
 * An immutable description of one font file: its resource id, weight, italic flag, index within a
 * collection file and optional variation settings.
 */
package app.fontres;

/**
 * One font file of a resource font family, with the style it is declared for.
 */
public final class FontFileInfo {
    public final int resourceId;
    public final int weight;
    public final boolean italic;
    /**
     * Index of the face inside a TrueType collection; a file holding a single face uses 0.
     */
    public final int ttcIndex;
    /** Font variation settings such as "'wght' 500"; may be null. */
    public final String variationSettings;

    public FontFileInfo(int resourceId, int weight, boolean italic, int ttcIndex,
            String variationSettings) {
        this.resourceId = resourceId;
        this.weight = weight;
        this.italic = italic;
        this.ttcIndex = ttcIndex;
        this.variationSettings = variationSettings;
    }
}
