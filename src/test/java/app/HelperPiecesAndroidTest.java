/*
 * Robolectric tests, with native graphics, for pieces that touch Android classes: the API 29
 * typeface creator's style distance and best-font choice, ParcelStream's size-prefixed tags,
 * AppInitializer's dependency order and cycle check, UnusedRestrictionsStub's binder transactions,
 * and PlatformFactory's choice by SDK level. Each test builds its inputs directly, with no
 * activity or real service. The startup test shares the static created list with the nested
 * components.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.core.content.UnusedAppRestrictionsBackportService;

import app.font.Api29TypefaceCreator;
import app.fragment.UnusedRestrictionsStub;
import app.parcel.ParcelStream;
import app.platform.PlatformFactory;
import app.platform.SdkVersion;
import app.platformmodern.ModernPlatformService;
import app.platformservice.LegacyPlatformService;
import app.restrictions.RestrictionsCallback;
import app.restrictions.UnusedRestrictionsInterface;
import app.startup.AppInitializer;
import app.startup.InitializationException;
import app.startup.StartupComponent;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Helper pieces that need the Android runtime (Parcel, Binder, fonts, Build). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelperPiecesAndroidTest {

    @Test
    public void closestStyleIsPicked() throws Exception {
        // a small font shipped in Robolectric's native runtime jar
        byte[] bytes = getClass().getClassLoader().getResourceAsStream("fonts/AndroidClock.ttf").readAllBytes();
        // Font.Builder takes a direct buffer. After put, the buffer's position sits at the end,
        // which is why font() duplicates and rewinds it.
        ByteBuffer file = ByteBuffer.allocateDirect(bytes.length).put(bytes);
        // The three fonts come from one file and differ only in declared weight and slant, so the
        // choice depends on style alone.
        FontFamily family = new FontFamily.Builder(font(file, 400, FontStyle.FONT_SLANT_UPRIGHT))
                .addFont(font(file, 400, FontStyle.FONT_SLANT_ITALIC))
                .addFont(font(file, 700, FontStyle.FONT_SLANT_ITALIC)).build();
        // Same weight with a different slant scores 2, while the 300 weight gap in the comment
        // below scores 3, so a slant mismatch costs less than that weight gap.
        assertEquals(2, Api29TypefaceCreator.styleDistance(new FontStyle(700, FontStyle.FONT_SLANT_UPRIGHT),
                new FontStyle(700, FontStyle.FONT_SLANT_ITALIC)));
        // NORMAL and ITALIC each find an exact match, distance 0.
        assertStyle(400, FontStyle.FONT_SLANT_UPRIGHT, Api29TypefaceCreator.selectBestFont(family, Typeface.NORMAL));
        // bold upright: 700 italic (distance 2) beats 400 upright (distance 3)
        assertStyle(700, FontStyle.FONT_SLANT_ITALIC, Api29TypefaceCreator.selectBestFont(family, Typeface.BOLD));
        assertStyle(400, FontStyle.FONT_SLANT_ITALIC, Api29TypefaceCreator.selectBestFont(family, Typeface.ITALIC));
    }

    private static Font font(ByteBuffer file, int weight, int slant) throws Exception {
        // duplicate gives each Font its own position and limit over the shared bytes, and rewind
        // starts it at the first byte.
        return new Font.Builder(file.duplicate().rewind()).setWeight(weight).setSlant(slant).build();
    }

    private static void assertStyle(int weight, int slant, Font font) {
        assertEquals(weight, font.getStyle().getWeight());
        assertEquals(slant, font.getStyle().getSlant());
    }

    @Test
    public void tagsAreSizePrefixedAndFoundAgain() {
        Parcel parcel = Parcel.obtain();
        // Each writeTag finishes the field before it by writing that field's size, then starts a
        // new header; the raw parcel writes fill the field.
        ParcelStream out = new ParcelStream(parcel);
        out.writeTag(1);
        parcel.writeInt(11);
        out.writeTag(2);
        parcel.writeInt(22);
        out.writeTag(3);
        parcel.writeInt(33);
        out.writeTag(9); // closes field 3 (its size is written when the next tag starts)
        parcel.setDataPosition(0);
        // 12 = 4-byte size + 4-byte tag + 4-byte int, so the size counts the whole field, header
        // included.
        assertEquals(12, parcel.readInt()); // header (size, tag) + one int
        assertEquals(1, parcel.readInt());
        parcel.setDataPosition(0);
        ParcelStream in = new ParcelStream(parcel);
        // seekToTag skips field 1 by its size and leaves the parcel at field 2's payload.
        assertTrue(in.seekToTag(2));
        assertEquals(22, parcel.readInt());
        assertTrue(in.seekToTag(3));
        assertEquals(33, parcel.readInt());
        // No field carries tag 5, so the seek reports false.
        assertFalse(in.seekToTag(5));
        parcel.recycle();
    }

    /**
     * Records create calls in order. It is static so the nested components can reach it, and it is
     * cleared at the test's start.
     */
    static final List<String> created = new ArrayList<>();

    /**
     * A needs B, so B must be created first.
     */
    public static class A implements StartupComponent<String> {
        public String create(Context context) {
            created.add("A");
            return "a";
        }

        public List<Class<? extends StartupComponent<?>>> dependencies() {
            return Collections.singletonList(B.class);
        }
    }

    public static class B implements StartupComponent<String> {
        public String create(Context context) {
            created.add("B");
            return "b";
        }

        public List<Class<? extends StartupComponent<?>>> dependencies() {
            return Collections.emptyList();
        }
    }

    /**
     * X and Y each need the other, a two-step cycle the initializer must reject.
     */
    public static class X extends B {
        public List<Class<? extends StartupComponent<?>>> dependencies() {
            return Collections.singletonList(Y.class);
        }
    }

    public static class Y extends B {
        public List<Class<? extends StartupComponent<?>>> dependencies() {
            return Collections.singletonList(X.class);
        }
    }

    @Test
    public void componentsStartInDependencyOrderOnceAndCyclesFail() {
        created.clear();
        AppInitializer init = new AppInitializer(RuntimeEnvironment.getApplication());
        assertEquals("a", init.initialize(A.class, new HashSet()));
        // The second call returns the stored "a" without calling create again, as the list below
        // shows.
        assertEquals("a", init.initialize(A.class, new HashSet()));
        assertEquals(List.of("B", "A"), created);
        try {
            init.initialize(X.class, new HashSet());
            fail();
        } catch (InitializationException e) {
            // Walks to the innermost cause, where the cycle message sits, however many times it
            // was wrapped.
            Throwable cause = e;
            while (cause.getCause() != null) {
                cause = cause.getCause();
            }
            assertEquals("Cannot initialize " + X.class.getName() + ". Cycle detected.", cause.getMessage());
        }
    }

    @Test
    public void restrictionsStubAnswersItsTransactionCodes() throws Exception {
        // Counts how often the service method runs.
        final int[] calls = new int[1];
        UnusedRestrictionsStub stub = new UnusedRestrictionsStub(new UnusedAppRestrictionsBackportService() {
            public void isPermissionRevocationEnabled(RestrictionsCallback callback) {
                calls[0]++;
                try {
                    callback.onResult(true, false);
                } catch (RemoteException e) {
                    throw new IllegalStateException(e);
                }
            }

            public IBinder onBind(Intent intent) {
                return null;
            }
        });
        Parcel reply = Parcel.obtain();
        // INTERFACE_TRANSACTION answers with the descriptor string, which is read back from the
        // start of the reply.
        assertTrue(stub.onTransact(IBinder.INTERFACE_TRANSACTION, Parcel.obtain(), reply, 0));
        reply.setDataPosition(0);
        assertEquals(UnusedRestrictionsInterface.DESCRIPTOR, reply.readString());
        // The client's callback binder gets the service's answer.
        final List<Integer> answer = new ArrayList<>();
        Binder client = new Binder() {
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // enforceInterface reads the interface token first, so the two ints that follow
                // are the stub's arguments.
                data.enforceInterface(RestrictionsCallback.DESCRIPTOR);
                answer.addAll(List.of(code, data.readInt(), data.readInt()));
                return true;
            }
        };
        assertTrue(stub.onTransact(1, call(client), Parcel.obtain(), 0));
        // Code 1, with true sent as 1 and false as 0.
        assertEquals(List.of(1, 1, 0), answer);
        assertTrue(stub.onTransact(1, call(null), Parcel.obtain(), 0)); // null callback: handled, no call
        // Still 1: the null-callback call never reached the service.
        assertEquals(1, calls[0]);
        // Code 2 is not one of the stub's codes, so onTransact reports false.
        assertFalse(stub.onTransact(2, call(null), Parcel.obtain(), 0));
    }

    private static Parcel call(IBinder callback) {
        Parcel data = Parcel.obtain();
        // The interface token goes first, then the callback binder; the parcel is rewound so the
        // stub reads from the start.
        data.writeInterfaceToken(UnusedRestrictionsInterface.DESCRIPTOR);
        data.writeStrongBinder(callback);
        data.setDataPosition(0);
        return data;
    }

    @Test
    public void platformServiceFollowsSdkLevel() {
        // sdkInt is static, so the old value is saved here and restored in finally for other
        // tests.
        Integer saved = SdkVersion.sdkInt;
        try {
            SdkVersion.sdkInt = 33;
            assertTrue(new PlatformFactory().createPlatform() instanceof LegacyPlatformService);
            SdkVersion.sdkInt = 34;
            assertTrue(new PlatformFactory().createPlatform() instanceof ModernPlatformService);
            SdkVersion.sdkInt = null;
            // A null level is treated like the newest one.
            assertTrue(new PlatformFactory().createPlatform() instanceof ModernPlatformService);
        } finally {
            SdkVersion.sdkInt = saved;
        }
    }
}
