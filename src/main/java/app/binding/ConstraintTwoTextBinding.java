package app.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Root and two text children, no checks.
 */
public final class ConstraintTwoTextBinding
{
    public final TextView firstText;

    public final TextView secondText;

    public final ConstraintLayout root;

    public ConstraintTwoTextBinding(
            final ConstraintLayout view,
            final TextView first,
            final TextView second
    )
    {
        super();

        this.root =
                view;

        this.firstText =
                first;

        this.secondText =
                second;
    }

    /** The first text, for the item views that name it as their header. */
    public TextView getHeaderText() {
        return firstText;
    }

    /** The second text, for the item views that name it as their body text. */
    public TextView getItemText() {
        return secondText;
    }
}
