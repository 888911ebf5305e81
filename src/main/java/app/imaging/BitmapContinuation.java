/*
 * Resume state for a suspending bitmap transform; when resumed it stores the result, marks the
 * label and calls the transformation's transform again with itself.
 */
package app.imaging;

import android.graphics.Bitmap;

import suspendable.SuspendContinuation;

public final class BitmapContinuation extends SuspendContinuation {

   public Bitmap bitmap;
   public int label;
   public Object result;
   public final ImageTransformation transformation;


   public BitmapContinuation(ImageTransformation transformation, SuspendContinuation completion) {
      super(completion);
      this.transformation = transformation;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the continuation as resumed
      this.label |= Integer.MIN_VALUE;
      // With label 1, setting the high bit makes it -2147483647 before re-entry.
      return this.transformation.transform((Bitmap)null, this);
   }
}
