/*
 * Holds a DB_Impl instance and an index, and each no-argument invoke returns the result of one
 * static DB_Impl method applied to that instance. Indexes 0 to 28 each select a distinct method
 * and every other index selects o, so 30 methods can be reached. As a Kotlin Function0 it defers
 * the call until invoke, and each invoke repeats the call, since nothing here keeps the result.
 * None of these methods is also reached from UnencryptedDbProviderA or UnencryptedDbProviderC.
 */
package com.talsatro.perfectgym.db.unencrypted;

import kotlin.jvm.functions.Function0;

// Supplies one of the unencrypted database's members, chosen by index.
public final class UnencryptedDbProviderB implements Function0 {
    public final DB_Impl impl;
    /**
     * Chosen once in the constructor. For example, index 20 makes every invoke return
     * DB_Impl.d(impl).
     */
    public final int index;

    public UnencryptedDbProviderB(DB_Impl impl, int index) {
        this.index = index;
        this.impl = impl;
    }

    @Override
    public final Object invoke() {
        switch(this.index) {
            case 0:
                return DB_Impl.A(this.impl);
            case 1:
                return DB_Impl.w(this.impl);
            case 2:
                return DB_Impl.m(this.impl);
            case 3:
                return DB_Impl.x(this.impl);
            case 4:
                return DB_Impl.t(this.impl);
            case 5:
                return DB_Impl.G(this.impl);
            case 6:
                return DB_Impl.E(this.impl);
            case 7:
                return DB_Impl.F(this.impl);
            case 8:
                return DB_Impl.f(this.impl);
            case 9:
                return DB_Impl.i0(this.impl);
            case 10:
                return DB_Impl.j0(this.impl);
            case 11:
                return DB_Impl.I(this.impl);
            case 12:
                return DB_Impl.q(this.impl);
            case 13:
                return DB_Impl.v(this.impl);
            case 14:
                return DB_Impl.M(this.impl);
            case 15:
                return DB_Impl.U(this.impl);
            case 16:
                return DB_Impl.Z(this.impl);
            case 17:
                return DB_Impl.f0(this.impl);
            case 18:
                return DB_Impl.Y(this.impl);
            case 19:
                return DB_Impl.Q(this.impl);
            case 20:
                return DB_Impl.d(this.impl);
            case 21:
                return DB_Impl.h0(this.impl);
            case 22:
                return DB_Impl.W(this.impl);
            case 23:
                return DB_Impl.V(this.impl);
            case 24:
                return DB_Impl.j(this.impl);
            case 25:
                return DB_Impl.P(this.impl);
            case 26:
                return DB_Impl.l(this.impl);
            case 27:
                return DB_Impl.H(this.impl);
            case 28:
                return DB_Impl.z(this.impl);
            default:
                // Index 29 and any value outside 0 to 28, such as -1, reach this branch.
                return DB_Impl.o(this.impl);
        }
    }
}
