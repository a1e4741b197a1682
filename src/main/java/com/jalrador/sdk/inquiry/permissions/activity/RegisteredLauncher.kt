/*
 * Launches an activity-result contract by hand through the registry's activity. A contract that
 * already has a synchronous result has it posted to the main looper; a permission request asks
 * only for permissions not yet granted; any other intent goes to startActivityForResult. The
 * request code links each request to its result and to unregistering.
 */
package com.jalrador.sdk.inquiry.permissions.activity

import android.content.pm.PackageManager
import android.os.Handler
import android.os.Process
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat

internal class RegisteredLauncher(
    val registry: SimpleActivityResultRegistry,
    private val contract: ActivityResultContract<Any?, Any?>,
    val requestCode: Int
) : ActivityResultLauncher<Any?>() {

    override fun launch(contractInput: Any?, options: ActivityOptionsCompat?) {
        // A non-null result here lets the launch skip all UI.
        val synchronousResult = contract.getSynchronousResult(registry.activity, contractInput)
        if (synchronousResult != null) {
            // Posting defers delivery until after launch returns, on the activity's main thread.
            Handler(registry.activity.mainLooper).post(
                SynchronousResultRunnable(
                    this,
                    synchronousResult
                )
            )
            // Returning here keeps an intent from also being launched for a result already known.
            return
        }

        val intent = contract.createIntent(registry.activity, contractInput)

        // Permission intents are requested through ActivityCompat rather than started as an
        // activity.
        if (RequestMultiplePermissions.ACTION_REQUEST_PERMISSIONS == intent.action) {
            // requestPermissions path
            val permissions =
                intent.getStringArrayExtra(RequestMultiplePermissions.EXTRA_PERMISSIONS)

            if (permissions != null) {
                val pendingPermissions = mutableListOf<String>()
                for (permission in permissions) {
                    // Each permission is checked for this process's own pid and uid.
                    if (registry.activity.checkPermission(
                            permission,
                            Process.myPid(),
                            Process.myUid()
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        pendingPermissions.add(permission)
                    }
                }

                // Of three requested permissions with two already granted, only the third is
                // requested; if all are granted, nothing is requested.
                if (!pendingPermissions.isEmpty()) {
                    ActivityCompat.requestPermissions(
                        registry.activity,
                        pendingPermissions.toTypedArray(),
                        requestCode
                    )
                }
            }
        } else {
            // startActivityForResult
            registry.activity.startActivityForResult(
                intent,
                requestCode,
                options?.toBundle()
            )
        }
    }

    /**
     * Unregisters by the same request code that launch used.
     */
    override fun unregister() {
        registry.unregister(requestCode)
    }

    override fun getContract(): ActivityResultContract<Any?, *> {
        return contract
    }
}
