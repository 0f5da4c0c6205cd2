/*
 * Returns DB_Impl.u applied to the held DB_Impl instance when the index is 0, and DB_Impl.C for
 * every other index, making the call again on each invoke.
 */
package com.talsatro.perfectgym.db.unencrypted;

import kotlin.jvm.functions.Function0;

// Supplies one of the unencrypted database's members, chosen by index.
public final class UnencryptedDbProviderC implements Function0 {
    public final DB_Impl impl;
    public final int index;

    public UnencryptedDbProviderC(DB_Impl impl, int index) {
        this.index = index;
        this.impl = impl;
    }

    @Override
    public final Object invoke() {
        switch(this.index) {
            case 0:
                return DB_Impl.u(this.impl);
            default:
                // Any nonzero index lands here, negative ones included.
                return DB_Impl.C(this.impl);
        }
    }
}
