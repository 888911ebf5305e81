package app.ui3

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.NonReportingOverrideStrategy
import kotlin.reflect.jvm.internal.impl.resolve.OverridingUtil
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ErrorReporter

/**
 * The override strategy of [resolveOverridesInternal] (kotlin-reflect's DescriptorResolverUtils
 * builds the same one, but as a private anonymous class): each fake override gets its visibility
 * resolved, reporting to [reporter] where it can't be inferred, and is added to [result];
 * conflicts are ignored. In a static context ([keepDeclared]) only fake overrides take their
 * overridden members.
 */
class FakeOverrideCollector<D : CallableMemberDescriptor>(
    private val reporter: ErrorReporter,
    private val result: MutableSet<D>,
    private val keepDeclared: Boolean,
) : NonReportingOverrideStrategy() {

    override fun addFakeOverride(fakeOverride: CallableMemberDescriptor) {
        OverridingUtil.resolveUnknownVisibilityForMember(fakeOverride) { reporter.reportCannotInferVisibility(it) }
        @Suppress("UNCHECKED_CAST")
        result.add(fakeOverride as D)
    }

    override fun conflict(fromSuper: CallableMemberDescriptor, fromCurrent: CallableMemberDescriptor) {}

    override fun setOverriddenDescriptors(member: CallableMemberDescriptor, overridden: Collection<CallableMemberDescriptor>) {
        if (keepDeclared && member.kind != CallableMemberDescriptor.Kind.FAKE_OVERRIDE) return
        super.setOverriddenDescriptors(member, overridden)
    }
}
