package serialize.any;

import a1.B_2;
import a1.d_2;
import a1.o_2;
import a1.q_2;
import a1.z_2;

import i1.h_2;

import java.util.Map;

import serialize.any.i_2;

import o1.t_2;

public class AnyGetterWriter
{
    protected final h_2 _introspector;
    protected final d_2 _provider;
    protected o_2 _valueSerializer;
    protected t_2 _mapSerializer;

    public AnyGetterWriter(d_2 prov, h_2 introspector,
            o_2 serializer)
    {
        _introspector = introspector;
        _provider = prov;
        _valueSerializer = serializer;
        // For any other serializer _mapSerializer stays null, and serializeFields uses the general
        // serializer instead.
        if (serializer instanceof t_2) {
            _mapSerializer = (t_2) serializer;
        }
    }

    public void fixAccess(z_2 beanProperty) {
        _introspector.i(beanProperty
                .C(q_2.OVERRIDE_PUBLIC_ACCESS_MODIFIERS));
    }

    /**
     * Accessor that will access property value and serialize it if it
     * is non-null; and if so, output as part of series of dynamic fields.
     */
    public void serializeFields(Object bean, S0.g_2 gen, B_2 provider)
    {
        Object value = _introspector.n(bean);
        // A null any-getter value writes no fields at all.
        if (value == null) {
            return;
        }
        // ... and then we expect it to be a Map
        if (!(value instanceof Map<?,?>)) {
            provider.m(_provider.b(),
                    String.format(
                            "Value returned by 'any-getter' %s() not java.util.Map but %s",
                            _introspector.d(),
                            value.getClass().getName()));
        }
        // When a map serializer is known, it is used and the general serializer is skipped.
        if (_mapSerializer != null) {
            _mapSerializer.I
            ((Map<?,?>) value, gen, provider);
            return;
        }

        _valueSerializer.f(value, gen, provider);
    }

    public void resolve(B_2 provider) {
        // A resolvable serializer is replaced by the one the provider hands back
        if (_valueSerializer instanceof i_2) {
            _valueSerializer = provider.Z(_valueSerializer, _provider);
            // A resolved map serializer is also picked up for the map path in serializeFields.
            if (_valueSerializer instanceof t_2) {
                _mapSerializer = (t_2) _valueSerializer;
            }
        }
    }
}
