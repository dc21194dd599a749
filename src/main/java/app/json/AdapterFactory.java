/*
 * Contract for producing a Gson TypeAdapter from a Gson instance and a type token.
 */
package app.json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

public interface AdapterFactory {

    public TypeAdapter create(Gson gson, TypeToken type);

}
