/*
 * Holds a RoomPerfectGymDb instance and an index. When invoked with a list, it passes the database
 * and that list to one static RoomPerfectGymDb method picked by the index. Indexes 0 to 28 each
 * name a distinct method and any other index falls to f4, so 30 methods can be reached.
 * UnencryptedDbDaoBinder works the other way round: there the list is fixed and the DAO is the
 * argument, while here the database is fixed and the list arrives with each call.
 */
package com.talsatro.perfectgym.db.unencrypted;

import kotlin.jvm.functions.Function1;

import java.util.List;

// Hands the given list to one of the database's handlers, chosen by index.
public final class UnencryptedDbListBinder implements Function1 {
    public final RoomPerfectGymDb db;
    /**
     * Fixed at construction. For example, index 13 sends every list to RoomPerfectGymDb.n(db,
     * list).
     */
    public final int index;

    public UnencryptedDbListBinder(RoomPerfectGymDb db, int index) {
        this.index = index;
        this.db = db;
    }

    @Override
    public final Object invoke(Object input) {
        // Every branch casts the argument to List, so a non-list input throws ClassCastException
        // whatever the index. A null input reaches the chosen method as null, and element types
        // are not checked here.
        switch(this.index) {
            case 0:
                return RoomPerfectGymDb.f1(this.db, (List)input);
            case 1:
                return RoomPerfectGymDb.O5(this.db, (List)input);
            case 2:
                return RoomPerfectGymDb.i5(this.db, (List)input);
            case 3:
                return RoomPerfectGymDb.t1(this.db, (List)input);
            case 4:
                return RoomPerfectGymDb.i2(this.db, (List)input);
            case 5:
                return RoomPerfectGymDb.U2(this.db, (List)input);
            case 6:
                return RoomPerfectGymDb.J3(this.db, (List)input);
            case 7:
                return RoomPerfectGymDb.a4(this.db, (List)input);
            case 8:
                return RoomPerfectGymDb.R5(this.db, (List)input);
            case 9:
                return RoomPerfectGymDb.A2(this.db, (List)input);
            case 10:
                return RoomPerfectGymDb.x5(this.db, (List)input);
            case 11:
                return RoomPerfectGymDb.p5(this.db, (List)input);
            case 12:
                return RoomPerfectGymDb.J4(this.db, (List)input);
            case 13:
                return RoomPerfectGymDb.n(this.db, (List)input);
            case 14:
                return RoomPerfectGymDb.e6(this.db, (List)input);
            case 15:
                return RoomPerfectGymDb.C2(this.db, (List)input);
            case 16:
                return RoomPerfectGymDb.B5(this.db, (List)input);
            case 17:
                return RoomPerfectGymDb.Q3(this.db, (List)input);
            case 18:
                return RoomPerfectGymDb.T1(this.db, (List)input);
            case 19:
                return RoomPerfectGymDb.z5(this.db, (List)input);
            case 20:
                return RoomPerfectGymDb.C5(this.db, (List)input);
            case 21:
                return RoomPerfectGymDb.M0(this.db, (List)input);
            case 22:
                return RoomPerfectGymDb.N1(this.db, (List)input);
            case 23:
                return RoomPerfectGymDb.E4(this.db, (List)input);
            case 24:
                return RoomPerfectGymDb.c6(this.db, (List)input);
            case 25:
                return RoomPerfectGymDb.d6(this.db, (List)input);
            case 26:
                return RoomPerfectGymDb.v3(this.db, (List)input);
            case 27:
                return RoomPerfectGymDb.Z2(this.db, (List)input);
            case 28:
                return RoomPerfectGymDb.V2(this.db, (List)input);
            default:
                // Index 29 and every value outside 0 to 28, such as -1, land on f4.
                return RoomPerfectGymDb.f4(this.db, (List)input);
        }
    }
}
