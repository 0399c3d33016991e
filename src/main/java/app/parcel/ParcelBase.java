/*
 * Keeps the three caches its creator passes in, so a child made by createChild can reuse the
 * parent's maps. Subclasses supply tag seeking and writing over their own data.
 */
package app.parcel;

import app.collection.CacheMap;

/**
 * Base of the tagged streams: holds the caches shared with child streams and declares the
 * field-tag operations.
 */
public abstract class ParcelBase {

    public final CacheMap typeMap;
    public final CacheMap nameMap;
    public final CacheMap valueMap;

    public ParcelBase(CacheMap types, CacheMap names, CacheMap values) {
        this.typeMap = types;
        this.nameMap = names;
        this.valueMap = values;
    }

    /**
     * Returns a stream over the same data, starting at the current position.
     */
    public abstract ParcelBase createChild();

    /**
     * Moves to the field written with this tag; false when there is none.
     */
    public abstract boolean seekToTag(int tag);

    /**
     * Starts a new field with this tag.
     */
    public abstract void writeTag(int tag);
}
