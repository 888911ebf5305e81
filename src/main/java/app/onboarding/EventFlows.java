/*
 * Two process-wide shared flows with no replay and no extra buffer. An emit suspends until every
 * current subscriber takes the value, and the value is lost if no subscriber exists.
 */
package app.onboarding;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public abstract class EventFlows {
   public static final MutableSharedFlow stepFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
   public static final MutableSharedFlow resultFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
}
