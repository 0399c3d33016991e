// Stand-in for pl.droidsonroids.gif.GifImageView (android-gif-drawable): an ImageView whose
// android:src is held in a GifDrawable, so getDrawable() returns the GifDrawable to start and stop.
// The picture is what the platform decodes from the resource (a GIF's first frame).
package pl.droidsonroids.gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class GifImageView extends ImageView {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        holdSource(attrs);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        holdSource(attrs);
    }

    private void holdSource(AttributeSet attrs) {
        int sourceId = attrs != null ? attrs.getAttributeResourceValue(ANDROID_NS, "src", 0) : 0;
        if (sourceId == 0) {
            return;
        }
        Drawable picture = getDrawable();
        if (picture == null) {
            // A GIF kept as a raw resource: decode it from its bytes.
            try (InputStream in = getResources().openRawResource(sourceId)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    picture = new BitmapDrawable(getResources(), bitmap);
                }
            } catch (IOException ignored) {
                // Closing the resource stream failed after reading: the picture stands.
            }
        }
        // The library also wraps android:background and overrides setImageResource; here only
        // android:src is wrapped, so a later setImageResource gives a plain drawable.
        setImageDrawable(new GifDrawable(picture));
    }
}
