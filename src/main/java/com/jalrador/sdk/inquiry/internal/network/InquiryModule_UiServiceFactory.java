/*
 * Supplies a UiService to Dagger. Each get call pulls a Retrofit from the injected provider and
 * hands it to the module's uiService method, then returns that method's result. The static
 * uiService helper does the same work without a factory instance.
 */
package com.jalrador.sdk.inquiry.internal.network;

import com.jalrador.sdk.inquiry.ui.network.UiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class InquiryModule_UiServiceFactory implements Factory<UiService> {
  private final InquiryModule module;

  private final Provider<Retrofit> retrofitProvider;

  public InquiryModule_UiServiceFactory(InquiryModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UiService get() {
    return uiService(module, retrofitProvider.get());
  }

  public static InquiryModule_UiServiceFactory create(InquiryModule module,
      Provider<Retrofit> retrofitProvider) {
    return new InquiryModule_UiServiceFactory(module, retrofitProvider);
  }

  public static UiService uiService(InquiryModule instance, Retrofit retrofit) {
    // Throws instead of returning null if the module method yields null, so callers of get never
    // see a null service.
    return Preconditions.checkNotNullFromProvides(instance.uiService(retrofit));
  }
}
