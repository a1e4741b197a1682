/*
 * Declares the single transition call; returning Retrofit's Response rather than the body lets the
 * caller read 422 error bodies instead of getting an exception for non-2xx codes.
 */
package com.jalrador.sdk.inquiry.ui.network

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface UiService {

    @POST("inquiries/{inquiryId}/transition")
    suspend fun transition(
        @Header("Authorization") authorization: String,
        @Path("inquiryId") inquiryId: String,
        @Body request: TransitionRequest
    ): Response<TransitionResponse>

    class TransitionRequest(val fields: Map<String, String>)

    class TransitionResponse(val status: String?, val errors: Map<String, String>?)
}
