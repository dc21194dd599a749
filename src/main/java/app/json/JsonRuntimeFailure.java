/*
 * Abstract unchecked base for the JSON failures; each constructor passes its message and/or cause
 * straight to RuntimeException.
 */
package app.json;

public abstract class JsonRuntimeFailure extends RuntimeException {

    public JsonRuntimeFailure(final String message) {
        super(message);
    }

    public JsonRuntimeFailure(final String message, final Throwable cause) {
        super(message, cause);
    }

    public JsonRuntimeFailure(final Throwable cause) {
        super(cause);
    }
}
