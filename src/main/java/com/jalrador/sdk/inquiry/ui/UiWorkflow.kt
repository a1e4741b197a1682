/*
 * A two-state machine: Entering shows the form with any refused fields' messages, and Continue
 * moves to Submitting with the entered values. In Submitting, render runs a transition worker; its
 * Error answer returns to Entering with the messages, and its Success answer becomes the
 * workflow's output. Props carry the fixed step data and credentials, while the state holds only
 * what changes.
 */
package com.jalrador.sdk.inquiry.ui

import com.jalrador.sdk.inquiry.ui.network.UiTransitionWorker
import com.squareup.workflow1.Snapshot
import com.squareup.workflow1.StatefulWorkflow
import com.squareup.workflow1.action
import com.squareup.workflow1.runningWorker
import javax.inject.Inject

/**
 * The UI step: shows the step's fields, posts the entered values through the transition worker,
 * returns to the fields with the server's messages when it refuses them, and outputs the
 * inquiry's new status when it takes them.
 */
class UiWorkflow @Inject constructor(
    private val transitionWorker: UiTransitionWorker.Factory
) : StatefulWorkflow<UiWorkflow.Input, UiWorkflow.State, String, UiWorkflow.Screen>() {

    class Input(
        val inquiryId: String,
        val sessionToken: String,
        val title: String,
        val prompt: String,
        val fields: List<String>
    )

    sealed class State {
        class Entering(val fieldErrors: Map<String, String>) : State()
        class Submitting(val values: Map<String, String>) : State()
    }

    class Screen(
        val title: String,
        val prompt: String,
        val fields: List<String>,
        val fieldErrors: Map<String, String>,
        val submitting: Boolean,
        val onContinue: (Map<String, String>) -> Unit
    )

    /**
     * Every start begins with no errors; since snapshotState returns null, nothing is restored.
     */
    override fun initialState(props: Input, snapshot: Snapshot?): State = State.Entering(emptyMap())

    override fun render(renderProps: Input, renderState: State, context: RenderContext): Screen {
        /**
         * The worker runs only while render is called in Submitting; once the state changes, it is
         * no longer rendered.
         */
        if (renderState is State.Submitting) {
            val worker = transitionWorker.create(
                renderProps.sessionToken,
                renderProps.inquiryId,
                renderState.values
            )
            context.runningWorker(worker) { response ->
                action {
                    // Success leaves the state in Submitting and only emits the status, on which
                    // the activity finishes.
                    when (response) {
                        is UiTransitionWorker.Response.Success -> setOutput(response.status)
                        is UiTransitionWorker.Response.Error ->
                            state = State.Entering(response.fieldErrors)
                    }
                }
            }
        }
        /**
         * While submitting, the screen carries no errors and submitting is true, which disables
         * Continue.
         */
        return Screen(
            renderProps.title,
            renderProps.prompt,
            renderProps.fields,
            (renderState as? State.Entering)?.fieldErrors.orEmpty(),
            renderState is State.Submitting,
            context.eventHandler { values: Map<String, String> -> state = State.Submitting(values) }
        )
    }

    override fun snapshotState(state: State): Snapshot? = null
}
