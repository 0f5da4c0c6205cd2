/*
 * Returns NewDB_Impl.M applied to the held NewDB_Impl instance when the index is 0, and
 * NewDB_Impl.b for every other index, making the call again on each invoke.
 */
package com.talsatro.perfectgym.db.encrypted;

import kotlin.jvm.functions.Function0;

// Supplies one of the encrypted database's members, chosen by index.
public final class EncryptedDbProviderC implements Function0 {
    public final NewDB_Impl impl;
    public final int index;

    public EncryptedDbProviderC(NewDB_Impl impl, int index) {
        this.index = index;
        this.impl = impl;
    }

    @Override
    public final Object invoke() {
        switch(this.index) {
            case 0:
                return NewDB_Impl.M(this.impl);
            default:
                // Any nonzero index lands here, negative ones included.
                return NewDB_Impl.b(this.impl);
        }
    }
}
