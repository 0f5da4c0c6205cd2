/*
 * Wraps one header text view. bind resolves it by ID from an inflated row, while the longer
 * constructors receive rows with more widgets and store the header text the same way.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talsatro.perfectgym.widget.SadButton;
import com.perfectgym.perfectgymgo2.oktopus.R;

import androidx.viewbinding.ViewBindings;

public final class HeaderItemBinding
{
    public final TextView headerItemName;

    public
    HeaderItemBinding(
            final TextView headerItemView
    )
    {
        super();

        this.headerItemName =
                headerItemView;
    }

    /**
     * Fails fast with a NullPointerException naming headerItemName when the child is absent,
     * before the root is cast.
     */
    public static
    HeaderItemBinding bind(
            final View view
    )
    {
        final TextView headerItemName;

        headerItemName =
                (TextView)ViewBindings.findChildViewById(view, R.id.headerItemName);

        if(headerItemName == null){
            final String resourceName;

            resourceName =
                    view.getResources().getResourceName(R.id.headerItemName);

            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        final ConstraintLayout root;

        // The root must be a ConstraintLayout. For any other view this cast throws
        // ClassCastException, even after the header was found.
        root =
                (ConstraintLayout)view;

        return new HeaderItemBinding(headerItemName);
    }

    public
    HeaderItemBinding(
            final TextView first,
            final TextView second,
            final TextView headerItemView
    )
    {
        super();

        this.headerItemName =
                headerItemView;
    }

    /**
     * Of these six views, the third one, headerItemView, is the header text.
     */
    public
    HeaderItemBinding(
            final Button nextSession,
            final SadButton bookAgain,
            final TextView headerItemView,
            final TextView sessionDate,
            final TextView view,
            final Button header
    )
    {
        super();

        this.headerItemName =
                headerItemView;
    }
}
