/*
 * Contains abstract methods only. Each takes a Context plus the source and style it needs and
 * returns a Typeface, and no state is shared here.
 */
package app.typeface;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import app.fontres.FontFamilyInfo;
import app.remote.FontRequestItem;

import java.io.InputStream;

/**
 * Base of the typeface creators: each way a typeface can be asked for (a stream, a font resource
 * file, a font family from resources, or fonts fetched from a provider) is one method.
 */
public abstract class BaseFontCreator {

    public abstract Typeface createFromInputStream(Context context, InputStream stream);

    public abstract Typeface createFromResourceFile(Context context, Resources resources, int id,
            String path, int style);

    public abstract Typeface createFromFontFamilyInfo(Context context, FontFamilyInfo familyInfo,
            Resources resources, int style);

    public abstract Typeface createFromFontRequestItems(Context context, FontRequestItem[] items,
            int style);

    /**
     * Picks one entry of items for the given id; how it chooses is left to the subclass.
     */
    public abstract FontRequestItem findFontRequestItem(int id, FontRequestItem[] items);
}
