/*
 * Compares two ClubAndDistance entries only by whether each club's id is in selectedIds; two
 * selected or two unselected entries compare as 0.
 */
package app.support;

import java.util.Comparator;
import java.util.Set;
import kotlin.comparisons.ComparisonsKt;

// Orders entries whose club id is in the set before the others.
public final class IdSelectionComparator implements Comparator {
    public final int mode;
    public final Set selectedIds;

    /**
     * The set is kept by reference, so later changes to it change the ordering.
     */
    public IdSelectionComparator(Set set, int i) {
        this.mode = i;
        this.selectedIds = set;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (mode) {
            case 0:
                ClubAndDistance o1 = (ClubAndDistance) obj2;
                ClubAndDistance o0 = (ClubAndDistance) obj;
                // Swapping the arguments makes true sort first: if only obj is selected,
                // compareValues(false, true) gives -1, so obj goes before obj2.
                return ComparisonsKt.compareValues(selectedIds.contains(o1.getClub().getId()), selectedIds.contains(o0.getClub().getId()));
            default:
                ClubAndDistance o12 = (ClubAndDistance) obj2;
                ClubAndDistance o02 = (ClubAndDistance) obj;
                // Uses the same comparison as case 0, for any mode other than 0.
                return ComparisonsKt.compareValues(selectedIds.contains(o12.getClub().getId()), selectedIds.contains(o02.getClub().getId()));
        }
    }
}
