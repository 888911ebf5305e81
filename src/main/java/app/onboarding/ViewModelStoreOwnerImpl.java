/*
 * ViewModelStoreOwner that captures the host's store once at construction and always returns that
 * same store, so view models are shared with the host.
 */
package app.onboarding;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreOwnerImpl implements ViewModelStoreOwner {
   public final ViewModelStore viewModelStore;

   public ViewModelStoreOwnerImpl(ViewModelStoreOwner host) {
      // The host must be non-null; if the host later switches to a different store, this owner
      // keeps the first one.
      this.viewModelStore = host.getViewModelStore();
   }

   @Override
   public final ViewModelStore getViewModelStore() {
      return this.viewModelStore;
   }
}
