/*
 * Accumulates the fields of a Record before it is built, and can merge in other Records or parsed
 * input. bitField0 tracks both whether version is present and whether this builder owns each list.
 * buildPartial() hands its lists to the new Record and gives up ownership of them.
 * mergeFromRecord() copies a list before its first append whenever the list is not owned. d()
 * parses from an input and merges the result, including a partial result when parsing fails.
 */
package app.proto;

import androidx.room.c_2;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import tj.b_2;
import tj.f_2;
import tj.i;
import tj.k_2;
import tj.l_2;
import tj.p_2;
import tj.s_2;

public final class RecordBuilder extends l_2 {
    /**
     * Bit 1 means version is set. Bits 2 and 4 mean items and codes are ArrayLists this builder
     * owns and may append to; when a bit is clear, the list may be shared and must be copied
     * before any change.
     */
    public int bitField0;
    public List codes;
    public List items;
    public int version;

    public static RecordBuilder create() {
        RecordBuilder recordBuilder = new RecordBuilder();
        // These defaults match Record.DEFAULT_INSTANCE and the Record parsing constructor.
        recordBuilder.version = 6;
        recordBuilder.items = Collections.emptyList();
        recordBuilder.codes = Collections.emptyList();
        return recordBuilder;
    }

    @Override
    public final b_2 c() {
        // Builds without copying the lists and throws c_2 when the result fails b().
        Record buildPartial = buildPartial();
        if (buildPartial.b()) {
            return buildPartial;
        }
        throw new c_2();
    }

    @Override
    public final Object clone() {
        RecordBuilder create = create();
        // The clone starts from defaults and merges a built snapshot, so its lists are shared, not
        // owned, until it next appends.
        create.mergeFromRecord(buildPartial());
        return create;
    }

    @Override
    public final k_2 d(f_2 input, i extensionRegistry) throws s_2 {
        Record record = null;
        try {
            record = new Record(input, extensionRegistry);
        } catch (s_2 e) {
            // keep what was parsed before the failure
            record = (Record) e.X;
            throw e;
        } finally {
            if (record != null) {
                mergeFromRecord(record);
            }
        }
        return this;
    }

    @Override
    public final k_2 e(p_2 message) {
        mergeFromRecord((Record) message);
        return this;
    }

    public final Record buildPartial() {
        int i = 1;
        Record record = new Record(this);
        if ((this.bitField0 & 1) != 1) {
            i = 0;
        }
        record.version = this.version;
        if ((this.bitField0 & 2) == 2) {
            // The built Record shares this list, so the list is frozen and bit 2 is cleared; a
            // later merge then copies the list before appending instead of changing the Record's
            // list.
            this.items = Collections.unmodifiableList(this.items);
            this.bitField0 &= -3;
        }
        record.items = this.items;
        if ((this.bitField0 & 4) == 4) {
            this.codes = Collections.unmodifiableList(this.codes);
            this.bitField0 &= -5;
        }
        record.codes = this.codes;
        // Only the version bit is carried over; the list bits are builder-only ownership flags.
        record.bitField0 = i;
        return record;
    }

    public final void mergeFromRecord(Record record) {
        if (record == Record.DEFAULT_INSTANCE) {
            return;
        }
        if ((record.bitField0 & 1) == 1) {
            int i = record.version;
            this.bitField0 |= 1;
            this.version = i;
        }
        if (!record.items.isEmpty()) {
            // When the builder's list is empty, the Record's list is adopted by reference and
            // marked not owned. Otherwise the builder's list is copied once and then appended to.
            // For example, builder items [A] merged with record items [B] gives an owned ArrayList
            // [A, B].
            if (this.items.isEmpty()) {
                this.items = record.items;
                this.bitField0 &= -3;
            } else {
                if ((this.bitField0 & 2) != 2) {
                    this.items = new ArrayList(this.items);
                    this.bitField0 |= 2;
                }
                this.items.addAll(record.items);
            }
        }
        // Codes follow the same adopt-or-copy rule as items, using ownership bit 4.
        if (!record.codes.isEmpty()) {
            if (this.codes.isEmpty()) {
                this.codes = record.codes;
                this.bitField0 &= -5;
            } else {
                if ((this.bitField0 & 4) != 4) {
                    this.codes = new ArrayList(this.codes);
                    this.bitField0 |= 4;
                }
                this.codes.addAll(record.codes);
            }
        }
        f(record);
        this.X = this.X.b(record.unknownFields);
    }
}
