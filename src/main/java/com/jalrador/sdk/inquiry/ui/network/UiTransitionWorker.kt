/*
 * Each worker carries one submission, and the Factory supplies the injected service, so callers
 * pass only the token, inquiry id and values. run makes one request and emits exactly one
 * Response, or throws.
 */
package com.jalrador.sdk.inquiry.ui.network

import com.google.gson.Gson
import com.squareup.workflow1.Worker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException
import javax.inject.Inject

/**
 * Posts the step's values to the inquiry server and emits the outcome: the inquiry's new status,
 * or the server's message for each refused field.
 */
class UiTransitionWorker(
    private val service: UiService,
    private val sessionToken: String,
    private val inquiryId: String,
    private val fields: Map<String, String>
) : Worker<UiTransitionWorker.Response> {

    sealed class Response {
        class Success(val status: String) : Response()
        class Error(val fieldErrors: Map<String, String>) : Response()
    }

    override fun run(): Flow<Response> = flow {
        val response = service.transition(
            "Bearer $sessionToken",
            inquiryId,
            UiService.TransitionRequest(fields)
        )
        // 2xx bodies and 422 error bodies share the TransitionResponse shape; any other status
        // throws HttpException out of the flow and emits nothing.
        val body = when {
            response.isSuccessful -> response.body()!!
            response.code() == 422 -> Gson().fromJson(
                response.errorBody()!!.charStream(),
                UiService.TransitionResponse::class.java
            )
            else -> throw HttpException(response)
        }
        // Errors win over status: {"errors":{"last_name":"can't be blank"}} gives Error with that
        // one entry.
        emit(body.errors?.let { Response.Error(it) } ?: Response.Success(body.status!!))
    }

    class Factory @Inject constructor(private val service: UiService) {

        fun create(sessionToken: String, inquiryId: String, fields: Map<String, String>) =
            UiTransitionWorker(service, sessionToken, inquiryId, fields)
    }
}
