/*
 * Holds a DB_Impl instance and an index, and each no-argument invoke returns the result of one
 * static DB_Impl method applied to that instance. Indexes 0 to 28 each select a distinct method
 * and every other index selects K, so 30 methods can be reached. As a Kotlin Function0 it defers
 * the call until invoke, and each invoke repeats the call, since nothing here keeps the result.
 * None of these methods is also reached from UnencryptedDbProviderB or UnencryptedDbProviderC, so
 * the three classes together reach 62 distinct methods.
 */
package com.talsatro.perfectgym.db.unencrypted;

import kotlin.jvm.functions.Function0;

// Supplies one of the unencrypted database's members, chosen by index.
public final class UnencryptedDbProviderA implements Function0 {
    public final DB_Impl impl;
    /**
     * Chosen once in the constructor. For example, index 19 makes every invoke return
     * DB_Impl.e(impl).
     */
    public final int index;

    public UnencryptedDbProviderA(DB_Impl impl, int index) {
        this.index = index;
        this.impl = impl;
    }

    @Override
    public final Object invoke() {
        switch(this.index) {
            case 0:
                return DB_Impl.B(this.impl);
            case 1:
                return DB_Impl.g(this.impl);
            case 2:
                return DB_Impl.X(this.impl);
            case 3:
                return DB_Impl.d0(this.impl);
            case 4:
                return DB_Impl.J(this.impl);
            case 5:
                return DB_Impl.k(this.impl);
            case 6:
                return DB_Impl.O(this.impl);
            case 7:
                return DB_Impl.b(this.impl);
            case 8:
                return DB_Impl.S(this.impl);
            case 9:
                return DB_Impl.b0(this.impl);
            case 10:
                return DB_Impl.p(this.impl);
            case 11:
                return DB_Impl.R(this.impl);
            case 12:
                return DB_Impl.D(this.impl);
            case 13:
                return DB_Impl.h(this.impl);
            case 14:
                return DB_Impl.T(this.impl);
            case 15:
                return DB_Impl.s(this.impl);
            case 16:
                return DB_Impl.a0(this.impl);
            case 17:
                return DB_Impl.e0(this.impl);
            case 18:
                return DB_Impl.k0(this.impl);
            case 19:
                return DB_Impl.e(this.impl);
            case 20:
                return DB_Impl.c(this.impl);
            case 21:
                return DB_Impl.g0(this.impl);
            case 22:
                return DB_Impl.n(this.impl);
            case 23:
                return DB_Impl.N(this.impl);
            case 24:
                return DB_Impl.L(this.impl);
            case 25:
                return DB_Impl.r(this.impl);
            case 26:
                return DB_Impl.i(this.impl);
            case 27:
                return DB_Impl.c0(this.impl);
            case 28:
                return DB_Impl.y(this.impl);
            default:
                // Index 29 and any value outside 0 to 28, such as -1, reach this branch.
                return DB_Impl.K(this.impl);
        }
    }
}
