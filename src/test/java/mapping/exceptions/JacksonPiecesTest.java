package mapping.exceptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.BeanDescription;
import com.fasterxml.jackson.databind.BeanProperty;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyMetadata;
import com.fasterxml.jackson.databind.PropertyName;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.introspect.AnnotatedMember;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import serialize.any.AnyGetterWriter;

@RunWith(RobolectricTestRunner.class)
public class JacksonPiecesTest {

    public static class Bean {
        final Map<String, Object> extra = new LinkedHashMap<>();

        @JsonAnyGetter
        public Map<String, Object> getExtra() {
            return extra;
        }

        public Object getText() {
            return "text";
        }
    }

    private final ObjectMapper mapper = new ObjectMapper();

    @Test
    public void fieldExceptionsNameFieldAndClassAndRecordThePath() throws Exception {
        JsonParser p = mapper.getFactory().createParser("{\"a\":1}");
        Bean bean = new Bean();
        UnrecognizedFieldException unrecognized =
                UnrecognizedFieldException.fromUnrecognizedField(p, bean, "a", null);
        assertTrue(unrecognized.getMessage().startsWith("Unrecognized field \"a\" (class "
                + Bean.class.getName() + "), not marked as ignorable"));
        assertSame(Bean.class, unrecognized.getReferringClass());
        assertSame(bean, unrecognized.getPath().get(0).getFrom());
        assertEquals("a", unrecognized.getPath().get(0).getFieldName());
        assertSame(p, unrecognized.getProcessor());

        IgnoredFieldException ignored = IgnoredFieldException.fromIgnoredField(p, Bean.class, "b", null);
        assertTrue(ignored.getMessage().startsWith("Ignored field \"b\" (class " + Bean.class.getName()
                + ") encountered; mapper configured not to allow this"));
        assertEquals("b", ignored.getPropertyName());
    }

    @Test
    public void mismatchExceptionsKeepTheRawClass() throws Exception {
        JsonParser p = mapper.getFactory().createParser("[]");
        JavaType listType = mapper.constructType(ArrayList.class);
        assertSame(ArrayList.class, MappingException.createWithType(p, listType, "m").rawClass);
        assertSame(ArrayList.class, MappingException.createWithClass(p, String.class, "m").setClassFrom(listType).rawClass);
        InvalidValueException value = InvalidValueException.create(p, "bad", "x", Integer.class);
        assertSame(Integer.class, value.rawClass);
        assertEquals("x", value.value);
        UnresolvedTypeException type = UnresolvedTypeException.create(p, "no type", listType, "extra");
        assertNull(type.rawClass);
        assertSame(listType, type.typeId);

        InvalidNullException named = InvalidNullException.fromNullValue(
                mapper.getDeserializationContext(), PropertyName.construct("name"), listType);
        assertTrue(named.getMessage().startsWith("Invalid `null` value encountered for property \"name\""));
        assertSame(ArrayList.class, named.rawClass);
        InvalidNullException unnamed = InvalidNullException.fromNullValue(mapper.getDeserializationContext(), null, null);
        assertTrue(unnamed.getMessage().startsWith("Invalid `null` value encountered for property <UNKNOWN>"));
        assertNull(unnamed.rawClass);
    }

    @Test
    public void definitionExceptionsTakeTheTypeFromTheBean() throws Exception {
        JsonGenerator gen = mapper.getFactory().createGenerator(new StringWriter());
        BeanDescription desc = mapper.getSerializationConfig().introspect(mapper.constructType(Bean.class));
        ReferenceMappingException withProperty = ReferenceMappingException.createWithProperty(gen, "m", desc, null);
        assertSame(Bean.class, withProperty.type.getRawClass());
        assertSame(desc, withProperty.property);
        assertSame(gen, withProperty.getProcessor());
        JavaType listType = mapper.constructType(ArrayList.class);
        assertSame(listType, ReferenceMappingException.createWithTypeAndContext(null, "m", listType).type);
    }

    @Test
    public void anyGetterWriterWritesTheMapEntriesAsFields() throws Exception {
        Bean bean = new Bean();
        bean.extra.put("x", 1);
        bean.extra.put("y", "two");
        assertEquals("{\"x\":1,\"y\":\"two\"}", write(bean, "getExtra"));
        try {
            write(bean, "getText");
            fail();
        } catch (JsonMappingException e) {
            assertTrue(e.getMessage().startsWith(
                    "Value returned by 'any-getter' getText() not java.util.Map but java.lang.String"));
        }
    }

    private String write(Bean bean, String method) throws IOException {
        return new ObjectMapper().registerModule(new SimpleModule().addSerializer(Bean.class,
                new StdSerializer<Bean>(Bean.class) {
                    @Override
                    public void serialize(Bean value, JsonGenerator gen, SerializerProvider provider)
                            throws IOException {
                        AnnotatedMember getter = provider.getConfig()
                                .introspect(provider.constructType(Bean.class))
                                .findMethod(method, new Class<?>[0]);
                        AnyGetterWriter writer = new AnyGetterWriter(new BeanProperty.Std(
                                PropertyName.construct(method), getter.getType(), null, getter,
                                PropertyMetadata.STD_OPTIONAL), getter, provider.findValueSerializer(getter.getType()));
                        writer.fixAccess(provider.getConfig());
                        writer.resolve(provider);
                        gen.writeStartObject();
                        try {
                            writer.serializeFields(value, gen, provider);
                        } catch (IOException e) {
                            throw e;
                        } catch (Exception e) {
                            throw new IOException(e);
                        }
                        gen.writeEndObject();
                    }
                })).writeValueAsString(bean);
    }
}
