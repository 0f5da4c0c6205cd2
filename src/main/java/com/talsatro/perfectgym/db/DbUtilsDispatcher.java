/*
 * Adapts one wrapped functions.Mapper to both the reactive Mapper and ActionRunner interfaces. An
 * int kind, fixed at construction, decides which DbUtilsKt helper apply forwards to. One instance
 * can therefore serve either as a side-effect action through accept or as a value transform
 * through apply.
 */
package com.talsatro.perfectgym.db;

import reactive.ActionRunner;
import reactive.Mapper;

// Routes accept/apply to the wrapped function or to a DbUtilsKt helper selected by kind.
public final class DbUtilsDispatcher implements Mapper, ActionRunner {
    public final int kind;
    public final functions.Mapper action;

    public DbUtilsDispatcher(functions.Mapper function, int kind) {
        this.kind = kind;
        this.action = function;
    }

    @Override
    public final void accept(Object value) {
        // Every kind, including 3, ends in the same invoke call, and accept discards whatever the
        // action returns.
        switch (this.kind) {
            case 3:
                this.action.invoke(value);
                return;
            default:
                this.action.invoke(value);
                return;
        }
    }

    @Override
    public final Object apply(Object value) {
        // Kinds 0 and 1 pick the single and plain load mappers, and any other value, negative ones
        // included, falls to the completable mapper.
        switch (this.kind) {
            case 0:
                return DbUtilsKt.applyLoadFromDbSingleMapper(this.action, value);
            case 1:
                return DbUtilsKt.applyLoadFromDbMapper(this.action, value);
            default:
                return DbUtilsKt.applyLoadFromDbCompletableMapper(this.action, value);
        }
    }
}
