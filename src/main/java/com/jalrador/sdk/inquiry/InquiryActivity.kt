/*
 * Builds the whole chain by hand from the launching Intent: a Retrofit client at the given base
 * URL, the UiService that InquiryModule's generated factory makes from it, a UiTransitionWorker
 * factory, and UiWorkflow through its generated factory. The workflow renders in a main-thread
 * scope, each rendering goes to UiEntryView, and its one output sets the result and finishes.
 * Separately, two launchers are registered on SimpleActivityResultRegistry, and the activity
 * forwards its result and permission callbacks to that registry, which routes them back to those
 * launchers' callbacks.
 */
package com.jalrador.sdk.inquiry

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import com.jalrador.sdk.inquiry.internal.network.InquiryModule
import com.jalrador.sdk.inquiry.internal.network.InquiryModule_UiServiceFactory
import com.jalrador.sdk.inquiry.permissions.PictureLauncherResult
import com.jalrador.sdk.inquiry.permissions.RequestPermissionResult
import com.jalrador.sdk.inquiry.permissions.activity.SimpleActivityResultRegistry
import com.jalrador.sdk.inquiry.ui.UiEntryView
import com.jalrador.sdk.inquiry.ui.UiWorkflow
import com.jalrador.sdk.inquiry.ui.UiWorkflow_Factory
import com.jalrador.sdk.inquiry.ui.databinding.InquiryUiBinding
import com.jalrador.sdk.inquiry.ui.network.UiTransitionWorker
import com.squareup.workflow1.renderWorkflowIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The SDK's start: runs the UI step that its Intent describes against the inquiry server, and
 * finishes with RESULT_OK and the inquiry's new status once the server takes the step's values.
 */
class InquiryActivity : Activity() {

    /**
     * SupervisorJob keeps one failed child from cancelling the others, and Main.immediate runs
     * work at once when already on the main thread; onDestroy cancels this scope, stopping the
     * rendering and any request still in flight.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Created with the activity, before onCreate, so the launchers below register in declaration
     * order: the permission launcher gets request code 0 and the picture launcher gets 1.
     */
    val resultRegistry = SimpleActivityResultRegistry(this)

    val requestPermissionLauncher =
        resultRegistry.register(ActivityResultContracts.RequestPermission()) { granted ->
            RequestPermissionResult().sendResults(granted)
        }

    val takePictureLauncher =
        resultRegistry.register(ActivityResultContracts.TakePicture()) { ok ->
            PictureLauncherResult().sendStatus(ok)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = InquiryUiBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Retrofit rejects a base URL without a trailing slash, and a missing base URL extra
        // throws here through !!.
        val retrofit = Retrofit.Builder()
            .baseUrl(intent.getStringExtra(EXTRA_BASE_URL)!!)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        val uiService = InquiryModule_UiServiceFactory.create(InquiryModule()) { retrofit }
        val workflow = UiWorkflow_Factory.create { UiTransitionWorker.Factory(uiService.get()) }.get()
        // Inquiry id and session token are required; a missing title or prompt becomes empty, and
        // missing fields give an empty form.
        val props = UiWorkflow.Input(
            intent.getStringExtra(EXTRA_INQUIRY_ID)!!,
            intent.getStringExtra(EXTRA_SESSION_TOKEN)!!,
            intent.getStringExtra(EXTRA_TITLE).orEmpty(),
            intent.getStringExtra(EXTRA_PROMPT).orEmpty(),
            intent.getStringArrayListExtra(EXTRA_FIELDS).orEmpty()
        )
        val view = UiEntryView(binding)
        // The props flow is never updated, so the workflow sees the Intent's values for its whole
        // run.
        renderWorkflowIn(workflow, scope, MutableStateFlow(props)) { status ->
            setResult(RESULT_OK, Intent().putExtra(EXTRA_STATUS, status))
            finish()
        }.onEach { view.show(it.rendering) }.launchIn(scope)
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        resultRegistry.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        resultRegistry.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    companion object {
        const val EXTRA_INQUIRY_ID = "inquiry_id"
        const val EXTRA_SESSION_TOKEN = "session_token"
        const val EXTRA_BASE_URL = "base_url"
        const val EXTRA_TITLE = "title"
        const val EXTRA_PROMPT = "prompt"
        /** Any of name, address, birthdate, identification_number, phone_number, in order. */
        const val EXTRA_FIELDS = "fields"
        const val EXTRA_STATUS = "status"
    }
}
