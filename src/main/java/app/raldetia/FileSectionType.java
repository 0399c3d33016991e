/*
 * Enumerates file section kinds, each tied to a numeric id from 0 to 4 that fromValue maps back by
 * a linear search.
 */
package app.raldetia;

public enum FileSectionType {
    DEX_FILES(0),
    EXTRA_DESCRIPTORS(1),
    CLASSES(2),
    METHODS(3),
    AGGREGATION_COUNT(4);
    private final long mValue;

    FileSectionType(long value) {

        mValue = value;
    }

    public static FileSectionType fromValue(long where) {

        FileSectionType[] values = values();
        for (int i = 0; i < values.length; i++) {
            if (values[i].getValue() == where) {
                return values[i];
            }
        }
        // An id with no matching constant, such as 5 or -1, throws instead of returning null.
        throw new IllegalArgumentException("Unsupported FileSection Type " + where);
    }

    public long getValue() {

        return mValue;
    }
}
