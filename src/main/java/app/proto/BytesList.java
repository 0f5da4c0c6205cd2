/*
 * Holds a repeated list of byte strings under field 1, and can compute and cache its encoded size,
 * write itself to an output, and read itself from an input. Parsing happens in the constructor
 * that takes f_2: tag 10 fills items, and every other tag is copied into a separate buffer that
 * ends up in unknownFields. c() caches the size in memoizedSize, and f() calls c() before writing.
 * When parsing fails, the partly filled message is attached to the thrown s_2 as X.
 */
package app.proto;

import java.io.IOException;
import tj.d_2;
import tj.e_2;
import tj.f_2;
import tj.g_2;
import tj.k_2;
import tj.p_2;
import tj.s_2;
import tj.t_2;
import tj.u_2;
import tj.v_2;

public final class BytesList extends p_2 {

    public static final BytesList DEFAULT_INSTANCE;
    public static final Parser PARSER;
    public u_2 items;
    /**
     * -1 means not yet checked and 1 means checked; there are no required parts to verify, so b()
     * only ever stores 1.
     */
    public byte memoizedIsInitialized;
    /**
     * -1 means the size has not been computed yet; c() fills it in once, and later calls return
     * the cached value.
     */
    public int memoizedSize;
    public final e_2 unknownFields;

    static {
        PARSER = new Parser(15);
        DEFAULT_INSTANCE = new BytesList();
        // The default instance shares the empty t_2.Y list, which must never be appended to.
        DEFAULT_INSTANCE.items = t_2.Y;
    }

    public BytesList() {
        this.memoizedIsInitialized = -1;
        this.memoizedSize = -1;
        this.unknownFields = e_2.X;
    }

    @Override
    public final boolean b() {
        if (this.memoizedIsInitialized == 1) {
            return true;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public final int c() {
        int i;
        int i2 = this.memoizedSize;
        if (i2 != -1) {
            i = i2;
        } else {
            i2 = 0;
            for (int i3 = 0; i3 < this.items.size(); i3++) {
                e_2 element = this.items.t(i3);
                // Each element counts g_2.f of its length plus the length itself; the tag byte for
                // each element is added once below through items.size().
                i2 += g_2.f(element.size()) + element.size();
            }
            // items.size() adds one byte per element because tag 10 fits in a single byte; unknown
            // fields are counted at their stored size.
            i = (i2 + this.items.size()) + this.unknownFields.size();
            this.memoizedSize = i;
        }
        return i;
    }

    @Override
    public final k_2 d() {
        Builder builder = new Builder(3);
        builder.items = t_2.Y;
        return builder;
    }

    @Override
    public final k_2 e() {
        Builder builder = new Builder(3);
        builder.items = t_2.Y;
        builder.mergeFromBytesList(this);
        return builder;
    }

    public BytesList(Builder builder) {
        this.memoizedIsInitialized = -1;
        this.memoizedSize = -1;
        this.unknownFields = builder.X;
    }

    @Override
    public final void f(g_2 output) {
        c();
        for (int i = 0; i < this.items.size(); i++) {
            e_2 element = this.items.t(i);
            // The pair (1, 2) is field 1 with wire type 2, followed by the length and the bytes;
            // what is written here must stay in step with what c() counts.
            output.x(1, 2);
            output.v(element.size());
            output.r(element);
        }
        output.r(this.unknownFields);
    }

    public BytesList(f_2 input) throws s_2 {
        this.memoizedIsInitialized = -1;
        this.memoizedSize = -1;
        this.items = t_2.Y;
        d_2 unknownFieldsBytes = new d_2();
        g_2 unknownFieldsOutput = g_2.j(unknownFieldsBytes, 1);
        int mutableBits = 0;
        boolean done = false;
        try {
            while (!done) {
                int n = input.n();
                if (n == 0) {
                    done = true;
                } else if (n != 10) {
                    if (!input.q(n, unknownFieldsOutput)) {
                        done = true;
                    }
                } else {
                    v_2 value = input.e();
                    // The first element replaces the shared t_2.Y with a fresh t_2, so the shared
                    // empty list is never changed.
                    if (mutableBits != 1) {
                        this.items = new t_2();
                        mutableBits |= 1;
                    }
                    this.items.m(value);
                }
            }
        } catch (s_2 e) {
            // Attaching this lets a caller recover whatever was parsed before the failure.
            e.X = this;
            throw e;
        } catch (IOException e) {
            s_2 wrapped = new s_2(e.getMessage());
            wrapped.X = this;
            throw wrapped;
        } finally {
            // Runs on both success and failure, so items is passed through f() whenever a list was
            // created here.
            if ((mutableBits & 1) == 1) {
                this.items = this.items.f();
            }
            try {
                unknownFieldsOutput.i();
            } catch (IOException e) {
            } finally {
                // The buffer is read even when flushing fails, so unknownFields is always
                // assigned.
                this.unknownFields = unknownFieldsBytes.n();
            }
        }
    }
}
