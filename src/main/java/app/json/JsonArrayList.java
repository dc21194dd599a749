/*
 * An ordered, growable JSON array node built on Gson's JsonElement. A null addition is stored as
 * the shared null node, and equality and hashing follow the element list.
 */
package app.json;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class JsonArrayList extends JsonElement implements Iterable<JsonElement> {

    private final List<JsonElement> elements = new ArrayList<JsonElement>();

    @Override
    public JsonArrayList deepCopy() {
        // Each child is copied with its own deepCopy rather than shared with the original array.
        JsonArrayList result = new JsonArrayList();
        for (JsonElement element : elements) {
            result.add(element.deepCopy());
        }
        return result;
    }

    @Override
    public boolean equals(final Object o) {
        return o == this || o instanceof JsonArrayList && ((JsonArrayList) o).elements.equals(elements);
    }

    @Override
    public int hashCode() {
        return elements.hashCode();
    }

    public Iterator<JsonElement> iterator() {
        return elements.iterator();
    }

    @Override
    public String getAsString() {
        // Only a one-element array has a string value, e.g. ["x"] gives "x"; an empty or longer
        // array throws IllegalStateException.
        if (elements.size() == 1) {
            return elements.get(0).getAsString();
        }
        throw new IllegalStateException();
    }

    public void add(JsonElement element) {
        // Null becomes the shared null node, so iteration never yields a Java null.
        if (element == null) {
            element = JsonNullElement.INSTANCE;
        }
        elements.add(element);
    }
}
