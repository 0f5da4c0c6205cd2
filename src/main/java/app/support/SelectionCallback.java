package app.support;

import androidx.viewpager.widget.ViewPager;
import stream.ValueSubject;
import tabs.TabEntry;
import tabs.TabSelectionListener;

/**
 * The meaning of target depends on kind: 0 requires a ValueSubject, any other value requires a
 * ViewPager, else the cast fails.
 */
public final class SelectionCallback implements TabSelectionListener {
  public final int kind;
  public final Object target;

  public SelectionCallback(int i, Object obj) {
    kind = i;
    target = obj;
  }

  // kind 0 forwards the selected tab to a subject; any other kind pages the ViewPager to it
  @Override
  public final void onSelected(final TabEntry value) {
    switch (kind) {
      case 0:
        // Null selections are dropped here, whereas the ViewPager branch below reads
        // value.position with no null check.
        if (value != null) {
          final ValueSubject next = (ValueSubject) target;
          next.onNext(value);
        }
        break;
      default:
        ViewPager value1 = (ViewPager) target;
        value1.setCurrentItem(value.position);
        break;
    }
  }
}
