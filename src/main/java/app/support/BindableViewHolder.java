package app.support;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BindableViewHolder extends RecyclerView.ViewHolder {
  /**
   * Does nothing by default; subclasses override it to show the item.
   */
  public void bind(Object obj) {
  }
  public BindableViewHolder(View view) {
    super(view);
  }
}
