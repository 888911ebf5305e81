package app.onboarding;

import flow.FlowFactory;
import flow.MutableFlow;

public abstract class EventFlows {
   /**
    * Two separate flows built with the same arguments; each has its own subscribers.
    */
   public static final MutableFlow stepFlow = FlowFactory.mutableSharedFlow(0, 0, null, 7);
   public static final MutableFlow resultFlow = FlowFactory.mutableSharedFlow(0, 0, null, 7);
}
