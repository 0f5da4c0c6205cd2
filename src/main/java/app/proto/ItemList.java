/*
 * Holds a repeated list of Item2 messages under field 1, and can check, size, write and parse it.
 * The constructor that takes f_2 appends one Item2 for each tag 10, parsing it with Item2.PARSER
 * and the given registry, and copies every other tag into a buffer stored as unknownFields. b()
 * and c() cache their results in memoizedIsInitialized and memoizedSize, and f() calls c() before
 * writing. When parsing fails, the partial message is attached to the thrown s_2 as X.
 */
package app.proto;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import tj.b_2;
import tj.d_2;
import tj.e_2;
import tj.f_2;
import tj.g_2;
import tj.i;
import tj.k_2;
import tj.p_2;
import tj.s_2;

public final class ItemList extends p_2 {

    public static final ItemList DEFAULT_INSTANCE;
    public static final Parser PARSER;
    public List items;
    /**
     * -1 means not yet checked, 0 means known to fail, and 1 means known to pass; b() stores its
     * answer here.
     */
    public byte memoizedIsInitialized;
    public int memoizedSize;
    public final e_2 unknownFields;

    static {
        PARSER = new Parser(13);
        DEFAULT_INSTANCE = new ItemList();
        // The default instance shares an immutable empty list.
        DEFAULT_INSTANCE.items = Collections.emptyList();
    }

    public ItemList() {
        this.memoizedIsInitialized = -1;
        this.memoizedSize = -1;
        this.unknownFields = e_2.X;
    }

    @Override
    public final boolean b() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        // The list passes only if every Item2 passes b(); the first failure is cached as 0, so
        // later calls return false without walking the list.
        for (int i = 0; i < this.items.size(); i++) {
            if (!((Item2) this.items.get(i)).b()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public final int c() {
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        for (int i = 0; i < this.items.size(); i++) {
            // Each element is sized under field number 1 by g_2.d; this must match f(), which
            // writes each element with output.o(1, ...).
            size += g_2.d(1, (b_2) this.items.get(i));
        }
        size += this.unknownFields.size();
        this.memoizedSize = size;
        return size;
    }

    @Override
    public final k_2 d() {
        Builder builder = new Builder(1);
        builder.items = Collections.emptyList();
        return builder;
    }

    @Override
    public final k_2 e() {
        Builder builder = new Builder(1);
        builder.items = Collections.emptyList();
        builder.mergeFromItemList(this);
        return builder;
    }

    public ItemList(Builder builder) {
        this.memoizedIsInitialized = -1;
        this.memoizedSize = -1;
        this.unknownFields = builder.X;
    }

    @Override
    public final void f(g_2 output) {
        // c() runs first so the memoized size is filled before any output is written.
        c();
        for (int i = 0; i < this.items.size(); i++) {
            output.o(1, (b_2) this.items.get(i));
        }
        output.r(this.unknownFields);
    }

    public ItemList(f_2 input, i extensionRegistry) throws s_2 {
        this.memoizedIsInitialized = -1;
        this.memoizedSize = -1;
        this.items = Collections.emptyList();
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
                    // A new ArrayList is made on the first element, because the starting
                    // Collections.emptyList() cannot be added to.
                    if (mutableBits != 1) {
                        this.items = new ArrayList();
                        mutableBits |= 1;
                    }
                    this.items.add(input.g(Item2.PARSER, extensionRegistry));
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
            if ((mutableBits & 1) == 1) {
                // Only a list created during parsing is wrapped; when there was no element, items
                // stays the shared empty list.
                this.items = Collections.unmodifiableList(this.items);
            }
            try {
                unknownFieldsOutput.i();
            } catch (IOException e) {
            } finally {
                this.unknownFields = unknownFieldsBytes.n();
            }
        }
    }
}
