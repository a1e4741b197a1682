/*
 * Gives Dagger a UiService that Retrofit builds from the annotated interface.
 */
package com.jalrador.sdk.inquiry.internal.network

import com.jalrador.sdk.inquiry.ui.network.UiService
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
class InquiryModule {

    @Provides
    fun uiService(retrofit: Retrofit): UiService = retrofit.create(UiService::class.java)
}
