/*
 * Holds a NewDB_Impl instance and an index, and each no-argument invoke returns the result of one
 * static NewDB_Impl method applied to that instance. Indexes 0 to 28 each select a distinct method
 * and every other index selects b0, so 30 methods can be reached. As a Kotlin Function0 it defers
 * the call until invoke, and each invoke repeats the call, since nothing here keeps the result.
 * None of these methods is also reached from EncryptedDbProviderA or EncryptedDbProviderC.
 */
package com.talsatro.perfectgym.db.encrypted;

import kotlin.jvm.functions.Function0;

// Supplies one of the encrypted database's members, chosen by index.
public final class EncryptedDbProviderB implements Function0 {
    public final NewDB_Impl impl;
    /**
     * Chosen once in the constructor. For example, index 17 makes every invoke return
     * NewDB_Impl.c(impl).
     */
    public final int index;

    public EncryptedDbProviderB(NewDB_Impl impl, int index) {
        this.index = index;
        this.impl = impl;
    }

    @Override
    public final Object invoke() {
        switch(this.index) {
            case 0:
                return NewDB_Impl.l(this.impl);
            case 1:
                return NewDB_Impl.L(this.impl);
            case 2:
                return NewDB_Impl.R(this.impl);
            case 3:
                return NewDB_Impl.u(this.impl);
            case 4:
                return NewDB_Impl.q(this.impl);
            case 5:
                return NewDB_Impl.N(this.impl);
            case 6:
                return NewDB_Impl.W(this.impl);
            case 7:
                return NewDB_Impl.m(this.impl);
            case 8:
                return NewDB_Impl.d0(this.impl);
            case 9:
                return NewDB_Impl.E(this.impl);
            case 10:
                return NewDB_Impl.e0(this.impl);
            case 11:
                return NewDB_Impl.c0(this.impl);
            case 12:
                return NewDB_Impl.y(this.impl);
            case 13:
                return NewDB_Impl.t(this.impl);
            case 14:
                return NewDB_Impl.f0(this.impl);
            case 15:
                return NewDB_Impl.j(this.impl);
            case 16:
                return NewDB_Impl.Q(this.impl);
            case 17:
                return NewDB_Impl.c(this.impl);
            case 18:
                return NewDB_Impl.f(this.impl);
            case 19:
                return NewDB_Impl.g(this.impl);
            case 20:
                return NewDB_Impl.Z(this.impl);
            case 21:
                return NewDB_Impl.D(this.impl);
            case 22:
                return NewDB_Impl.S(this.impl);
            case 23:
                return NewDB_Impl.z(this.impl);
            case 24:
                return NewDB_Impl.p(this.impl);
            case 25:
                return NewDB_Impl.i0(this.impl);
            case 26:
                return NewDB_Impl.e(this.impl);
            case 27:
                return NewDB_Impl.A(this.impl);
            case 28:
                return NewDB_Impl.G(this.impl);
            default:
                // Index 29 and any value outside 0 to 28, such as -1, reach this branch.
                return NewDB_Impl.b0(this.impl);
        }
    }
}
