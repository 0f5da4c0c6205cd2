/*
 * Yields four HashMaps whatever the kind, tracked by index. Kind 0 builds each map from the
 * matching group in Callback.entryGroups, keyed by entry key. Any other kind returns empty maps.
 */
package app.compat;

import java.util.Enumeration;
import java.util.HashMap;

public final class MapPageEnumeration implements Enumeration {
    public final int kind;
    public int index;

    public MapPageEnumeration(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean hasMoreElements() {
        switch (this.kind) {
            case 0:
                return this.index < 4;
            default:
                return this.index < 4;
        }
    }

    @Override
    public Object nextElement() {
        switch (this.kind) {
            case 0:
                // Entries of the current group, keyed by their key
                HashMap map = new HashMap();
                for (Entry entry : Callback.entryGroups[this.index]) {
                    // Entries sharing a key overwrite earlier ones, so the last such entry in the
                    // group wins.
                    map.put(entry.key, entry);
                }
                this.index++;
                return map;
            default:
                this.index++;
                return new HashMap();
        }
    }
}
