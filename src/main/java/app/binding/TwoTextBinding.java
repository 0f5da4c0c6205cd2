/*
 * Holds two text views in the order given, from either a two-argument constructor or one that also
 * takes their parent ViewGroup.
 */
package app.binding;

import android.view.ViewGroup;
import android.widget.TextView;

public final class TwoTextBinding
{
    public final TextView firstText;

    public final TextView secondText;

    /**
     * The parent ViewGroup comes first, and firstText and secondText follow argument order.
     */
    public
    TwoTextBinding(
            final ViewGroup view,
            final TextView first,
            final TextView second
    )
    {
        super();

        this.firstText =
                first;

        this.secondText =
                second;
    }

    public TwoTextBinding(
            final TextView first,
            final TextView second
    )
    {
        super();

        this.firstText =
                first;

        this.secondText =
                second;
    }
}
