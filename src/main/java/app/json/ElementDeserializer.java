/*
 * Contract for converting a Gson JsonElement into an object of the requested type, with access to
 * the deserialization context.
 */
package app.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public interface ElementDeserializer {
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context);

}
