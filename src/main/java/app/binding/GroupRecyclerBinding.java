/*
 * Pairs a ConstraintLayout Group with a RecyclerView. The two constructors take them in opposite
 * orders and store them the same way.
 */
package app.binding;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

public final class GroupRecyclerBinding
{
    public final Group group;

    public final RecyclerView recyclerView;

    public
    GroupRecyclerBinding(
            final Group first,
            final RecyclerView second
    )
    {
        super();

        this.group =
                first;

        this.recyclerView =
                second;
    }

    /**
     * Recycler-first overload; given the same two views, the result matches the other constructor.
     */
    public GroupRecyclerBinding(
            final RecyclerView recyclerView,
            final Group groupers

    )
    {
        super();

        this.recyclerView =
                recyclerView;

        this.group =
                groupers;
    }
}
