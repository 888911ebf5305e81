/*
 * Carries seven required strings, url, medium, source, campaign, term, content and clickid, as an
 * immutable message, and the constructor throws on the first null in parameter order. equals and
 * hashCode cover the unknown fields and all seven strings in that same order, with hashCode
 * caching its result in cachedHashCode. toString writes the sanitized values under the label
 * Referrer.
 */
package analytics.events;

import okio.ByteString;
import app.ui3.MinusIcon;
import message.BaseMessage;

public final class Referrer2 extends BaseMessage {
    /**
     * A single adapter is built from the class object when the class loads; each constructor hands
     * it to BaseMessage together with the byte string.
     */
    public static final SevenTextAdapter ADAPTER;
    public final String campaign;
    public final String clickid;
    public final String content;
    public final String medium;
    public final String source;
    public final String term;
    public final String url;

    static {
        ADAPTER = new SevenTextAdapter(Referrer2.class);
    }

    /**
     * Seven String parameters in a row cannot be told apart by the compiler. A call that swaps,
     * for example, source and medium builds a valid message with the wrong values.
     */
    public Referrer2(final String url, final String medium, final String source, final String campaign, final String term, final String content, final String clickid, final ByteString byteString) {
        super(Referrer2.ADAPTER, byteString);
        // Each check comes before its assignment, so a null stops construction before any later
        // field is set, and the exception message names that parameter.
        if(url == null) {
            throw new IllegalArgumentException("url == null");
        }

        this.url = url;
        if(medium == null) {
            throw new IllegalArgumentException("medium == null");
        }

        this.medium = medium;
        if(source == null) {
            throw new IllegalArgumentException("source == null");
        }

        this.source = source;
        if(campaign == null) {
            throw new IllegalArgumentException("campaign == null");
        }

        this.campaign = campaign;
        if(term == null) {
            throw new IllegalArgumentException("term == null");
        }

        this.term = term;
        if(content == null) {
            throw new IllegalArgumentException("content == null");
        }

        this.content = content;
        if(clickid == null) {
            throw new IllegalArgumentException("clickid == null");
        }

        this.clickid = clickid;
    }

    @Override
    public final boolean equals(final Object o) {
        if(o == this) {
            return true;
        }

        if(!(o instanceof Referrer2)) {
            return false;
        }

        final Referrer2 referrer = (Referrer2)o;
        // The first six values are joined with &&, which stops at the first mismatch; clickid is
        // compared only if all of them matched.
        boolean equal = this.unknownFields().equals(referrer.unknownFields()) && MinusIcon.equals(this.url, referrer.url) && MinusIcon.equals(this.medium, referrer.medium) && MinusIcon.equals(this.source, referrer.source) && MinusIcon.equals(this.campaign, referrer.campaign) && MinusIcon.equals(this.term, referrer.term) && MinusIcon.equals(this.content, referrer.content) ? true : false;
        if(equal) {
            equal = MinusIcon.equals(this.clickid, referrer.clickid);
        }

        return equal;
    }

    @Override
    public final int hashCode() {
        int result = this.cachedHashCode;
        // Zero means the hash has not been computed, so if the fold really yields zero the work is
        // repeated on each call.
        if(result == 0) {
            // Seeds with the unknown-field hash times 37 plus the url hash, and each following
            // line multiplies by 37 and adds the next string's hash. For hashes u and h1 to h7 the
            // result is ((u*37+h1)*37+h2)*37+h3 and so on through h7, wrapping on int overflow.
            result = this.unknownFields().hashCode() * 37 + (this.url == null ? 0 : this.url.hashCode());
            result = result * 37 + (this.medium == null ? 0 : this.medium.hashCode());
            result = result * 37 + (this.source == null ? 0 : this.source.hashCode());
            result = result * 37 + (this.campaign == null ? 0 : this.campaign.hashCode());
            result = result * 37 + (this.term == null ? 0 : this.term.hashCode());
            result = result * 37 + (this.content == null ? 0 : this.content.hashCode());
            result = result * 37 + (this.clickid == null ? 0 : this.clickid.hashCode());
            this.cachedHashCode = result;
        }

        return result;
    }

    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder();
        // Every field is non-null after construction, so all seven entries appear, each prefixed
        // with ", ".
        if(this.url != null) {
            builder.append(", url=");
            builder.append(MinusIcon.sanitize(this.url));
        }

        if(this.medium != null) {
            builder.append(", medium=");
            builder.append(MinusIcon.sanitize(this.medium));
        }

        if(this.source != null) {
            builder.append(", source=");
            builder.append(MinusIcon.sanitize(this.source));
        }

        if(this.campaign != null) {
            builder.append(", campaign=");
            builder.append(MinusIcon.sanitize(this.campaign));
        }

        if(this.term != null) {
            builder.append(", term=");
            builder.append(MinusIcon.sanitize(this.term));
        }

        if(this.content != null) {
            builder.append(", content=");
            builder.append(MinusIcon.sanitize(this.content));
        }

        if(this.clickid != null) {
            builder.append(", clickid=");
            builder.append(MinusIcon.sanitize(this.clickid));
        }

        // The label written is "Referrer{", not "Referrer2{". For example, ", url=X, ..." becomes
        // "Referrer{url=X, ..." and then gets the closing brace.
        builder.replace(0, 2, "Referrer{");
        builder.append('}');
        return builder.toString();
    }
}
