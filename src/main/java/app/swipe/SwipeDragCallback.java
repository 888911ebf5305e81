/*
 * Drives a horizontal swipe-to-dismiss gesture for a SwipeDismissBehavior by answering drag-helper
 * callbacks. Capturing a view records the pointer and the view's left edge in originX. Moves are
 * then clamped to within one width of that origin in the allowed directions, and the view fades
 * with distance. On release, a fling or a drag past half the width decides dismissal, and the view
 * settles either at the origin or a full width away. Drag state changes cancel or resume a delayed
 * session release keyed by the listener's MetaBuilder.
 */
package app.swipe;

import app.ui2.ExtraBuilder;

import app.widget.MetaBuilder;

import app.ui3.ViewDragCallback;

import android.view.View;
import android.view.ViewParent;

import app.session4.SessionManager;

import app.view.IconLoadTarget;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.WeakHashMap;

public final class SwipeDragCallback extends ViewDragCallback {
	public final SwipeDismissBehavior behavior;
	/**
	 * -1 means no pointer holds the view; set in onViewCaptured and reset in onViewReleased.
	 */
	public int activePointerId;
	/**
	 * Left edge at capture; the baseline for clamping, fading and the settle target.
	 */
	public int originX;

	public SwipeDragCallback(SwipeDismissBehavior behavior) {
		this.behavior = behavior;
		this.activePointerId = -1;
	}

	@Override
	public final int clampViewPositionHorizontal(View child, int left) {
		WeakHashMap weakHashMap = IconLoadTarget.cache;
		// Layout direction 1 is Android's right-to-left, which mirrors the allowed range.
		boolean isRtl = child.getLayoutDirection() == 1;
		int direction = this.behavior.e;
		int min;
		int max;
		// Only the allowed swipe direction(s) may move the view away from its origin
		if (direction == 0) {
			if (isRtl) {
				min = this.originX - child.getWidth();
				max = this.originX;
			} else {
				min = this.originX;
				max = child.getWidth() + min;
			}
		} else if (direction != 1) {
			min = this.originX - child.getWidth();
			max = child.getWidth() + this.originX;
		} else if (!isRtl) {
			min = this.originX - child.getWidth();
			max = this.originX;
		} else {
			min = this.originX;
			max = child.getWidth() + min;
		}
		return Math.min(Math.max(min, left), max);
	}

	@Override
	public final int clampViewPositionVertical(View child, int top) {
		// Returning the current top locks the view vertically.
		return child.getTop();
	}

	@Override
	public final int getViewHorizontalDragRange(View child) {
		// A non-zero range is reported, so the drag helper treats the view as horizontally
		// draggable across its full width.
		return child.getWidth();
	}

	@Override
	public final void onViewCaptured(View view, int activePointerId) {
		this.activePointerId = activePointerId;
		this.originX = view.getLeft();
		ViewParent parent = view.getParent();
		if (parent != null) {
			SwipeDismissBehavior swipeDismissBehavior = this.behavior;
			// d is true only for the length of the requestDisallowInterceptTouchEvent call and is
			// cleared right after.
			swipeDismissBehavior.d = true;
			parent.requestDisallowInterceptTouchEvent(true);
			swipeDismissBehavior.d = false;
		}
	}

	@Override
	public final void onViewDragStateChanged(int state) {
		ExtraBuilder listener = this.behavior.b;
		if (listener != null) {
			// BuildersAry must hold a MetaBuilder here, or the cast throws ClassCastException.
			MetaBuilder metaBuilder = (MetaBuilder) listener.BuildersAry;
			switch (state) {
				// Drag state 0 is idle, so the delayed release resumes; states 1 (dragging) and 2
				// (settling) cancel it while the view is in motion.
				case 0:
					SessionManager.getHandlerInstance().resumeDelayedRelease(metaBuilder.sessionKey);
					return;
				case 1:
				case 2:
					SessionManager.getHandlerInstance().cancelDelayedRelease(metaBuilder.sessionKey);
					return;
				default:
					return;
			}
		}
	}

	@Override
	public final void onViewPositionChanged(View child, int left, int top) {
		float width = child.getWidth();
		SwipeDismissBehavior swipeDismissBehavior = this.behavior;
		// The fade starts at f times the width and ends at g times the width. With width 200, f
		// 0.1 and g 0.6, the fade runs from 20 to 120, so a distance of 70 gives alpha 1 - 50/100
		// = 0.5.
		float startDistance = width * swipeDismissBehavior.f;
		float endDistance = swipeDismissBehavior.g * child.getWidth();
		float distance = Math.abs(left - this.originX);
		if (distance <= startDistance) {
			child.setAlpha(1.0f);
		} else if (distance >= endDistance) {
			child.setAlpha(0.0f);
		} else {
			// The outer clamp keeps alpha within 0 to 1.
			child.setAlpha(Math.min(Math.max(0.0f, 1.0f - ((distance - startDistance) / (endDistance - startDistance))), 1.0f));
		}
	}

	@Override
	public final void onViewReleased(View child, float xvel, float yvel) {
		// Clearing the pointer lets tryCaptureView accept any pointer next time.
		this.activePointerId = -1;
		int width = child.getWidth();
		SwipeDismissBehavior swipeDismissBehavior = this.behavior;
		// A fling in an allowed direction, or a drag past half the width, dismisses the view
		boolean dismiss;
		// When there is horizontal velocity, only its sign and e decide, and the distance dragged
		// is ignored. e equal to 2 dismisses on any fling; e equal to 0 needs rightward velocity
		// in left-to-right layout and leftward in right-to-left; e equal to 1 needs the reverse;
		// any other value keeps the view.
		if (xvel != 0.0f) {
			WeakHashMap weakHashMap = IconLoadTarget.cache;
			boolean isRtl = child.getLayoutDirection() == 1;
			int direction = swipeDismissBehavior.e;
			dismiss = direction == 2
					|| (direction == 0
							? (isRtl ? xvel < 0.0f : xvel > 0.0f)
							: direction == 1 && (isRtl ? xvel > 0.0f : xvel < 0.0f));
		} else {
			int offset = child.getLeft() - this.originX;
			// With width 300 the threshold is 150, so an offset of -160 dismisses and an offset of
			// 140 does not.
			int threshold = Math.round(child.getWidth() * 0.5f);
			dismiss = Math.abs(offset) >= threshold;
		}
		int right;
		if (!dismiss) {
			right = this.originX;
		} else if (xvel < 0.0f || child.getLeft() < this.originX) {
			right = this.originX - width;
		} else {
			right = this.originX + width;
		}
		// A true result means the settle is still animating, so a SettleRunnable carrying the
		// dismiss flag is posted for the next animation frame, and the return skips the immediate
		// onDismiss below.
		if (swipeDismissBehavior.a.settleCapturedViewAt(right, child.getTop())) {
			SettleRunnable settleRunnable = new SettleRunnable(swipeDismissBehavior, child, dismiss);
			WeakHashMap weakHashMap = IconLoadTarget.cache;
			child.postOnAnimation(settleRunnable);
			return;
		}
		// When no settle animation is pending, the listener's onDismiss runs here at once.
		if (dismiss) {
			ExtraBuilder listener = swipeDismissBehavior.b;
			if (listener != null) {
				listener.onDismiss(child);
			}
		}
	}

	@Override
	public final boolean tryCaptureView(View child, int pointerId) {
		int i = this.activePointerId;
		// Capture needs no current pointer, or the same pointer again, and a true result from the
		// behavior's w for this child.
		return (i == -1 || i == pointerId) && this.behavior.w(child);
	}
}
