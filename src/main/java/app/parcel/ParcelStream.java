/*
 * Reads and writes tagged fields in a Parcel within a frame from frameStart to frameEnd. writeTag
 * fills in the previous field's size when a new field starts. seekToTag steps from header to
 * header using those sizes. createChild opens a nested frame over the current field that shares
 * the three caches.
 */
package app.parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

import app.collection.CacheMap;

//
// stream over a Parcel; each field is written as an int32 size followed by an int32 tag,
// the size being filled in once the next field starts
//
public final class ParcelStream extends ParcelBase {

    // =========================================================================
    //   Members
    // =========================================================================

    public final Parcel parcel;

    /**
     * Frame bounds as parcel data offsets; seekToTag stops walking at frameEnd.
     */
    public final int frameStart;
    public final int frameEnd;

    public final String indent;

    /**
     * Offset of the next unread field header, advanced by each stored size.
     */
    public int position;

    /**
     * Tag whose size slot still holds the reserved 0; -1 means none is open.
     */
    public int openTag = -1;
    public int currentTag = -1;

    /**
     * Maps each written tag to its header offset, where its size is patched later.
     */
    public final SparseIntArray offsets = new SparseIntArray();

    // =========================================================================
    //   Forwarding Constructor
    // =========================================================================

    public ParcelStream(Parcel parcel,
            int frameStart, int frameEnd, String indentation,
            CacheMap types, CacheMap names, CacheMap values) {
        super(types, names, values);

        this.parcel = parcel;
        this.frameStart = frameStart;
        this.frameEnd = frameEnd;

        this.position = this.frameStart;
        this.indent = indentation;
    }

    // =========================================================================
    //   Factory Constructor
    // =========================================================================

    public ParcelStream(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(),
                "", new CacheMap(), new CacheMap(), new CacheMap());
    }

    // =========================================================================
    //   Methods
    // =========================================================================

    @Override
    public ParcelStream createChild() {
        int offset = parcel.dataPosition();
        // If no field has been stepped over, the child spans to the parent's end; otherwise it
        // ends where the current field ends.
        int end = (position == frameStart) ? frameEnd : position;

        return new ParcelStream(parcel, offset, end, this.indent + "  ", typeMap, nameMap, valueMap);
    }

    @Override
    public boolean seekToTag(int tag) {
        while (position < frameEnd) {
            if (currentTag == tag) {
                return true;
            } else if (String.valueOf(currentTag).compareTo(String.valueOf(tag)) > 0) {
                return false;
            }
            parcel.setDataPosition(position);

            int size = parcel.readInt();
            currentTag = parcel.readInt();
            position += size;
        }

        return currentTag == tag;
    }

    // =========================================================================
    //   Tag Writer
    // =========================================================================

    @Override
    public void writeTag(int tag) {
        if (openTag >= 0) {
            int offset = offsets.get(openTag);
            // The size includes the 8-byte header. A header at 100 followed by 12 payload bytes
            // leaves dataPosition at 120, so 20 is written at 100, letting seekToTag jump from 100
            // to 120.
            int size = parcel.dataPosition() - offset;

            parcel.setDataPosition(offset);
            {
                parcel.writeInt(size);
            }
            parcel.setDataPosition(offset + size);
        }

        openTag = tag;
        offsets.put(tag, parcel.dataPosition());

        parcel.writeInt(0); // reserve size
        parcel.writeInt(tag);
    }
}
