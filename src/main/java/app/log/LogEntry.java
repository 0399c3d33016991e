/*
 * Wraps one line of text so that printing the entry yields exactly that text.
 */
package app.log;

/**
 * One line kept by BoundedTaskQueue; prints as its text.
 */
public final class LogEntry {
    public final String message;

    public LogEntry(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
