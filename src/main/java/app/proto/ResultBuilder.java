/*
 * Accumulates the kind, type and index of a Result before it is built, using bitField0 bits 1, 2
 * and 4 to mark which of them are set. buildPartial() copies all three values into a new Result
 * along with those presence bits. mergeFromResult() overwrites kind and index, and combines an
 * already set non-default type with the incoming one through a TypeBuilder. d() parses from an
 * input and merges the parsed Result, including a partial one when parsing fails.
 */
package app.proto;

import androidx.room.c_2;
import tj.b_2;
import tj.f_2;
import tj.i;
import tj.k_2;
import tj.p_2;
import tj.s_2;
import tj.w;

public final class ResultBuilder extends k_2 implements w {
    /**
     * Bit 1 marks kind as set, bit 2 marks type, and bit 4 marks index.
     */
    public int bitField0;
    public Kind kind;
    public Type type;
    public int index;

    public static ResultBuilder create() {
        ResultBuilder resultBuilder = new ResultBuilder();
        // Kind.INV and Type.DEFAULT_INSTANCE are the values used while the fields are unset.
        resultBuilder.kind = Kind.INV;
        resultBuilder.type = Type.DEFAULT_INSTANCE;
        return resultBuilder;
    }

    @Override
    public final b_2 c() {
        // Throws c_2 when the built Result fails b().
        Result buildPartial = buildPartial();
        if (buildPartial.b()) {
            return buildPartial;
        }
        throw new c_2();
    }

    @Override
    public final Object clone() {
        ResultBuilder create = create();
        create.mergeFromResult(buildPartial());
        return create;
    }

    @Override
    public final k_2 d(f_2 input, i extensionRegistry) throws s_2 {
        Result result = null;
        try {
            result = new Result(input, extensionRegistry);
        } catch (s_2 e) {
            // keep what was parsed before the failure
            result = (Result) e.X;
            throw e;
        } finally {
            if (result != null) {
                mergeFromResult(result);
            }
        }
        return this;
    }

    @Override
    public final k_2 e(p_2 message) {
        mergeFromResult((Result) message);
        return this;
    }

    public final Result buildPartial() {
        // All three values are copied regardless; the presence bits in i tell the Result which of
        // them were set.
        int i = 1;
        Result result = new Result(this);
        if ((this.bitField0 & 1) != 1) {
            i = 0;
        }
        result.kind = this.kind;
        if ((this.bitField0 & 2) == 2) {
            i |= 2;
        }
        result.type = this.type;
        if ((this.bitField0 & 4) == 4) {
            i |= 4;
        }
        result.index = this.index;
        result.bitField0 = i;
        return result;
    }

    public final void mergeFromResult(Result result) {
        if (result == Result.DEFAULT_INSTANCE) {
            return;
        }
        if ((result.bitField0 & 1) == 1) {
            Kind kind = result.kind;
            // A set kind must not be null; a null value stops the merge before any builder state
            // changes.
            if (kind == null) {
                throw new NullPointerException();
            }
            this.bitField0 |= 1;
            this.kind = kind;
        }
        if ((result.bitField0 & 2) == 2) {
            Type type = result.type;
            // When the builder has no type yet, or holds only Type.DEFAULT_INSTANCE, the incoming
            // type replaces it. Otherwise the two are merged field by field, with the incoming
            // type applied on top.
            if ((this.bitField0 & 2) != 2 || this.type == Type.DEFAULT_INSTANCE) {
                this.type = type;
            } else {
                TypeBuilder builder = Type.newBuilder(this.type);
                builder.mergeFromType(type);
                this.type = builder.buildPartial();
            }
            this.bitField0 |= 2;
        }
        // index is a plain overwrite whenever the merged Result has bit 4 set.
        if ((result.bitField0 & 4) == 4) {
            int i = result.index;
            this.bitField0 |= 4;
            this.index = i;
        }
        this.X = this.X.b(result.unknownFields);
    }
}
