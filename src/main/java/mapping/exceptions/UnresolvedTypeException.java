package mapping.exceptions;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.JavaType;

/**
 * Exception type used when a type could not be resolved by name.
 */
public class UnresolvedTypeException
    extends MappingException
{
    /**
     * Type related to the problem, if known.
     */
    protected final JavaType typeId;

    /**
     * Additional description of the unresolved type.
     */
    protected final String typeName;

    /**
     * typeId and extraDesc may be null and are stored unchanged. typeId is not passed to super, so
     * it does not set the raw class.
     */
    public UnresolvedTypeException(JsonParser p, String msg,
            JavaType typeId, String extraDesc)
    {
        super(p, msg);
        this.typeId = typeId;
        typeName = extraDesc;
    }

    public static UnresolvedTypeException create(JsonParser p,
            String msg, JavaType typeId, String extraDesc)
    {
        return new UnresolvedTypeException(p, msg, typeId, extraDesc);
    }
}
