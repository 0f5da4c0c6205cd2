/*
 * List adapter that builds each view holder by calling the supplied factory with the parent view;
 * the view type argument does not affect the result.
 */
package app.support;

import android.view.ViewGroup;

import app.adapters.ViewHolderFactory;

import c3.j0_2;
import c3.o1;

import java.util.ArrayList;

public final class DelegatingAdapter extends j0_2 {
    public final ViewHolderFactory viewFactory;

    public DelegatingAdapter(ArrayList list, ViewHolderFactory factory) {
        super(list);
        this.viewFactory = factory;
    }

    public final o1 f(ViewGroup parent, int viewType) {
        // The factory must return a BindableViewHolder, or the cast below throws
        // ClassCastException.
        Object invoke = this.viewFactory.invoke(parent);
        BindableViewHolder bindableViewHolder = (BindableViewHolder) invoke;
        return bindableViewHolder;
    }
}
