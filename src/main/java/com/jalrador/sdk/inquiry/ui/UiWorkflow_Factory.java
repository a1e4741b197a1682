/*
 * Builds UiWorkflow objects for Dagger: get asks the provider for a UiTransitionWorker.Factory and
 * passes it to newInstance, which calls the UiWorkflow constructor.
 */
package com.jalrador.sdk.inquiry.ui;

import com.jalrador.sdk.inquiry.ui.network.UiTransitionWorker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UiWorkflow_Factory implements Factory<UiWorkflow> {
  private final Provider<UiTransitionWorker.Factory> transitionWorkerProvider;

  public UiWorkflow_Factory(Provider<UiTransitionWorker.Factory> transitionWorkerProvider) {
    this.transitionWorkerProvider = transitionWorkerProvider;
  }

  @Override
  public UiWorkflow get() {
    // The provider is asked again on every call, so each get creates a new UiWorkflow.
    return newInstance(transitionWorkerProvider.get());
  }

  public static UiWorkflow_Factory create(
      Provider<UiTransitionWorker.Factory> transitionWorkerProvider) {
    return new UiWorkflow_Factory(transitionWorkerProvider);
  }

  public static UiWorkflow newInstance(UiTransitionWorker.Factory transitionWorker) {
    return new UiWorkflow(transitionWorker);
  }
}
