/*
 * Builds the exception raised when input holds a field the target class neither knows nor marks
 * ignorable; the factory mirrors IgnoredFieldException's and differs only in its message.
 */
package mapping.exceptions;

import S0.j_2;

import java.util.Collection;

/**
 * Exception type that is thrown when deserialization encounters
 * a field that is not recognized and not marked as ignorable.
 */
public class UnrecognizedFieldException
    extends HotTopicDao
{
    public UnrecognizedFieldException(j_2 p, String msg,
            S0.h_2 loc,
            Class<?> referringClass, String propName,
            Collection<Object> propertyIds)
    {
        super(p, msg, loc, referringClass, propName, propertyIds);
    }

    public static UnrecognizedFieldException fromUnrecognizedField(j_2 p,
            Object fromObjectOrClass, String propertyName,
            Collection<Object> propertyIds)
    {
        // A Class argument is used as is; any other object contributes its runtime class, so the
        // argument must not be null.
        Class<?> cls = (fromObjectOrClass instanceof Class<?>)
                ? ((Class<?>) fromObjectOrClass)
                : fromObjectOrClass.getClass();
        String msg = String.format("Unrecognized field \"%s\" (class %s), not marked as ignorable",
                propertyName, cls.getName());
        // The same p supplies both the first argument and, through p.c0(), the loc argument.
        UnrecognizedFieldException e = new UnrecognizedFieldException(p, msg,
                p.c0(), cls,
                propertyName, propertyIds);
        // e.o receives the original object or class and the property name before the exception is
        // returned.
        e.o(fromObjectOrClass, propertyName);
        return e;
    }
}
