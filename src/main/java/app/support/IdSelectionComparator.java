package app.support;

import java.util.Comparator;
import java.util.Set;
import kotlin.comparisons.ComparisonsKt;

// Orders entries whose club id is in the set before the others.
public final class IdSelectionComparator implements Comparator {
    public final int mode;
    public final Set selectedIds;

    public IdSelectionComparator(Set set, int i) {
        this.mode = i;
        this.selectedIds = set;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Both branches compute the same result, so mode does not change the ordering.
        switch (mode) {
            case 0:
                ClubDistance o1 = (ClubDistance) obj2;
                ClubDistance o0 = (ClubDistance) obj;
                // Arguments are swapped (second before first) so that true, meaning selected,
                // sorts ahead of false.
                return ComparisonsKt.compareValues(selectedIds.contains(o1.club.getId()), selectedIds.contains(o0.club.getId()));
            default:
                ClubDistance o12 = (ClubDistance) obj2;
                ClubDistance o02 = (ClubDistance) obj;
                return ComparisonsKt.compareValues(selectedIds.contains(o12.club.getId()), selectedIds.contains(o02.club.getId()));
        }
    }
}
