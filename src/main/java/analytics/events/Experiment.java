/*
 * Holds three required identifiers as an immutable message, and the constructor rejects any that
 * are null. equals and hashCode both cover the unknown fields from BaseMessage and every
 * identifier, so equal instances hash alike. The hash is computed once and stored in
 * cachedHashCode. toString lists each identifier after passing it through MinusIcon.sanitize.
 */
package analytics.events;

import okio.ByteString;
import app.ui3.MinusIcon;
import message.BaseMessage;

public final class Experiment extends BaseMessage {
    /**
     * One adapter is built from the class object at load time and shared by every instance; the
     * constructor hands it to BaseMessage.
     */
    public static final LabelTripleAdapter ADAPTER;
    public final String experimentId;
    public final String projectId;
    public final String variantId;

    static {
        ADAPTER = new LabelTripleAdapter(Experiment.class);
    }

    /**
     * Parameters arrive as experimentId, variantId, projectId, which is not the field declaration
     * order. The checks run in parameter order, so the first null argument is the one named in the
     * exception.
     */
    public Experiment(final String experimentId, final String variantId, final String projectId, final ByteString byteString) {
        super(Experiment.ADAPTER, byteString);
        if(experimentId == null) {
            throw new IllegalArgumentException("experimentId == null");
        }

        this.experimentId = experimentId;
        if(variantId == null) {
            throw new IllegalArgumentException("variantId == null");
        }

        this.variantId = variantId;
        if(projectId == null) {
            throw new IllegalArgumentException("projectId == null");
        }

        this.projectId = projectId;
    }

    @Override
    public final boolean equals(final Object o) {
        if(o == this) {
            return true;
        }

        if(!(o instanceof Experiment)) {
            return false;
        }

        final Experiment experiment = (Experiment)o;
        // Unknown fields are compared first; each later identifier is checked only while the
        // result is still true.
        boolean equal = this.unknownFields().equals(experiment.unknownFields()) && MinusIcon.equals(this.experimentId, experiment.experimentId) ? true : false;
        if(equal) {
            equal = MinusIcon.equals(this.variantId, experiment.variantId) ? true : false;
            if(equal) {
                equal = MinusIcon.equals(this.projectId, experiment.projectId) ? true : false;
            }
        }

        return equal;
    }

    @Override
    public final int hashCode() {
        int result = this.cachedHashCode;
        // Zero means the hash has not been computed yet, so a hash that really comes out as zero
        // is recomputed on every call.
        if(result == 0) {
            // With unknown-field hash u and identifier hashes a, b and c, the result is
            // ((u*37+a)*37+b)*37+c in wrapping int arithmetic.
            result = (this.unknownFields().hashCode() * 37 + (this.experimentId == null ? 0 : this.experimentId.hashCode())) * 37 + (this.variantId == null ? 0 : this.variantId.hashCode());
            result = result * 37 + (this.projectId == null ? 0 : this.projectId.hashCode());
            this.cachedHashCode = result;
        }

        return result;
    }

    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder();
        if(this.experimentId != null) {
            builder.append(", experimentId=");
            builder.append(MinusIcon.sanitize(this.experimentId));
        }

        if(this.variantId != null) {
            builder.append(", variantId=");
            builder.append(MinusIcon.sanitize(this.variantId));
        }

        if(this.projectId != null) {
            builder.append(", projectId=");
            builder.append(MinusIcon.sanitize(this.projectId));
        }

        // Swaps the leading ", " of the first entry for the class label, so ", experimentId=X"
        // becomes "Experiment{experimentId=X".
        builder.replace(0, 2, "Experiment{");
        builder.append('}');
        return builder.toString();
    }
}
