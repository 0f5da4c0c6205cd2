/*
 * Binds a ConstraintLayout row that shows a date and a week day. bind looks both text views up by
 * ID under the given view and throws if either is absent, while the constructors take views that
 * are already resolved.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.perfectgym.perfectgymgo2.oktopus.R;

import app.trainer3.ViewFinder;

public final class DateWeekDayBinding
{
    public final ConstraintLayout root;

    public final TextView dateView;

    public final TextView weekDayView;

    public
    DateWeekDayBinding(
            final ConstraintLayout view,
            final TextView text,
            final TextView subtext
    )
    {
        super();

        this.root =
                view;

        this.dateView =
                text;

        this.weekDayView =
                subtext;
    }

    /**
     * id tracks the view being sought, so the message names the first missing one. For example, if
     * dateView is found but weekDayView is not, the exception names weekDayView. The root view
     * must be a ConstraintLayout or the cast throws.
     */
    public static
    DateWeekDayBinding
    bind(
            final View view
    )
    {
        int id;

        id =
                R.id.dateView;

        final TextView textView;

        textView =
                (TextView)ViewFinder.findChildView(view, R.id.dateView);

        if(textView != null){
            id =
                    R.id.weekDayView;

            final TextView weekDayView;

            weekDayView =
                    (TextView)ViewFinder.findChildView(view, R.id.weekDayView);

            if(weekDayView != null)
                return new DateWeekDayBinding((ConstraintLayout)view, textView, weekDayView);
        }

        final String resourceName;

        resourceName =
                view.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Keeps the root and the second and third text views, as date and week day.
     */
    public
    DateWeekDayBinding(
            final ConstraintLayout root,
            final TextView firstView,
            final TextView dateView,
            final TextView weekDayView,
            final TextView lastView
    )
    {
        super();

        this.root =
                root;

        this.dateView =
                dateView;

        this.weekDayView =
                weekDayView;
    }
}
