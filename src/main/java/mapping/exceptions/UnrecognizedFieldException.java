package mapping.exceptions;

import com.fasterxml.jackson.core.JsonLocation;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.exc.PropertyBindingException;

import java.util.Collection;

/**
 * Exception type that is thrown when deserialization encounters
 * a field that is not recognized and not marked as ignorable.
 */
public class UnrecognizedFieldException
    extends PropertyBindingException
{
    public UnrecognizedFieldException(JsonParser p, String msg,
            JsonLocation loc,
            Class<?> referringClass, String propName,
            Collection<Object> propertyIds)
    {
        super(p, msg, loc, referringClass, propName, propertyIds);
    }

    /**
     * Accepts either a Class or an instance of the class holding the unrecognized field.
     */
    public static UnrecognizedFieldException fromUnrecognizedField(JsonParser p,
            Object fromObjectOrClass, String propertyName,
            Collection<Object> propertyIds)
    {
        // A Class argument is used as is, and any other object gives its runtime class. A null
        // fromObjectOrClass throws NullPointerException here.
        Class<?> cls = (fromObjectOrClass instanceof Class<?>)
                ? ((Class<?>) fromObjectOrClass)
                : fromObjectOrClass.getClass();
        String msg = String.format("Unrecognized field \"%s\" (class %s), not marked as ignorable",
                propertyName, cls.getName());
        UnrecognizedFieldException e = new UnrecognizedFieldException(p, msg,
                p.getCurrentLocation(), cls,
                propertyName, propertyIds);
        // Receives the original argument rather than cls, so a passed instance stays paired with
        // the property name.
        e.prependPath(fromObjectOrClass, propertyName);
        return e;
    }
}
