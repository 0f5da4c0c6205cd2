/*
 * Pairs a text view with a LoaderBinding presenter in public final fields, so holders reach both
 * without lookups. Neither constructor calls anything on what it stores.
 */
package app.binding;

import app.loader.LoaderBinding;

import android.widget.Button;
import android.widget.TextView;

public final class ButtonTextBinding
{
    public final TextView textView;

    public final LoaderBinding presenter;

    /**
     * Both constructors store the same two values. They differ in how many widgets come before
     * them, so callers choose one by argument order.
     */
    public ButtonTextBinding(
            final Button button,
            final TextView first,
            final TextView second,
            final TextView third,
            final TextView textView,
            final LoaderBinding presenter
    )
    {
        super();

        this.textView =
                textView;

        this.presenter =
                presenter;
    }

    public ButtonTextBinding(
            final TextView first,
            final TextView second,
            final TextView third,
            final TextView fourth,
            final TextView fifth,
            final Button button,
            final TextView textView,
            final LoaderBinding presenter
    )
    {
        super();

        this.textView =
                textView;

        this.presenter =
                presenter;
    }
}
