/*
 * Hands a contract's synchronous result to the registry, which passes it to the launcher's
 * callback by request code; a launcher that was unregistered first gets nothing.
 */
package com.jalrador.sdk.inquiry.permissions.activity

import androidx.activity.result.contract.ActivityResultContract

/** Delivers a contract's synchronous result to the callback registered for the launcher. */
internal class SynchronousResultRunnable(
    private val launcher: RegisteredLauncher,
    private val synchronousResult: ActivityResultContract.SynchronousResult<Any?>
) : Runnable {

    override fun run() = launcher.registry.dispatchResult(launcher.requestCode, synchronousResult.value)
}
