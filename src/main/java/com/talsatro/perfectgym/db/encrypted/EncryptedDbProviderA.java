/*
 * Holds a NewDB_Impl instance and an index, and each no-argument invoke returns the result of one
 * static NewDB_Impl method applied to that instance. Indexes 0 to 28 each select a distinct method
 * and every other index selects x, so 30 methods can be reached. As a Kotlin Function0 it defers
 * the call until invoke, and each invoke repeats the call, since nothing here keeps the result.
 * None of these methods is also reached from EncryptedDbProviderB or EncryptedDbProviderC, so the
 * three classes together reach 62 distinct methods.
 */
package com.talsatro.perfectgym.db.encrypted;

import kotlin.jvm.functions.Function0;

// Supplies one of the encrypted database's members, chosen by index.
public final class EncryptedDbProviderA implements Function0 {
    public final NewDB_Impl impl;
    /**
     * Chosen once in the constructor. For example, index 7 makes every invoke return
     * NewDB_Impl.P(impl).
     */
    public final int index;

    public EncryptedDbProviderA(NewDB_Impl impl, int index) {
        this.index = index;
        this.impl = impl;
    }

    @Override
    public final Object invoke() {
        switch(this.index) {
            case 0:
                return NewDB_Impl.j0(this.impl);
            case 1:
                return NewDB_Impl.H(this.impl);
            case 2:
                return NewDB_Impl.g0(this.impl);
            case 3:
                return NewDB_Impl.F(this.impl);
            case 4:
                return NewDB_Impl.h(this.impl);
            case 5:
                return NewDB_Impl.C(this.impl);
            case 6:
                return NewDB_Impl.w(this.impl);
            case 7:
                return NewDB_Impl.P(this.impl);
            case 8:
                return NewDB_Impl.v(this.impl);
            case 9:
                return NewDB_Impl.h0(this.impl);
            case 10:
                return NewDB_Impl.K(this.impl);
            case 11:
                return NewDB_Impl.U(this.impl);
            case 12:
                return NewDB_Impl.O(this.impl);
            case 13:
                return NewDB_Impl.o(this.impl);
            case 14:
                return NewDB_Impl.a0(this.impl);
            case 15:
                return NewDB_Impl.V(this.impl);
            case 16:
                return NewDB_Impl.I(this.impl);
            case 17:
                return NewDB_Impl.T(this.impl);
            case 18:
                return NewDB_Impl.X(this.impl);
            case 19:
                return NewDB_Impl.k0(this.impl);
            case 20:
                return NewDB_Impl.s(this.impl);
            case 21:
                return NewDB_Impl.k(this.impl);
            case 22:
                return NewDB_Impl.J(this.impl);
            case 23:
                return NewDB_Impl.i(this.impl);
            case 24:
                return NewDB_Impl.B(this.impl);
            case 25:
                return NewDB_Impl.Y(this.impl);
            case 26:
                return NewDB_Impl.n(this.impl);
            case 27:
                return NewDB_Impl.d(this.impl);
            case 28:
                return NewDB_Impl.r(this.impl);
            default:
                // Index 29 and any value outside 0 to 28, such as -1, reach this branch.
                return NewDB_Impl.x(this.impl);
        }
    }
}
