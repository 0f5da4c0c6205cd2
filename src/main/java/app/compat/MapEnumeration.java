/*
 * Enumerates the maps in an ActivitiesOutput's maps collection and hands out a new HashMap copy of
 * each one, so changes to a returned map do not reach the stored map.
 */
package app.compat;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public final class MapEnumeration implements Enumeration {
    public final Enumeration enumeration;

    public MapEnumeration(ActivitiesOutput bundle) {
        this.enumeration = Collections.enumeration(bundle.maps);
    }

    @Override
    public boolean hasMoreElements() {
        return this.enumeration.hasMoreElements();
    }

    @Override
    public Object nextElement() {
        return new HashMap((Map) this.enumeration.nextElement());
    }
}
