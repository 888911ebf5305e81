/*
 * Snapshot for global state that cannot be used directly: taking a nested read snapshot throws
 * IllegalStateException, and applying or advancing goes through NestedSnapshot.fail(). dispose()
 * closes it under the shared SnapshotKt.lock, and apply notifications go to
 * SnapshotKt.applyObservers. Mutable and nested mutable children are built inside withGlobalLock
 * from lambdas that carry the caller's observers.
 */
package runtime.snapshot;

import app.function.Function1;
import consent.ConsentLambda;
import observer.SnapshotLambda;
import unnamed.DispatchLambda;

public final class GlobalSnapshot extends Snapshot {
   public GlobalSnapshot(long id, InvalidSnapshotSet invalid, Function1 readObserver, Function1 writeObserver) {
      super(id, invalid, readObserver, writeObserver);
   }

   @Override
   public final NestedSnapshot takeNestedSnapshot() {
      throw new IllegalStateException("Cannot apply the global snapshot directly. Call Snapshot.advanceGlobalSnapshot");
   }

   @Override
   public final void dispose() {
      // Closing holds the shared lock so it cannot interleave with other snapshot work that takes
      // the same lock.
      synchronized (SnapshotKt.lock) {
         this.closeLocked();
      }
   }

   @Override
   public final void applyChanges() {
      NestedSnapshot.fail();
      // fail() never returns
      throw null;
   }

   @Override
   public final void advance() {
      NestedSnapshot.fail();
      // fail() never returns
      throw null;
   }

   @Override
   public final void sendApplyNotifications() {
      SnapshotKt.applyObservers();
   }

   @Override
   public final TransparentSnapshot takeMutableSnapshot(Function1 readObserver) {
      // The child is built while the global lock is held, from a lambda that carries only the read
      // observer; the result is cast to MutableSnapshot.
      return (MutableSnapshot)(TransparentSnapshot)SnapshotKt.withGlobalLock(new DispatchLambda(5, new SnapshotLambda(2, readObserver)));
   }

   @Override
   public final Snapshot takeNestedMutableSnapshot(Function1 readObserver, Function1 writeObserver) {
      // Unlike takeMutableSnapshot, this variant passes both the read and the write observer into
      // the lambda built under the global lock.
      return (Snapshot)(TransparentSnapshot)SnapshotKt.withGlobalLock(new DispatchLambda(5, new ConsentLambda(14, readObserver, writeObserver)));
   }
}
