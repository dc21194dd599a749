/*
 * Contract for turning an object of a given type into a Gson JsonElement, using the serialization
 * context.
 */
package app.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;

import java.lang.reflect.Type;

public interface ElementSerializer {
    public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context);

}
