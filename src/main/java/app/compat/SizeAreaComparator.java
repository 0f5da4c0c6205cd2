/*
 * Orders sizes by pixel area, smallest first, or largest first when descending is set.
 */
package app.compat;

import android.util.Size;

import java.util.Comparator;

public final class SizeAreaComparator implements Comparator<Size> {
    public final boolean descending;

    public SizeAreaComparator(boolean z) {
        this.descending = z;
    }

    @Override
    public int compare(Size size, Size size2) {
        // Areas are computed as long, so the product of two int dimensions cannot overflow.
        int signum = Long.signum(((long) size.getWidth() * size.getHeight()) - ((long) size2.getWidth() * size2.getHeight()));
        return this.descending ? signum * (-1) : signum;
    }
}
