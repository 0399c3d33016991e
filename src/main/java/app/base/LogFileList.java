package app.base;

/**
 * Base of the task executors (app.MainThreadExecutor and its app.HandlerHolder).
 * Not the log path list of logging.LogFileList.
 */
public abstract class LogFileList {
}
