/*
 * Wraps a coroutine Job as an InFlightMarker. Equality and hash delegate to the job, so two
 * wrappers of the same job are equal and collapse to one map key or set entry.
 */
package app.region;

import kotlinx.coroutines.Job;

public final class InFlightJob implements InFlightMarker {
    public final Job job;

    public InFlightJob(Job job) {
        this.job = job;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            // Any other marker type is never equal to this one, even when it refers to the same
            // job.
            return object instanceof InFlightJob && this.job.equals(((InFlightJob)object).job);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.job.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("InFlight(job=");
        stringBuilder.append(this.job);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
