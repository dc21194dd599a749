/*
 * A single shared JSON null node: deepCopy returns the same instance, every JsonNullElement
 * compares equal, and all of them share one hash code taken from the class.
 */
package app.json;

import com.google.gson.JsonElement;

public final class JsonNullElement extends JsonElement {
    public static final JsonNullElement INSTANCE = new JsonNullElement();

    @Override
    public JsonNullElement deepCopy() {
        return INSTANCE;
    }

    @Override
    public boolean equals(final Object o) {
        return this == o || o instanceof JsonNullElement;
    }

    @Override
    public int hashCode() {
        return JsonNullElement.class.hashCode();
    }
}
