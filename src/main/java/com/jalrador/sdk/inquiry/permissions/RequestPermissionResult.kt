package com.jalrador.sdk.inquiry.permissions

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.sendBlocking

class RequestPermissionResult : Channel<Boolean> by channel {

    // Shared by all instances, so every instance delegates to the same channel.
    companion object {
        private val channel: Channel<Boolean> = Channel()
    }

    fun sendResults(isGranted: Boolean) {
        // Blocks this thread until a receiver takes the result, because the shared channel has no
        // buffer.
        channel.sendBlocking(isGranted)
    }
}
