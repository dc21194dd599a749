/*
 * Exception tied either to a type alone or to a property and its resolver; four constructors cover
 * each form with an S0.j_2 or S0.g_2 first argument, and four factories call them one to one.
 * Property and resolver are transient, so Java serialization drops them, while the type field is
 * not marked transient.
 */
package mapping.exceptions;

import a1.j_2;
import a1.l_2;

import i1.r_2;

/**
 * Specialized {@link l_2} extension for problems tied to a type,
 * or to a property and its resolver.
 */
public class ReferenceMappingException
    extends l_2
{
    /*
    /**********************************************************************
    /* Life-cycle
    /**********************************************************************
     */

    protected final j_2 type;

    protected transient r_2 resolver;

    protected transient a1.c_2 property;

    protected ReferenceMappingException(S0.j_2 p, String msg,
            j_2 type) {
        super(p, msg);
        this.type = type;
        // Type-only constructors set property and resolver to null explicitly.
        property = null;
        resolver = null;
    }

    protected ReferenceMappingException(S0.g_2 ctxt, String msg,
            j_2 type) {
        super(ctxt, msg);
        this.type = type;
        property = null;
        resolver = null;
    }

    protected ReferenceMappingException(S0.j_2 p, String msg, a1.c_2 prop,
            r_2 resolver) {
        super(p, msg);
        // The type comes from prop.y(), or is null when prop is null, so a property-based
        // exception may carry no type.
        type = (prop == null) ? null : prop.y();
        this.property = prop;
        this.resolver = resolver;
    }

    protected ReferenceMappingException(S0.g_2 ctxt, String msg, a1.c_2 prop,
            r_2 resolver) {
        super(ctxt, msg);
        type = (prop == null) ? null : prop.y();
        this.property = prop;
        this.resolver = resolver;
    }

    /*
    /**********************************************************************
    /* Factory methods
    /**********************************************************************
     */

    public static ReferenceMappingException createWithProperty(
            S0.g_2 ctxt, String msg, a1.c_2 prop,
            r_2 idReslvr) {
        return new ReferenceMappingException(ctxt, msg, prop, idReslvr);
    }

    /**
     * createWithType takes an S0.g_2 first argument, while createWithTypeAndContext below takes an
     * S0.j_2; choose by the value in hand.
     */
    public static ReferenceMappingException createWithType(S0.g_2 ctxt, String msg,
            j_2 type) {
        return new ReferenceMappingException(ctxt, msg, type);
    }

    public static ReferenceMappingException createWithPropertyAndResolver(
            S0.j_2 p, String msg, a1.c_2 prop,
            r_2 idReslvr) {
        return new ReferenceMappingException(p, msg, prop, idReslvr);
    }

    public static ReferenceMappingException createWithTypeAndContext(
            S0.j_2 p, String msg,
            j_2 type) {
        return new ReferenceMappingException(p, msg, type);
    }
}
