package app.collection;

import java.util.HashMap;

/**
 * Map used by the parcel streams to cache looked-up types, names and values; a parent stream
 * shares its maps with the children it creates.
 */
public final class CacheMap extends HashMap<Object, Object> {
}
