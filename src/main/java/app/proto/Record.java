/*
 * Holds an optional version, a repeated list of Label messages under field 2, and a repeated list
 * of integer codes under field 31. It can check, size, write and parse itself. The constructor
 * that takes f_2 reads tags until the end of input: tag 8 sets version, tag 18 appends a Label,
 * and tags 248 and 250 both append codes. Every other tag goes to the inherited n(...). b() and
 * c() cache their results. f() writes fields in the order 1, 2 and 31, then the extension writer's
 * output, then the unknown fields.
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
import tj.m_2;
import tj.s_2;

public final class Record extends m_2 {
    public static final Record DEFAULT_INSTANCE;
    public static final Parser PARSER;
    /**
     * Bit 1 is set only when version was read or merged in; without it, version keeps its default
     * of 6 and is neither counted nor written.
     */
    public int bitField0;
    public List codes;
    public List items;
    public byte memoizedIsInitialized;
    /**
     * -1 means the size has not been computed; c() caches it here.
     */
    public int memoizedSerializedSize;
    public final e_2 unknownFields;
    public int version;

    static {
        PARSER = new Parser(4);
        DEFAULT_INSTANCE = new Record();
        // The default version of 6 is also set in the parsing constructor and in
        // RecordBuilder.create(), so the three places must agree.
        DEFAULT_INSTANCE.version = 6;
        DEFAULT_INSTANCE.items = Collections.emptyList();
        DEFAULT_INSTANCE.codes = Collections.emptyList();
    }

    public Record() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = e_2.X;
    }

    @Override
    public final b_2 a() {
        return DEFAULT_INSTANCE;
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
        // Every Label must pass b(), and the inherited i() must also pass; the first failure is
        // cached as 0.
        for (int i = 0; i < this.items.size(); i++) {
            if (!((Label) this.items.get(i)).b()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
        }
        if (!i()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public final int c() {
        int i;
        int i2;
        int i3 = this.memoizedSerializedSize;
        if (i3 != -1) {
            i2 = i3;
        } else {
            i3 = 0;
            // version is counted only when bit 1 is set, which matches the check in f().
            i2 = (this.bitField0 & 1) == 1 ? g_2.b(1, this.version) + 0 : 0;
            for (i = 0; i < this.items.size(); i++) {
                i2 += g_2.d(2, (b_2) this.items.get(i));
            }
            for (i = 0; i < this.codes.size(); i++) {
                // i3 sums only the encoded sizes of the code values; their tags are added on the
                // next line.
                i3 += g_2.c(((Integer) this.codes.get(i)).intValue());
            }
            // Each code is written under field 31, and its tag 248 needs two varint bytes, hence
            // codes.size() * 2; for example, three codes add 6 bytes of tags. j() is added after
            // the listed fields.
            i2 = ((i2 + i3) + (this.codes.size() * 2)) + j();
            i3 = i2 + this.unknownFields.size();
            this.memoizedSerializedSize = i3;
            i2 = i3;
        }
        return i2;
    }

    @Override
    public final k_2 d() {
        return RecordBuilder.create();
    }

    @Override
    public final k_2 e() {
        RecordBuilder create = RecordBuilder.create();
        create.mergeFromRecord(this);
        return create;
    }

    public Record(RecordBuilder recordBuilder) {
        super(recordBuilder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = recordBuilder.X;
    }

    @Override
    public final void f(g_2 output) {
        // c() runs first so the memoized size is filled before writing.
        c();
        qd.k_2 extensionWriter = new qd.k_2(this);
        if ((this.bitField0 & 1) == 1) {
            output.m(1, this.version);
        }
        for (int i = 0; i < this.items.size(); i++) {
            output.o(2, (b_2) this.items.get(i));
        }
        for (int i2 = 0; i2 < this.codes.size(); i2++) {
            output.m(31, ((Integer) this.codes.get(i2)).intValue());
        }
        // The call with 19000 comes after the numbered fields and before the unknown fields, which
        // fixes where its output lands in the stream.
        extensionWriter.v(19000, output);
        output.r(this.unknownFields);
    }

    public Record(f_2 input, i extensionRegistry) throws s_2 {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Defaults are set before reading, so a field that is absent from the input keeps its
        // default value.
        this.version = 6;
        this.items = Collections.emptyList();
        this.codes = Collections.emptyList();
        d_2 unknownFieldsBytes = new d_2();
        g_2 unknownFieldsOutput = g_2.j(unknownFieldsBytes, 1);
        int mutableBits = 0;
        boolean done = false;
        try {
            while (!done) {
                int n = input.n();
                switch (n) {
                    case 0:
                        done = true;
                        break;
                    // Tag 8 is field 1 with wire type 0.
                    case 8:
                        this.bitField0 |= 1;
                        this.version = input.k();
                        break;
                    // Tag 18 is field 2 with wire type 2; bit 2 of mutableBits marks that items
                    // has become a fresh ArrayList.
                    case 18:
                        if ((mutableBits & 2) != 2) {
                            this.items = new ArrayList();
                            mutableBits |= 2;
                        }
                        this.items.add(input.g(Label.PARSER, extensionRegistry));
                        break;
                    // Tag 248 is field 31 as a single varint, and tag 250 is field 31 in packed
                    // form; both append to codes in input order, so an input may mix the two
                    // forms.
                    case 248:
                        if ((mutableBits & 4) != 4) {
                            this.codes = new ArrayList();
                            mutableBits |= 4;
                        }
                        this.codes.add(Integer.valueOf(input.k()));
                        break;
                    case 250:
                        // packed form of the same repeated field
                        int oldLimit = input.d(input.k());
                        // A list is created only when none is owned yet and input.b() is positive,
                        // so an empty packed run leaves codes as the shared empty list.
                        if (!((mutableBits & 4) == 4 || input.b() <= 0)) {
                            this.codes = new ArrayList();
                            mutableBits |= 4;
                        }
                        while (input.b() > 0) {
                            this.codes.add(Integer.valueOf(input.k()));
                        }
                        // The value that input.d returned before the run is handed back to input.c
                        // after it; these two calls must stay paired.
                        input.c(oldLimit);
                        break;
                    default:
                        if (!n(input, unknownFieldsOutput, extensionRegistry, n)) {
                            done = true;
                            break;
                        }
                        break;
                }
            }
        } catch (s_2 e) {
            // Attaching this lets RecordBuilder recover the fields parsed before the failure.
            e.X = this;
            throw e;
        } catch (IOException e) {
            s_2 wrapped = new s_2(e.getMessage());
            wrapped.X = this;
            throw wrapped;
        } finally {
            // Only lists created during parsing are wrapped; untouched lists stay the shared empty
            // lists.
            if ((mutableBits & 2) == 2) {
                this.items = Collections.unmodifiableList(this.items);
            }
            if ((mutableBits & 4) == 4) {
                this.codes = Collections.unmodifiableList(this.codes);
            }
            try {
                unknownFieldsOutput.i();
            } catch (IOException e) {
            } finally {
                this.unknownFields = unknownFieldsBytes.n();
            }
            m();
        }
    }
}
