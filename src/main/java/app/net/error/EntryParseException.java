/*
 * Unchecked exception naming a zip entry that failed to parse, keeping its cause.
 */
package app.net.error;

public class EntryParseException extends RuntimeException {

    public EntryParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
