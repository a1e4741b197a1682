/*
 * Keeps each contract and callback under a request code counted up from 0 per registry, with their
 * types cast away so one map holds them all; the returned launcher carries that code. Results that
 * come back through the activity's overrides, or directly through dispatchResult, find their
 * callback by the code.
 */
package com.jalrador.sdk.inquiry.permissions.activity

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions

/**
 * Registers activity result contracts on a plain Activity, which forwards its onActivityResult and
 * onRequestPermissionsResult here; each result reaches the callback of the launcher whose request
 * code it carries.
 */
class SimpleActivityResultRegistry(val activity: Activity) {

    private class Registration(
        val contract: ActivityResultContract<Any?, Any?>,
        val callback: ActivityResultCallback<Any?>
    )

    private val registrations = HashMap<Int, Registration>()

    private var nextRequestCode = 0

    @Suppress("UNCHECKED_CAST")
    fun <I, O> register(
        contract: ActivityResultContract<I, O>,
        callback: ActivityResultCallback<O>
    ): ActivityResultLauncher<I> {
        // Codes are handed out in registration order and never reused, even after unregister.
        val requestCode = nextRequestCode++
        val anyContract = contract as ActivityResultContract<Any?, Any?>
        registrations[requestCode] = Registration(anyContract, callback as ActivityResultCallback<Any?>)
        return RegisteredLauncher(this, anyContract, requestCode) as ActivityResultLauncher<I>
    }

    fun unregister(requestCode: Int) {
        // Later results with this code are dropped, because the lookup finds nothing.
        registrations.remove(requestCode)
    }

    /**
     * Takes an already parsed result and skips parseResult; an unknown or unregistered code is
     * ignored.
     */
    internal fun dispatchResult(requestCode: Int, result: Any?) {
        registrations[requestCode]?.callback?.onActivityResult(result)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A code this registry never gave out, or one since unregistered, stops here and reaches
        // no callback.
        val registration = registrations[requestCode] ?: return
        registration.callback.onActivityResult(registration.contract.parseResult(resultCode, data))
    }

    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Permission answers are packed into the extras that RequestPermission and
        // RequestMultiplePermissions read in parseResult, and are passed with RESULT_OK because
        // those contracts treat any other code as no grant.
        val data = Intent()
            .putExtra(RequestMultiplePermissions.EXTRA_PERMISSIONS, permissions)
            .putExtra(RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS, grantResults)
        onActivityResult(requestCode, Activity.RESULT_OK, data)
    }
}
