/*
 * Base RecyclerView row holder that subclasses fill through bind and disable while busy through
 * setBusy.
 */
package app.support;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BindableViewHolder extends RecyclerView.ViewHolder {
  /**
   * Does nothing by default; subclasses override it to show the given item.
   */
  public void bind(Object obj) {
  }
  /**
   * A busy row takes no taps.
   */
  public void setBusy(boolean busy) {
    itemView.setEnabled(!busy);
  }
  public BindableViewHolder(View view) {
    super(view);
  }
}
