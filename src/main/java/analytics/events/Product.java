/*
 * Holds eleven required strings and a triggerPosition list of IndexedString entries as an
 * immutable message. The constructor checks the strings one by one in parameter order and copies
 * the list through MinusIcon.copyOf. equals and hashCode walk the unknown fields and all twelve
 * values in constructor order, and hashCode caches its result in cachedHashCode. toString prints
 * the list only when it holds entries.
 */
package analytics.events;

import okio.ByteString;
import app.ui3.MinusIcon;
import java.util.List;
import message.BaseMessage;

import java.util.List;

public final class Product extends BaseMessage {
    /**
     * Shared adapter created from the class object at load time and passed to BaseMessage.
     */
    public static final RecordAdapter ADAPTER;
    public final String family;
    public final String name;
    public final String platform;
    public final String previousViewId;
    public final String previousViewType;
    public final String sdkName;
    public final String sdkVersion;
    /**
     * Assigned from MinusIcon.copyOf. equals, hashCode and toString call methods on it directly,
     * so it has to be non-null.
     */
    public final List<IndexedString> triggerPosition;
    public final String url;
    public final String version;
    public final String viewId;
    public final String viewType;

    static {
        ADAPTER = new RecordAdapter(Product.class);
    }

    /**
     * Takes twelve positional arguments, eleven of them String, in an order unlike the field
     * declarations. A swapped pair of strings compiles silently, so keep call sites aligned with
     * this list. triggerPosition is a raw List, so its element type is not checked here.
     */
    public Product(final String name, final String version, final String platform, final String sdkName, final String sdkVersion, final String url, final List triggerPosition, final String family, final String viewId, final String previousViewId, final String viewType, final String previousViewType, final ByteString byteString) {
        super(Product.ADAPTER, byteString);
        // Checks run in parameter order, so the exception names the first null argument even when
        // several are null.
        if(name == null) {
            throw new IllegalArgumentException("name == null");
        }

        this.name = name;
        if(version == null) {
            throw new IllegalArgumentException("version == null");
        }

        this.version = version;
        if(platform == null) {
            throw new IllegalArgumentException("platform == null");
        }

        this.platform = platform;
        if(sdkName == null) {
            throw new IllegalArgumentException("sdkName == null");
        }

        this.sdkName = sdkName;
        if(sdkVersion == null) {
            throw new IllegalArgumentException("sdkVersion == null");
        }

        this.sdkVersion = sdkVersion;
        if(url == null) {
            throw new IllegalArgumentException("url == null");
        }

        this.url = url;
        // Unlike the strings, the list gets no explicit null check here; it passes through
        // MinusIcon.copyOf with its field name as the first argument.
        this.triggerPosition = MinusIcon.copyOf("triggerPosition", triggerPosition);
        if(family == null) {
            throw new IllegalArgumentException("family == null");
        }

        this.family = family;
        if(viewId == null) {
            throw new IllegalArgumentException("viewId == null");
        }

        this.viewId = viewId;
        if(previousViewId == null) {
            throw new IllegalArgumentException("previousViewId == null");
        }

        this.previousViewId = previousViewId;
        if(viewType == null) {
            throw new IllegalArgumentException("viewType == null");
        }

        this.viewType = viewType;
        if(previousViewType == null) {
            throw new IllegalArgumentException("previousViewType == null");
        }

        this.previousViewType = previousViewType;
    }

    @Override
    public final boolean equals(final Object o) {
        if(o == this) {
            return true;
        }

        if(!(o instanceof Product)) {
            return false;
        }

        final Product product = (Product)o;
        // Unknown fields come first, then each value in constructor order, and && stops at the
        // first mismatch. The list is compared with List.equals, which goes element by element in
        // order, so the same entries in a different order make two products unequal.
        boolean equal = this.unknownFields().equals(product.unknownFields()) && MinusIcon.equals(this.name, product.name) && MinusIcon.equals(this.version, product.version) && MinusIcon.equals(this.platform, product.platform) && MinusIcon.equals(this.sdkName, product.sdkName) && MinusIcon.equals(this.sdkVersion, product.sdkVersion) && MinusIcon.equals(this.url, product.url) && this.triggerPosition.equals(product.triggerPosition) && MinusIcon.equals(this.family, product.family) && MinusIcon.equals(this.viewId, product.viewId) && MinusIcon.equals(this.previousViewId, product.previousViewId) && MinusIcon.equals(this.viewType, product.viewType) ? true : false;
        if(equal) {
            equal = MinusIcon.equals(this.previousViewType, product.previousViewType);
        }

        return equal;
    }

    @Override
    public final int hashCode() {
        int result = this.cachedHashCode;
        // Zero marks a hash that has not been computed, so a genuine zero hash is recalculated on
        // each call.
        if(result == 0) {
            // Each later step multiplies by 37 and adds the next value. With unknown-field hash u,
            // name hash n and version hash v, the start is u*37+n, then (u*37+n)*37+v, and so on
            // through previousViewType, wrapping on overflow.
            result = this.unknownFields().hashCode() * 37 + (this.name == null ? 0 : this.name.hashCode());
            result = result * 37 + (this.version == null ? 0 : this.version.hashCode());
            result = result * 37 + (this.platform == null ? 0 : this.platform.hashCode());
            result = result * 37 + (this.sdkName == null ? 0 : this.sdkName.hashCode());
            result = result * 37 + (this.sdkVersion == null ? 0 : this.sdkVersion.hashCode());
            result = result * 37 + (this.url == null ? 0 : this.url.hashCode());
            // The list contributes its List.hashCode, which depends on element order, matching the
            // ordered comparison in equals.
            result = result * 37 + this.triggerPosition.hashCode();
            result = result * 37 + (this.family == null ? 0 : this.family.hashCode());
            result = result * 37 + (this.viewId == null ? 0 : this.viewId.hashCode());
            result = result * 37 + (this.previousViewId == null ? 0 : this.previousViewId.hashCode());
            result = result * 37 + (this.viewType == null ? 0 : this.viewType.hashCode());
            result = result * 37 + (this.previousViewType == null ? 0 : this.previousViewType.hashCode());
            this.cachedHashCode = result;
        }

        return result;
    }

    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder();
        if(this.name != null) {
            builder.append(", name=");
            builder.append(MinusIcon.sanitize(this.name));
        }

        if(this.version != null) {
            builder.append(", version=");
            builder.append(MinusIcon.sanitize(this.version));
        }

        if(this.platform != null) {
            builder.append(", platform=");
            builder.append(MinusIcon.sanitize(this.platform));
        }

        if(this.sdkName != null) {
            builder.append(", sdkName=");
            builder.append(MinusIcon.sanitize(this.sdkName));
        }

        if(this.sdkVersion != null) {
            builder.append(", sdkVersion=");
            builder.append(MinusIcon.sanitize(this.sdkVersion));
        }

        if(this.url != null) {
            builder.append(", url=");
            builder.append(MinusIcon.sanitize(this.url));
        }

        // An empty list is left out of the output; every string field is printed because none can
        // be null.
        if(!this.triggerPosition.isEmpty()) {
            builder.append(", triggerPosition=");
            builder.append(this.triggerPosition);
        }

        if(this.family != null) {
            builder.append(", family=");
            builder.append(MinusIcon.sanitize(this.family));
        }

        if(this.viewId != null) {
            builder.append(", viewId=");
            builder.append(MinusIcon.sanitize(this.viewId));
        }

        if(this.previousViewId != null) {
            builder.append(", previousViewId=");
            builder.append(MinusIcon.sanitize(this.previousViewId));
        }

        if(this.viewType != null) {
            builder.append(", viewType=");
            builder.append(MinusIcon.sanitize(this.viewType));
        }

        if(this.previousViewType != null) {
            builder.append(", previousViewType=");
            builder.append(MinusIcon.sanitize(this.previousViewType));
        }

        // The first two characters, the ", " before "name=", are swapped for "Product{".
        builder.replace(0, 2, "Product{");
        builder.append('}');
        return builder.toString();
    }
}
