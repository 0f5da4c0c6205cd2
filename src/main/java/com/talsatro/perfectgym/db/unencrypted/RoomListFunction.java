package com.talsatro.perfectgym.db.unencrypted;

import kotlin.jvm.functions.Function1;

import java.util.List;

// Applies the RoomPerfectGymDb helper selected by id to the bound db and list and the given list.
public final class RoomListFunction implements Function1 {
    /**
     * Fixed at construction, so one instance always runs the same helper; reusing the class for
     * another helper means building another instance.
     */
    public final int id;
    public final RoomPerfectGymDb db;
    public final List list;

    public RoomListFunction(RoomPerfectGymDb db, List list, int i) {
        this.id = i;
        this.db = db;
        this.list = list;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only id 0 saves personal training types; every other id, including negatives and
        // out-of-range values, falls to the default.
        switch (this.id) {
            case 0:
                return RoomPerfectGymDb.saveTorreRexTypes(db, list, (List) obj);
            default:
                // The argument is cast to List before the call, so any non-list argument throws
                // ClassCastException here.
                return RoomPerfectGymDb.saveRemoteAccounts(db, list, (List) obj);

        }
    }
}
