/*
 * Holds a single shared instance of this RemoteAccountContracts subtype, created in a static
 * block.
 */
package app.functions2;

public final class FullRemoteAccountContracts
extends RemoteAccountContracts
{
    public static final FullRemoteAccountContracts instance;

    static {
        instance =
                new FullRemoteAccountContracts();
    }

    @Override
    public final boolean
    equals(
            final Object other
    )
    {
        if(this == other)
            return true;

        // Any two instances are equal, which matches the constant hashCode below.
        if(!(other instanceof FullRemoteAccountContracts))
            return false;

        return true;
    }

    @Override
    public final int
    hashCode()
    {
        return 1697592896;
    }

    @Override
    public final String
    toString()
    {
        // Prints the bare class name, since there are no fields to show.
        return "FullRemoteAccountContracts";
    }
}
