/*
 * Builds the exception raised when an input field marked ignorable appears but the mapper does not
 * allow it; the factory resolves the class, writes the message and hands everything to
 * HotTopicDao.
 */
package mapping.exceptions;

import S0.j_2;

import java.util.Collection;

/**
 * Exception type that is thrown when deserialization encounters
 * an explicitly "ignorable field" and mapper configuration
 * does not allow this.
 */
public class IgnoredFieldException
        extends HotTopicDao
{
    public IgnoredFieldException(j_2 p, String msg,
            S0.h_2 loc, Class<?> referringClass, String propName,
            Collection<Object> ids)
    {
        super(p, msg, loc, referringClass, propName, ids);
    }

    public static IgnoredFieldException fromIgnoredField(j_2 ctxt,
            Object fromObjectOrClass, String propertyName,
            Collection<Object> propertyIds)
    {
        // A Class argument is used as is; any other object contributes its runtime class, so the
        // argument must not be null.
        Class<?> cls = (fromObjectOrClass instanceof Class<?>)
                ? ((Class<?>) fromObjectOrClass)
                : fromObjectOrClass.getClass();
        String msg = String.format("Ignored field \"%s\" (class %s) encountered; mapper configured not to allow this",
                propertyName, cls.getName());
        IgnoredFieldException e = new IgnoredFieldException(ctxt, msg,
                ctxt.c0(), cls,
                propertyName, propertyIds);
        // After construction, e.o receives the original object or class and the property name,
        // then the exception is returned.
        e.o(fromObjectOrClass, propertyName);
        return e;
    }
}
