/*
 * Exception for a null value where nulls are rejected, keeping the property involved and, when a
 * value type is given, the class taken from it.
 */
package mapping.exceptions;

import a1.j_2;
import a1.w_2;

/**
 * Exception type for cases where {@code null} values are explicitly
 * disallowed.
 */
public class InvalidNullException
    extends MappingException
{
    /*
    /**********************************************************************
    /* Life-cycle
    /**********************************************************************
     */

    /**
     * Property for which the {@code null} value was encountered.
     */
    protected final w_2 property;

    protected InvalidNullException(a1.g_2 ctxt, String msg,
            w_2 prop) {
        // The parent receives ctxt.K() rather than the context itself, together with the message.
        super(ctxt.K(), msg);
        property = prop;
    }

    /*
    /**********************************************************************
    /* Factory methods
    /**********************************************************************
     */

    public static InvalidNullException fromNullValue(a1.g_2 ctxt,
            w_2 prop, j_2 valueType)
    {
        String msg = String.format("Invalid `null` value encountered for property %s",
                q1.h_2.X(prop, "<UNKNOWN>"));
        InvalidNullException exc = new InvalidNullException(ctxt, msg, prop);
        // A null valueType leaves the class unset; otherwise setClassFrom copies the class from it
        // before the exception is returned.
        if (valueType != null) {
            exc.setClassFrom(valueType);
        }
        return exc;
    }
}
