/*
 * Checks local JSON pieces against Gson's behaviour. FieldNamingCase must translate field names
 * exactly as the FieldNamingPolicy of the same name does. JsonArrayList must store nulls as the
 * shared JSON null and must give a string only when it holds one element.
 */
package app.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Iterator;

@RunWith(RobolectricTestRunner.class)
public class GsonPiecesTest {

    /**
     * The fields cover camel case, a leading underscore, consecutive capitals and a one-letter
     * name.
     */
    static class Item {
        int someFieldName = 1;
        String _foo = "f";
        int aURL;
        int x;
    }

    @Test
    public void namingCasesTranslateLikeGsonsPolicies() throws Exception {
        Field field = Item.class.getDeclaredField("someFieldName");
        assertEquals("SomeFieldName", FieldNamingCase.UPPER_CAMEL_CASE.translateName(field));
        assertEquals("Some Field Name", FieldNamingCase.UPPER_CAMEL_CASE_WITH_SPACES.translateName(field));
        assertEquals("some_field_name", FieldNamingCase.LOWER_CASE_WITH_UNDERSCORES.translateName(field));
        // The leading underscore stays and the first letter after it is raised.
        assertEquals("_Foo", FieldNamingCase.UPPER_CAMEL_CASE.translateName(Item.class.getDeclaredField("_foo")));
        for (FieldNamingCase naming : FieldNamingCase.values()) {
            for (Field f : Item.class.getDeclaredFields()) {
                // Every constant must match the Gson policy of the same name on every field, so
                // the constant names of the two enums must line up.
                assertEquals(FieldNamingPolicy.valueOf(naming.name()).translateName(f), naming.translateName(f));
            }
        }
        Gson gson = new GsonBuilder().setFieldNamingStrategy(FieldNamingCase.LOWER_CASE_WITH_DASHES).create();
        // Dashes split at every capital, so aURL becomes a-u-r-l; output follows declaration
        // order.
        assertEquals("{\"some-field-name\":1,\"_foo\":\"f\",\"a-u-r-l\":0,\"x\":0}", gson.toJson(new Item()));
        // Reading uses the same translated name.
        assertEquals(5, gson.fromJson("{\"some-field-name\":5}", Item.class).someFieldName);
    }

    @Test
    public void arrayListHoldsNullsAsJsonNullAndHasAStringOnlyWithOneElement() {
        JsonArrayList list = new JsonArrayList();
        list.add(new JsonPrimitive("a"));
        assertEquals("a", list.getAsString());
        // add(null) should store JsonNullElement.INSTANCE, which the next lines check by identity.
        list.add(null);
        Iterator<JsonElement> it = list.iterator();
        it.next();
        assertSame(JsonNullElement.INSTANCE, it.next());
        // deepCopy gives a new list that is equal in content and hash.
        JsonArrayList copy = list.deepCopy();
        assertNotSame(list, copy);
        assertEquals(list, copy);
        assertEquals(list.hashCode(), copy.hashCode());
        try {
            // With two elements, getAsString must throw IllegalStateException.
            list.getAsString();
            fail();
        } catch (IllegalStateException expected) {
        }
    }
}
