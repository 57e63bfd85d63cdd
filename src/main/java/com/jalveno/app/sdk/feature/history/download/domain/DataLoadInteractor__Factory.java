/*
 * Creates a DataLoadInteractor by resolving, in order, a history download repository, Dispatchers
 * and a named log tag String from the requesting scope, then passing all three to the constructor.
 */
package com.jalveno.app.sdk.feature.history.download.domain;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;

import toothpick.Factory;
import toothpick.Scope;

public final class DataLoadInteractor__Factory implements Factory {
   @Override
   public Scope getTargetScope(Scope scope) {
      return scope;
   }

   @Override
   public boolean hasProvidesReleasableAnnotation() {
      return false;
   }

   @Override
   public boolean hasProvidesSingletonAnnotation() {
      return false;
   }

   @Override
   public boolean hasReleasableAnnotation() {
      return false;
   }

   @Override
   public boolean hasScopeAnnotation() {
      return false;
   }

   @Override
   public boolean hasSingletonAnnotation() {
      return false;
   }

   @Override
   public DataLoadInteractor createInstance(Scope scope) {
      Scope targetScope = this.getTargetScope(scope);
      HistoryDownloadRepository historyDownloadRepository = targetScope.getInstance(HistoryDownloadRepository.class);
      Dispatchers dispatchers = targetScope.getInstance(Dispatchers.class);
      // The log tag is a String looked up by qualifier name, so only a binding registered under
      // that exact name satisfies it, and a plain String binding does not.
      String logTagName = targetScope.getInstance(String.class, "com.jalveno.app.sdk.feature.history.download.di.LogTagName");
      return new DataLoadInteractor(historyDownloadRepository, dispatchers, logTagName);
   }
}
