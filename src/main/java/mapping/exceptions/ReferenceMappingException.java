package mapping.exceptions;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.BeanDescription;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.introspect.BeanPropertyDefinition;

/**
 * Specialized {@link JsonMappingException} extension for problems tied to a type,
 * or to a property and its resolver.
 */
public class ReferenceMappingException
    extends JsonMappingException
{
    /*
    /**********************************************************************
    /* Life-cycle
    /**********************************************************************
     */

    protected final JavaType type;

    /**
     * Transient, so resolver and property are not part of the serialized form; after
     * deserialization both read null.
     */
    protected transient BeanPropertyDefinition resolver;

    protected transient BeanDescription property;

    /**
     * The type-only constructors leave property and resolver null. The property constructors
     * instead take type from the property.
     */
    protected ReferenceMappingException(JsonParser p, String msg,
            JavaType type) {
        super(p, msg);
        this.type = type;
        property = null;
        resolver = null;
    }

    protected ReferenceMappingException(JsonGenerator ctxt, String msg,
            JavaType type) {
        super(ctxt, msg);
        this.type = type;
        property = null;
        resolver = null;
    }

    protected ReferenceMappingException(JsonParser p, String msg, BeanDescription prop,
            BeanPropertyDefinition resolver) {
        super(p, msg);
        // A null prop is allowed and gives a null type, with a null property stored as well.
        type = (prop == null) ? null : prop.getType();
        this.property = prop;
        this.resolver = resolver;
    }

    protected ReferenceMappingException(JsonGenerator ctxt, String msg, BeanDescription prop,
            BeanPropertyDefinition resolver) {
        super(ctxt, msg);
        type = (prop == null) ? null : prop.getType();
        this.property = prop;
        this.resolver = resolver;
    }

    /*
    /**********************************************************************
    /* Factory methods
    /**********************************************************************
     */

    public static ReferenceMappingException createWithProperty(
            JsonGenerator ctxt, String msg, BeanDescription prop,
            BeanPropertyDefinition idReslvr) {
        // The factories differ only in taking p or ctxt as first argument and a type or a
        // property; each maps to the matching constructor.
        return new ReferenceMappingException(ctxt, msg, prop, idReslvr);
    }

    public static ReferenceMappingException createWithType(JsonGenerator ctxt, String msg,
            JavaType type) {
        return new ReferenceMappingException(ctxt, msg, type);
    }

    public static ReferenceMappingException createWithPropertyAndResolver(
            JsonParser p, String msg, BeanDescription prop,
            BeanPropertyDefinition idReslvr) {
        return new ReferenceMappingException(p, msg, prop, idReslvr);
    }

    public static ReferenceMappingException createWithTypeAndContext(
            JsonParser p, String msg,
            JavaType type) {
        return new ReferenceMappingException(p, msg, type);
    }
}
