/*
 * Keeps a ConstraintLayout root with the image view and text view inside it, set once in the
 * constructor and read through public final fields.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintImageTextBinding
{
    public final ConstraintLayout root;

    public final ImageView imageView;

    public final TextView textView;

    public ConstraintImageTextBinding(
            final ConstraintLayout view,
            final ImageView imageView,
            final TextView textView
    )
    {
        super();

        this.root =
                view;

        this.imageView =
                imageView;

        this.textView =
                textView;
    }
}
