/*
 * Binds a ConstraintLayout row of three text views, either from views passed to the constructor or
 * by looking them up with bind.
 */
package app.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ThreeTextBinding
{
    public final ConstraintLayout root;

    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    public ThreeTextBinding(
            final ConstraintLayout view,
            final TextView first,
            final TextView second,
            final TextView third
    )
    {
        super();

        this.root =
                view;

        this.firstText =
                first;

        this.secondText =
                second;

        this.thirdText =
                third;
    }

    /**
     * Finds the three texts of a grouped slot row (firstView, secondView, thirdView).
     */
    public static ThreeTextBinding bind(final android.view.View view)
    {
        // requireViewById throws IllegalArgumentException when an ID is not found, so a row
        // missing any of the three text views fails here rather than later. Its return type is
        // inferred as TextView from the constructor. The root cast needs a ConstraintLayout, and
        // requireViewById needs API level 28.
        return new ThreeTextBinding((ConstraintLayout)view,
                view.requireViewById(com.perfectgym.perfectgymgo2.oktopus.R.id.firstView),
                view.requireViewById(com.perfectgym.perfectgymgo2.oktopus.R.id.secondView),
                view.requireViewById(com.perfectgym.perfectgymgo2.oktopus.R.id.thirdView));
    }
}
