/*
 * Immutable holder that pairs a section type with its raw bytes and a flag saying whether those
 * bytes are compressed.
 */
package app.raldetia;

public final class SectionData {
    public final FileSectionType type;
    public final byte[] data;
    public final boolean compressed;

    public SectionData(FileSectionType type, byte[] data, boolean compressed) {
        this.type = type;
        this.data = data;
        this.compressed = compressed;
    }
}
