package mapping.exceptions;

import a1.j_2;

/**
 * Exception type used when a type could not be resolved by name.
 */
public class UnresolvedTypeException
    extends MappingException
{
    /**
     * Type related to the problem, if known.
     */
    protected final j_2 typeId;

    /**
     * Additional description of the unresolved type.
     */
    protected final String typeName;

    /**
     * typeId and extraDesc may be null and are stored unchanged. typeId is not passed to super, so
     * it does not set the raw class.
     */
    public UnresolvedTypeException(S0.j_2 p, String msg,
            j_2 typeId, String extraDesc)
    {
        super(p, msg);
        this.typeId = typeId;
        typeName = extraDesc;
    }

    public static UnresolvedTypeException create(S0.j_2 p,
            String msg, j_2 typeId, String extraDesc)
    {
        return new UnresolvedTypeException(p, msg, typeId, extraDesc);
    }
}
