package com.jalrador.sdk.inquiry.permissions

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.sendBlocking

class PictureLauncherResult : Channel<Boolean> by channel {

    // Shared by all instances, so every instance delegates to the same channel.
    companion object {

        private val channel: Channel<Boolean> = Channel()
    }

    fun sendStatus(status: Boolean) {
        // The channel has no buffer, so this blocks the calling thread until some receiver takes
        // the value.
        channel.sendBlocking(status)
    }

}
