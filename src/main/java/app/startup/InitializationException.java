/*
 * An unchecked wrapper, so startup failures keep their original cause and need no throws clause.
 */
package app.startup;

/**
 * Thrown when a startup component cannot be found, built or ordered.
 */
public final class InitializationException extends RuntimeException {

    public InitializationException(Throwable cause) {
        super(cause);
    }
}
