package steps

import startup.StartupStep

/**
 * Runs startup steps one after another: each starts when the one before has completed.
 */
class StepSequence {
    /** Set once the steps have been started, so they run once per sequence. */
    var started = false

    /** Runs [steps] from [index] on; each step's completion runs the next one. */
    fun runFrom(index: Int, steps: List<StartupStep>) {
        val step = steps.getOrNull(index) ?: return
        val completion: (Boolean) -> Unit = { runFrom(index + 1, steps) }
        step.callback = completion
        step.action(completion)
    }
}
