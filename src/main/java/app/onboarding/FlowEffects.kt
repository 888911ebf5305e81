package app.onboarding

import app.navigation.RouteController
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects [EventFlows.stepFlow] for the consent flow (AppUtils.ConsentContent; not in the first
 * commit, written from that call): each step emitted is navigated to by its route, its name.
 */
class StepFlowEffect(private val controller: RouteController) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        controller.navigate(value.toString())
    }
}

/**
 * Collects [EventFlows.resultFlow] for the consent flow (AppUtils.ConsentContent; not in the first
 * commit, written from that call): a step's result closes that step, back to the one before.
 */
class ResultFlowEffect(private val controller: RouteController) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        controller.popBackStack()
    }
}
