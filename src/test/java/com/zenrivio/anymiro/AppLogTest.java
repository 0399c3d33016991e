package com.zenrivio.anymiro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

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
        File newLog = null;
        String text = "";
        for (int i = 0; i < 200 && !text.contains("AppLogTest: started"); i++) {
            Thread.sleep(50);
            List<File> files = Arrays.asList(folder.listFiles());
            newLog = files.stream().filter(f -> !f.getName().startsWith("2020")).findFirst().orElse(null);
            text = newLog == null ? "" : Files.readString(newLog.toPath());
        }
        assertTrue(text, text.contains("I/AppLogTest: started"));
        // Listed: the old files and the new one; the oldest beyond MAX_FILES is deleted.
        assertTrue(LogFileList.paths.contains(new File(folder, "20200101_000004.log").getAbsolutePath()));
        assertTrue(LogFileList.paths.contains(newLog.getAbsolutePath()));
        assertEquals(LogFileList.MAX_FILES, LogFileList.paths.size());
        assertFalse(new File(folder, "20200101_000000.log").exists());
        assertEquals(LogFileList.MAX_FILES, folder.list().length);
    }
}
