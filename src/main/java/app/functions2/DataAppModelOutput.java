/*
 * Pairs a DataAppOutput with an ObservableMap named commandS in final fields, with equality,
 * hashing and toString taken from both fields.
 */
package app.functions2;

import app.mapping.DataAppOutput;
import app.reactive.Observable2;
import app.streams.ObservableMap;

public final class DataAppModelOutput
{
    public final DataAppOutput output;

    public final ObservableMap commandS;

    public DataAppModelOutput(
            final DataAppOutput output,
            final ObservableMap commandS
    )
    {
        super();

        this.output = output;
        this.commandS = commandS;
    }

    public final DataAppOutput
    getOutput()
    {
        return output;
    }

    public final Observable2
    getCommandS()
    {
        // Returned as Observable2, so ObservableMap is usable as that type here.
        return commandS;
    }

    @Override
    public final boolean
    equals(
            final Object other
    )
    {
        if(this == other)
            return true;

        if(!(other instanceof DataAppModelOutput))
            return false;

        final DataAppModelOutput data;

        data =
                (DataAppModelOutput)other;

        // Both fields are compared with equals, so a null output or commandS throws
        // NullPointerException here.
        if(!this.output.equals(data.output))
            return false;

        if(!this.commandS.equals(data.commandS))
            return false;

        return true;
    }

    @Override
    public final int
    hashCode()
    {
        int hash;

        hash =
                this.output.hashCode();

        // Combines the values as 31 × output hash + commandS hash. For hashes 2 and 5 that gives
        // 67, and overflow wraps around.
        hash *=
                0x1f;

        hash +=
                this.commandS.hashCode();

        return hash;
    }

    @Override
    public final String
    toString()
    {
        return "DataAppModelOutput("+"output="+this.output+", commandS="+this.commandS+")";
    }
}
