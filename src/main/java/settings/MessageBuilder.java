/*
 * Mutable builder for A_2 messages. Scalar and message-typed fields are paired with presence bits
 * in flags, while list fields use their own bits to mark that the builder owns a private mutable
 * copy. mergeMessage folds another A_2 into the builder, and buildPartial copies the fields into a
 * new A_2 with its presence bits remapped. c adds a b() check that throws on failure. d parses an
 * A_2 from input and merges it, including a partly read one when parsing fails, and clone goes
 * through buildPartial and mergeMessage.
 */
package settings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MessageBuilder extends tb.k {
    public int primaryLevel;
    public int secondaryLevel;
    public int tertiaryLevel;
    public T_2 style;
    public int spacing;
    public List items;
    public T_2 header;
    public int count;
    public List tags;
    public List keys;
    public List values;
    public Z_2 meta;
    public List entries;
    public p_2 extra;
    public List names;
    /**
     * Builder bit layout: 0x1 primaryLevel, 0x2 secondaryLevel, 0x4 tertiaryLevel, 0x8 style, 0x10
     * spacing, 0x40 header, 0x80 count, 0x800 meta, 0x2000 extra. The bits 0x20 items, 0x100 tags,
     * 0x200 keys, 0x400 values, 0x1000 entries and 0x4000 names mean that list is a private
     * mutable copy.
     */
    public int flags;

    /**
     * Starts with primary and secondary levels at 6, the default T_2, Z_2 and p_2 instances and
     * shared empty lists; no flag bit is set.
     */
    private MessageBuilder() {
        this.primaryLevel = 6;
        this.secondaryLevel = 6;
        this.style = T_2.K;
        this.items = Collections.emptyList();
        this.header = T_2.K;
        this.tags = Collections.emptyList();
        this.keys = Collections.emptyList();
        this.values = Collections.emptyList();
        this.meta = Z_2.x;
        this.entries = Collections.emptyList();
        this.extra = p_2.v;
        this.names = Collections.emptyList();
    }

    public static MessageBuilder newInstance() {
        return new MessageBuilder();
    }

    public final A_2 buildPartial() {
        A_2 message = new A_2(this);
        // Message bits pack the builder's presence bits and leave out the list bits. Example:
        // builder flags 0x841 (primaryLevel, header, meta) give message t 0x1|0x20|0x80 = 0xA1.
        int from = this.flags;
        // The builder's presence bits are remapped to the message's bit layout.
        int effective = 0;
        if ((from & 1) == 1) {
            effective = 1;
        }
        message.u = this.primaryLevel;
        if ((from & 2) == 2) {
            effective |= 2;
        }
        message.v = this.secondaryLevel;
        if ((from & 4) == 4) {
            effective |= 4;
        }
        message.w = this.tertiaryLevel;
        if ((from & 8) == 8) {
            effective |= 8;
        }
        message.x = this.style;
        if ((from & 0x10) == 16) {
            effective |= 0x10;
        }
        message.y = this.spacing;
        if ((from & 0x20) == 32) {
            // A list the builder owns is wrapped read-only and its bit cleared before the message
            // takes it, so a later merge copies it instead of appending to a list the built
            // message now shares.
            this.items = Collections.unmodifiableList(this.items);
            this.flags &= ~0x20;
        }
        message.z = this.items;
        if ((from & 0x40) == 64) {
            effective |= 0x20;
        }
        message.A = this.header;
        if ((from & 0x80) == 128) {
            effective |= 0x40;
        }
        message.B = this.count;
        if ((this.flags & 0x100) == 256) {
            this.tags = Collections.unmodifiableList(this.tags);
            this.flags &= ~0x100;
        }
        message.C = this.tags;
        if ((this.flags & 0x200) == 512) {
            this.keys = Collections.unmodifiableList(this.keys);
            this.flags &= ~0x200;
        }
        message.D = this.keys;
        if ((this.flags & 0x400) == 1024) {
            this.values = Collections.unmodifiableList(this.values);
            this.flags &= ~0x400;
        }
        message.F = this.values;
        if ((from & 0x800) == 2048) {
            effective |= 0x80;
        }
        message.G = this.meta;
        if ((this.flags & 0x1000) == 4096) {
            this.entries = Collections.unmodifiableList(this.entries);
            this.flags &= ~0x1000;
        }
        message.H = this.entries;
        if ((from & 0x2000) == 8192) {
            effective |= 0x100;
        }
        message.I = this.extra;
        if ((this.flags & 0x4000) == 16384) {
            this.names = Collections.unmodifiableList(this.names);
            this.flags &= ~0x4000;
        }
        message.J = this.names;
        // Assigned last, after all presence bits are collected.
        message.t = effective;
        return message;
    }

    /**
     * Throws A5.h_2 when the built message's b() check fails; otherwise returns the same message
     * buildPartial made.
     */
    @Override
    public final tb.b_2 c() {
        A_2 buildPartial = buildPartial();
        if (!buildPartial.b()) {
            throw new A5.h_2();
        }
        return buildPartial;
    }

    /**
     * buildPartial freezes this builder's owned lists, so the clone and this builder then share
     * read-only lists until either one merges more items and copies them.
     */
    @Override
    public final Object clone() {
        MessageBuilder builder = newInstance();
        builder.mergeMessage(buildPartial());
        return builder;
    }

    /**
     * On a tb.r_2, the exception's r field holds the message read so far. The finally block merges
     * it before the exception propagates, so fields parsed before the error stay in the builder. A
     * successful parse is merged the same way and this builder is returned.
     */
    @Override
    public final tb.j_2 d(tb.f_2 input, tb.h_2 extensionRegistry) throws tb.r_2 {
        A_2 partial = null;
        try {
            try {
                A_2 partial2 = new A_2(input, extensionRegistry);
                partial = partial2;
                return this;
            } catch (tb.r_2 e) {
                A_2 m = (A_2) e.r;
                partial = m;
                throw e;
            }
        } finally {
            if (partial != null) {
                mergeMessage(partial);
            }
        }
    }

    @Override
    public final tb.j_2 e(tb.o_2 m) {
        mergeMessage((A_2) m);
        return this;
    }

    public final void mergeMessage(A_2 m) {
        // Merging the A_2.M instance changes nothing, so it returns at once.
        if (m == A_2.M) {
            return;
        }
        // Each scalar present in m overwrites the builder's value and sets the matching builder
        // bit.
        if ((m.t & 1) == 1) {
            int primaryLevel = m.u;
            this.flags |= 1;
            this.primaryLevel = primaryLevel;
        }
        if ((m.t & 2) == 2) {
            int secondaryLevel = m.v;
            this.flags |= 2;
            this.secondaryLevel = secondaryLevel;
        }
        if ((m.t & 4) == 4) {
            int tertiaryLevel = m.w;
            this.flags |= 4;
            this.tertiaryLevel = tertiaryLevel;
        }
        if ((m.t & 8) == 8) {
            T_2 style = m.x;
            // When the builder already holds a non-default style, the two are combined through
            // T_2's builder with m's value applied on top; otherwise m's style replaces it
            // outright. header, meta and extra follow the same rule.
            if ((this.flags & 8) == 8 && this.style != T_2.K) {
                S_2 builder = T_2.q(this.style);
                builder.i(style);
                style = builder.g();
            }
            this.style = style;
            this.flags |= 8;
        }
        if ((m.t & 0x10) == 16) {
            int spacing = m.y;
            this.flags |= 0x10;
            this.spacing = spacing;
        }
        // An empty builder list adopts m's list without copying and clears its bit. A non-empty
        // one is first copied into an ArrayList it owns, then m's items are appended. Example:
        // items empty and m.z = [a] gives items = m.z; merging m.z = [b] next copies to [a], sets
        // 0x20 and appends to give [a, b].
        if (!m.z.isEmpty()) {
            if (this.items.isEmpty()) {
                this.items = m.z;
                this.flags &= ~0x20;
            } else {
                if ((this.flags & 0x20) != 32) {
                    this.items = new ArrayList(this.items);
                    this.flags |= 0x20;
                }
                this.items.addAll(m.z);
            }
        }
        if ((m.t & 0x20) == 32) {
            T_2 header = m.A;
            if ((this.flags & 0x40) == 64 && this.header != T_2.K) {
                S_2 builder = T_2.q(this.header);
                builder.i(header);
                header = builder.g();
            }
            this.header = header;
            this.flags |= 0x40;
        }
        if ((m.t & 0x40) == 64) {
            int count = m.B;
            this.flags |= 0x80;
            this.count = count;
        }
        if (!m.C.isEmpty()) {
            if (this.tags.isEmpty()) {
                this.tags = m.C;
                this.flags &= ~0x100;
            } else {
                if ((this.flags & 0x100) != 256) {
                    this.tags = new ArrayList(this.tags);
                    this.flags |= 0x100;
                }
                this.tags.addAll(m.C);
            }
        }
        if (!m.D.isEmpty()) {
            if (this.keys.isEmpty()) {
                this.keys = m.D;
                this.flags &= ~0x200;
            } else {
                if ((this.flags & 0x200) != 512) {
                    this.keys = new ArrayList(this.keys);
                    this.flags |= 0x200;
                }
                this.keys.addAll(m.D);
            }
        }
        if (!m.F.isEmpty()) {
            if (this.values.isEmpty()) {
                this.values = m.F;
                this.flags &= ~0x400;
            } else {
                if ((this.flags & 0x400) != 1024) {
                    this.values = new ArrayList(this.values);
                    this.flags |= 0x400;
                }
                this.values.addAll(m.F);
            }
        }
        if ((m.t & 0x80) == 128) {
            Z_2 meta = m.G;
            if ((this.flags & 0x800) == 2048 && this.meta != Z_2.x) {
                g_2 builder = Z_2.i(this.meta);
                builder.j(meta);
                meta = builder.g();
            }
            this.meta = meta;
            this.flags |= 0x800;
        }
        if (!m.H.isEmpty()) {
            if (this.entries.isEmpty()) {
                this.entries = m.H;
                this.flags &= ~0x1000;
            } else {
                if ((this.flags & 0x1000) != 4096) {
                    this.entries = new ArrayList(this.entries);
                    this.flags |= 0x1000;
                }
                this.entries.addAll(m.H);
            }
        }
        if ((m.t & 0x100) == 256) {
            p_2 extra = m.I;
            if ((this.flags & 0x2000) == 8192 && this.extra != p_2.v) {
                // p_2 values are merged through a fresh o_2 builder whose u list starts empty. The
                // current extra goes in first and m's extra second.
                o_2 builder = new o_2(0);
                builder.u = Collections.emptyList();
                builder.j(this.extra);
                builder.j(extra);
                extra = builder.f();
            }
            this.extra = extra;
            this.flags |= 0x2000;
        }
        if (!m.J.isEmpty()) {
            if (this.names.isEmpty()) {
                this.names = m.J;
                this.flags &= ~0x4000;
            } else {
                if ((this.flags & 0x4000) != 16384) {
                    this.names = new ArrayList(this.names);
                    this.flags |= 0x4000;
                }
                this.names.addAll(m.J);
            }
        }
        f(m);
        this.r = this.r.h(m.s);
    }
}
