package mapping.exceptions;

import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.PropertyName;
import com.fasterxml.jackson.databind.util.ClassUtil;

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
    protected final PropertyName property;

    protected InvalidNullException(DeserializationContext ctxt, String msg,
            PropertyName prop) {
        // MappingException constructors take only the p type, so the value from ctxt.getParser() is passed
        // instead of ctxt.
        super(ctxt.getParser(), msg);
        property = prop;
    }

    /*
    /**********************************************************************
    /* Factory methods
    /**********************************************************************
     */

    public static InvalidNullException fromNullValue(DeserializationContext ctxt,
            PropertyName prop, JavaType valueType)
    {
        String msg = String.format("Invalid `null` value encountered for property %s",
                ClassUtil.quotedOr(prop, "<UNKNOWN>"));
        InvalidNullException exc = new InvalidNullException(ctxt, msg, prop);
        // With a null valueType the raw class stays as the constructor left it. Otherwise
        // setClassFrom replaces it.
        if (valueType != null) {
            exc.setClassFrom(valueType);
        }
        return exc;
    }
}
