/*
 * Unchecked JSON runtime failure created from either a message or a cause, but not both.
 */
package app.json;

public final class JsonParseFailure extends JsonRuntimeFailure {
    public JsonParseFailure(final String message) {
        super(message);
    }

    public JsonParseFailure(final Throwable cause) {
        super(cause);
    }
}
