/*
 * Pairs a RecyclerView with its Toolbar. The two constructors accept different neighbouring
 * widgets and store those two the same way.
 */
package app.binding;

import android.widget.Button;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

public final class ToolbarRecyclerBinding
{
    public final RecyclerView recyclerView;

    public final Toolbar toolbar;

    /**
     * The argument order is text, recycler, search view, toolbar.
     */
    public ToolbarRecyclerBinding(
            final TextView text,
            final RecyclerView recyclerView,
            final SearchView searchView,
            final Toolbar toolbar
    )
    {
        super();

        this.recyclerView =
                recyclerView;

        this.toolbar =
                toolbar;
    }

    /**
     * The argument order is recycler, button, toolbar.
     */
    public ToolbarRecyclerBinding(
            final RecyclerView recyclerView,
            final Button button,
            final Toolbar toolbar
    )
    {
        super();
        this.recyclerView =
                recyclerView;

        this.toolbar =
                toolbar;
    }
}
