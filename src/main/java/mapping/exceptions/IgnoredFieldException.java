package mapping.exceptions;

import com.fasterxml.jackson.core.JsonLocation;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.exc.PropertyBindingException;

import java.util.Collection;

/**
 * Exception type that is thrown when deserialization encounters
 * an explicitly "ignorable field" and mapper configuration
 * does not allow this.
 */
public class IgnoredFieldException
        extends PropertyBindingException
{
    public IgnoredFieldException(JsonParser p, String msg,
            JsonLocation loc, Class<?> referringClass, String propName,
            Collection<Object> ids)
    {
        super(p, msg, loc, referringClass, propName, ids);
    }

    /**
     * Accepts either a Class or an instance of the class holding the ignored field.
     */
    public static IgnoredFieldException fromIgnoredField(JsonParser ctxt,
            Object fromObjectOrClass, String propertyName,
            Collection<Object> propertyIds)
    {
        // A Class argument is used as is, and any other object gives its runtime class. A null
        // fromObjectOrClass throws NullPointerException here, before any exception is built.
        Class<?> cls = (fromObjectOrClass instanceof Class<?>)
                ? ((Class<?>) fromObjectOrClass)
                : fromObjectOrClass.getClass();
        String msg = String.format("Ignored field \"%s\" (class %s) encountered; mapper configured not to allow this",
                propertyName, cls.getName());
        IgnoredFieldException e = new IgnoredFieldException(ctxt, msg,
                ctxt.getCurrentLocation(), cls,
                propertyName, propertyIds);
        // Receives the original argument rather than cls, so a passed instance stays paired with
        // the property name.
        e.prependPath(fromObjectOrClass, propertyName);
        return e;
    }
}
