package mapping.exceptions;

import S0.j_2;

import a1.l_2;

/**
 * Type of {@link l_2} that indicates a problem that occurs
 * during mapping, optionally tied to the class involved.
 */
public class MappingException
    extends l_2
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
    protected MappingException(j_2 p, String msg) {
        // The cast selects the a1.j_2 overload; a bare null would be ambiguous among the three
        // three-argument constructors.
        this(p, msg, (a1.j_2) null);
    }

    protected MappingException(j_2 p, String msg, a1.j_2 type) {
        super(p, msg);
        // type may be null here, because the two-argument constructor passes null.
        rawClass = q1.h_2.Y(type);
    }

    protected MappingException(j_2 p, String msg, Class<?> type) {
        super(p, msg);
        rawClass = type;
    }

    /**
     * This constructor never assigns rawClass, so it stays null.
     */
    protected MappingException(j_2 p, String msg, S0.h_2 loc) {
        super(p, msg, loc);
    }

    /*
    /**********************************************************************
    /* Factory methods
    /**********************************************************************
     */

    public static MappingException createWithType(j_2 p, a1.j_2 type,
            String msg) {
        return new MappingException(p, msg, type);
    }

    public static MappingException createWithClass(j_2 p,
            Class<?> cls, String msg) {
        return new MappingException(p, msg, cls);
    }

    /*
    /**********************************************************************
    /* Extended API
    /**********************************************************************
     */

    public MappingException setClassFrom(a1.j_2 t) {
        // t must not be null. Returns this so the call can be chained after a factory method.
        rawClass = t.p();
        return this;
    }
}
