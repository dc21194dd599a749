package mapping.exceptions;

import S0.j_2;

/**
 * Sub-class of {@link MappingException} that carries the value
 * involved in the problem.
 */
public class InvalidValueException
    extends MappingException
{
    /*
    /**********************************************************************
    /* Life-cycle
    /**********************************************************************
     */

    /**
     * Value involved in the problem
     */
    protected final Object value;

    /**
     * value is stored unchanged and may be null. type goes to MappingException, where it becomes
     * the raw class.
     */
    public InvalidValueException(j_2 p, String msg, Object value, Class<?> type) {
        super(p, msg, type);
        this.value = value;
    }

    /*
    /**********************************************************************
    /* Factory methods
    /**********************************************************************
     */

    public static InvalidValueException create(j_2 p, String msg,
            Object value, Class<?> targetType) {
        // Same arguments as the constructor, with targetType as the raw class.
        return new InvalidValueException(p, msg, value, targetType);
    }
}
