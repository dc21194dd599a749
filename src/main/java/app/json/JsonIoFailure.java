/*
 * Unchecked failure in the JSON runtime hierarchy, built from a message, a cause, or both; it adds
 * no state of its own.
 */
package app.json;

public final class JsonIoFailure extends JsonRuntimeFailure {

    public JsonIoFailure(final String message) {
        super(message);
    }

    public JsonIoFailure(final String message, final Throwable throwable) {
        super(message, throwable);
    }

    public JsonIoFailure(final Throwable cause) {
        super(cause);
    }
}
