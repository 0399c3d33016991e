/*
 * Plain JUnit tests for pieces that need no Android runtime: FileSectionType lookup by number,
 * SectionTask handing an event to its holder's listener, BoundedTaskQueue's size limit, and
 * QRToViewPointTransformer's mapping of a scan point into view coordinates.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.graphics.Point;
import android.graphics.PointF;

import app.log.BoundedTaskQueue;
import app.log.LogEntry;
import app.raldetia.FileSectionType;
import app.raldetia.SectionListener;
import app.raldetia.SectionTask;

import com.google.zxing.ResultPoint;
import com.google.zxing.qrcode.Orientation;
import com.google.zxing.qrcode.QRToViewPointTransformer;

import app.raldetia.SectionHolder;

import org.junit.Test;

/** Helper pieces that need no Android runtime. */
public class HelperPiecesTest {

    @Test
    public void sectionTypeLookupAndDelivery() {
        // Value 3 maps to METHODS; 5 has no type and throws, with the number in the message.
        assertSame(FileSectionType.METHODS, FileSectionType.fromValue(3));
        try {
            FileSectionType.fromValue(5);
            fail();
        } catch (IllegalArgumentException expected) {
            assertEquals("Unsupported FileSection Type 5", expected.getMessage());
        }
        final Object[] got = new Object[2];
        SectionListener listener = new SectionListener() {
            public void onEvent(int index, Object payload) {
                got[0] = index;
                got[1] = payload;
            }

            public void onComplete() {
            }
        };
        // run passes its index and payload straight to the listener in the holder.
        new SectionTask(new SectionHolder(0, listener), 4, "dex").run();
        assertEquals(4, got[0]);
        assertEquals("dex", got[1]);
    }

    @Test
    public void queueKeepsTheLast20Entries() {
        BoundedTaskQueue queue = new BoundedTaskQueue();
        // 25 entries go in but only 20 stay: e0 to e4 are dropped, so the oldest one left is e5.
        for (int i = 0; i < 25; i++) {
            queue.enqueue(new LogEntry("e" + i));
        }
        assertEquals(20, queue.queue.size());
        assertEquals("e5", queue.queue.peek().toString());
    }

    @Test
    public void pointTransformByOrientationAndCamera() {
        QRToViewPointTransformer t = new QRToViewPointTransformer();
        Point camera = new Point(1920, 1080);
        Point view = new Point(1080, 1920);
        ResultPoint p = new ResultPoint(100, 200);
        // Portrait with the flag false: (100, 200) becomes (1920 - 200, 100). With the flag true,
        // y flips to 1080 - 100 = 980.
        assertPoint(1720, 100, t.transform(p, false, Orientation.PORTRAIT, camera, view));
        assertPoint(1720, 980, t.transform(p, true, Orientation.PORTRAIT, camera, view));
        Point landView = new Point(1920, 1080);
        // Landscape: x is 1920 - 100 and y is 1080 - 200. With the flag true, x stays at 100.
        assertPoint(1820, 880, t.transform(p, false, Orientation.LANDSCAPE, camera, landView));
        assertPoint(100, 880, t.transform(p, true, Orientation.LANDSCAPE, camera, landView));
        // A null orientation yields null.
        assertEquals(null, t.transform(p, false, null, camera, view));
    }

    private static void assertPoint(float x, float y, PointF actual) {
        assertEquals(x, actual.x, 0.01f);
        assertEquals(y, actual.y, 0.01f);
    }
}
