package mapping.exceptions;

import com.fasterxml.jackson.core.JsonLocation;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.util.ClassUtil;

/**
 * Type of {@link JsonMappingException} that indicates a problem that occurs
 * during mapping, optionally tied to the class involved.
 */
public class MappingException
    extends JsonMappingException
{
    /*
    /**********************************************************************
    /* Life-cycle
    /**********************************************************************
     */

    protected Class<?> rawClass;

    /**
     * Constructor for instance without type information.
     *
     * @param msg Message to use for this exception
     */
    protected MappingException(JsonParser p, String msg) {
        // The cast selects the JavaType overload; a bare null would be ambiguous among the three
        // three-argument constructors.
        this(p, msg, (JavaType) null);
    }

    protected MappingException(JsonParser p, String msg, JavaType type) {
        super(p, msg);
        // type may be null here, because the two-argument constructor passes null.
        rawClass = ClassUtil.rawClass(type);
    }

    protected MappingException(JsonParser p, String msg, Class<?> type) {
        super(p, msg);
        rawClass = type;
    }

    /**
     * This constructor never assigns rawClass, so it stays null.
     */
    protected MappingException(JsonParser p, String msg, JsonLocation loc) {
        super(p, msg, loc);
    }

    /*
    /**********************************************************************
    /* Factory methods
    /**********************************************************************
     */

    public static MappingException createWithType(JsonParser p, JavaType type,
            String msg) {
        return new MappingException(p, msg, type);
    }

    public static MappingException createWithClass(JsonParser p,
            Class<?> cls, String msg) {
        return new MappingException(p, msg, cls);
    }

    /*
    /**********************************************************************
    /* Extended API
    /**********************************************************************
     */

    public MappingException setClassFrom(JavaType t) {
        // t must not be null. Returns this so the call can be chained after a factory method.
        rawClass = t.getRawClass();
        return this;
    }
}
