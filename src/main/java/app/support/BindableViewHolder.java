package app.support;

import android.view.View;
import recycler.ItemViewHolder;

public abstract class BindableViewHolder extends ItemViewHolder {
  /**
   * Does nothing by default; subclasses override it to show the item.
   */
  public void bind(Object obj) {
  }
  public BindableViewHolder(View view) {
    super(view);
  }
}
