package serialize.any;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.BeanProperty;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.SerializationConfig;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.introspect.AnnotatedMember;

import java.util.Map;

import com.fasterxml.jackson.databind.ser.ContextualSerializer;
import com.fasterxml.jackson.databind.ser.std.MapSerializer;

public class AnyGetterWriter
{
    protected final AnnotatedMember _introspector;
    protected final BeanProperty _provider;
    protected JsonSerializer _valueSerializer;
    protected MapSerializer _mapSerializer;

    public AnyGetterWriter(BeanProperty prov, AnnotatedMember introspector,
            JsonSerializer serializer)
    {
        _introspector = introspector;
        _provider = prov;
        _valueSerializer = serializer;
        // For any other serializer _mapSerializer stays null, and serializeFields uses the general
        // serializer instead.
        if (serializer instanceof MapSerializer) {
            _mapSerializer = (MapSerializer) serializer;
        }
    }

    public void fixAccess(SerializationConfig beanProperty) {
        _introspector.fixAccess(beanProperty
                .isEnabled(MapperFeature.OVERRIDE_PUBLIC_ACCESS_MODIFIERS));
    }

    /**
     * Accessor that will access property value and serialize it if it
     * is non-null; and if so, output as part of series of dynamic fields.
     */
    public void serializeFields(Object bean, JsonGenerator gen, SerializerProvider provider) throws Exception
    {
        Object value = _introspector.getValue(bean);
        // A null any-getter value writes no fields at all.
        if (value == null) {
            return;
        }
        // ... and then we expect it to be a Map
        if (!(value instanceof Map<?,?>)) {
            provider.reportBadDefinition(_provider.getType(),
                    String.format(
                            "Value returned by 'any-getter' %s() not java.util.Map but %s",
                            _introspector.getName(),
                            value.getClass().getName()));
        }
        // When a map serializer is known, it is used and the general serializer is skipped.
        if (_mapSerializer != null) {
            _mapSerializer.serializeFields
            ((Map<?,?>) value, gen, provider);
            return;
        }

        _valueSerializer.serialize(value, gen, provider);
    }

    public void resolve(SerializerProvider provider) throws JsonMappingException {
        // A resolvable serializer is replaced by the one the provider hands back
        if (_valueSerializer instanceof ContextualSerializer) {
            _valueSerializer = provider.handlePrimaryContextualization(_valueSerializer, _provider);
            // A resolved map serializer is also picked up for the map path in serializeFields.
            if (_valueSerializer instanceof MapSerializer) {
                _mapSerializer = (MapSerializer) _valueSerializer;
            }
        }
    }
}
