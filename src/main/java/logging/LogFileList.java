/*
 * A shared static list with no lock of its own; it must be set to a modifiable list before the log
 * writer sorts and trims it.
 */
package logging;

import java.util.List;

/**
 * The log files of the app's log folder. AnyMiroApplication refills {@link #paths} on every start
 * from the files already in the folder; the log writer (AppTask mode 3) then adds the file it writes
 * and deletes the oldest ones beyond {@link #MAX_FILES}.
 */
public final class LogFileList {
    /** Absolute paths of the log files in the folder. */
    public static List<String> paths;
    /** How many log files the folder keeps, the one being written included. */
    public static final int MAX_FILES = 5;

    private LogFileList() {
    }
}
