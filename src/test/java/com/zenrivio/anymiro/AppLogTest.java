/*
 * Checks how the app handles its log files at start-up, under Robolectric. One test starts an
 * application subclass that seeds the log folder with MAX_FILES old files in attachBaseContext,
 * which runs before the application's onCreate. It then logs a line, waits until the line appears
 * in the one new file, and checks the rotation. The other test starts with external files
 * unavailable and expects logging under the internal files folder. Both tests find the new file as
 * the only one whose name does not begin with 2020.
 */
package com.zenrivio.anymiro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Arrays;

import logging.LogFileList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppLogTest.StartWithOldLogs.class)
public class AppLogTest {

    /** The app, started with MAX_FILES older log files already in its log folder. */
    public static class StartWithOldLogs extends AnyMiroApplication {
        @Override
        protected void attachBaseContext(Context base) {
            super.attachBaseContext(base);
            File folder = getExternalFilesDir("log");
            try {
                for (int i = 0; i < LogFileList.MAX_FILES; i++) {
                    // Names follow the old files' date_time pattern with i as the last digit: i =
                    // 0 gives 20200101_000000.log, so file 0 is the oldest.
                    Files.writeString(new File(folder, "20200101_00000" + i + ".log").toPath(), "old\n");
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Test
    public void startListsOldLogsAndWritesNewLogFile() throws Exception {
        assertTrue(AnyMiroApplication.instance.okHttpClient != null);
        File folder = AnyMiroApplication.instance.getExternalFilesDir("log");
        Log.i("AppLogTest", "started");
        // Log output reaches the file asynchronously, so the test polls until the line, in the
        // I/tag: message form, shows up.
        Wait.until(() -> newLogText(folder).contains("I/AppLogTest: started"), () -> { });
        File newLog = newLog(folder);
        // Listed: the old files and the new one; the oldest beyond MAX_FILES is deleted.
        assertTrue(LogFileList.paths.contains(new File(folder, "20200101_000004.log").getAbsolutePath()));
        assertTrue(LogFileList.paths.contains(newLog.getAbsolutePath()));
        // With one new file added, the list stays at MAX_FILES, which means exactly one old file,
        // 000000, had to go.
        assertEquals(LogFileList.MAX_FILES, LogFileList.paths.size());
        assertFalse(new File(folder, "20200101_000000.log").exists());
        assertEquals(LogFileList.MAX_FILES, folder.list().length);
    }

    /** The app on a phone whose shared storage is unmounted. */
    public static class StartWithoutExternalStorage extends AnyMiroApplication {
        @Override
        public File getExternalFilesDir(String type) {
            // Returning null for every type makes the app fall back to the log folder under
            // getFilesDir.
            return null;
        }
    }

    @Test
    @Config(application = StartWithoutExternalStorage.class)
    public void startWithoutExternalStorageLogsToTheAppFiles() throws Exception {
        File folder = new File(AnyMiroApplication.instance.getFilesDir(), "log");
        Log.i("AppLogTest", "no external storage");
        Wait.until(() -> newLogText(folder).contains("I/AppLogTest: no external storage"), () -> { });
    }

    private static File newLog(File folder) {
        return Arrays.stream(folder.listFiles()).filter(f -> !f.getName().startsWith("2020")).findFirst().orElse(null);
    }

    private static String newLogText(File folder) {
        try {
            // Returns an empty string until the new file exists, so the wait's condition stays
            // false instead of throwing.
            return newLog(folder) == null ? "" : Files.readString(newLog(folder).toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
