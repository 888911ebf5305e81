/*
 * A zero-argument function reference whose selector, together with the bound receiver, decides
 * what runs. The cases cover a focus request, thread checks, a pass that delivers pending focus
 * events, content-capture session lookup, lifecycle updates, closing a Room-style database, and
 * share and job actions for a content fragment. Each case casts the receiver to the type it needs.
 */
package app.content

import analytics.AnalyticsClient
import android.os.Build
import android.os.Looper
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.view.contentcapture.ContentCaptureSession
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import blocking.BlockingTask
import capture.CaptureSessionCompat
import checks.Preconditions
import compat.ContentCaptureApi30
import components.ComponentFactory
import dispatch.LifecycleRegistry
import events.EventAction
import focus.FocusEventNode
import focus.FocusInvalidator
import focus.FocusStateImpl
import focus.FocusTarget
import java.util.concurrent.locks.ReentrantLock
import kotlin.jvm.internal.FunctionReference
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import layoutnode.LayoutNode
import layoutnode.LayoutNodeUtils
import room.Database
import room.TriggerSyncTask
import app.content2.ContentFragment
import screens.ContentJob
import share.ShareUtils
import viewapi.ViewApi29

class ZeroArgDispatcher(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, val selector: Int) : FunctionReference(arity, receiver, owner, name, signature, flags), Function0<Any?> {
	override fun invoke(): Any? = when(selector) {
		0 -> FocusTarget.requestFocus((receiver as NodeImpl).focusTarget)
		1 -> Thread.currentThread().name.startsWith("Firebase Background Thread #")
		2 -> Thread.currentThread().name.startsWith("Firebase Blocking Thread #")
		// True on any thread other than the main thread.
		3 -> !Looper.getMainLooper().isCurrentThread
		4 -> {
			// Delivers pending focus events. With no active target, every pending event node gets
			// Inactive. Otherwise the walk climbs from the active target through its ancestors,
			// and each pending event node found on the way receives the real state only while at
			// most one focus target has been passed; past that it gets ActiveParent. Nodes reached
			// on the walk are removed, and those left get Inactive.
			val invalidator = receiver as FocusInvalidator
			val owner = invalidator.owner
			val activeTarget = owner.activeTarget()
			val focusTargets = invalidator.focusTargets
			val focusEventNodes = invalidator.focusEventNodes
			if(activeTarget == null) {
				focusEventNodes.forEach { it.onFocusEvent(FocusStateImpl.Inactive) }
			} else if(activeTarget.isAttached) {
				if(focusTargets.contains(activeTarget)) activeTarget.invalidateFocus()
				val state = activeTarget.focusState
				if(!activeTarget.node.isAttached) Preconditions.fail("visitAncestors called on an unattached node")
				var node: Modifier.Node? = activeTarget.node
				var layoutNode: LayoutNode? = LayoutNodeUtils.requireLayoutNode(activeTarget)
				// counts the focus targets passed on the way up; only the nearest one reports the real state
				var focusTargetCount = 0
				while(layoutNode != null) {
					// Layout nodes whose aggregate kind set has none of the masked bits are
					// skipped without visiting their modifier nodes.
					if((layoutNode.nodes.head.aggregateChildKindSet and 0x1400) != 0) {
						while(node != null) {
							val kindSet = node.kindSet
							if((kindSet and 0x1400) != 0) {
								if((kindSet and 0x400) != 0) focusTargetCount++
								if(node is FocusEventNode && focusEventNodes.contains(node)) {
									// For example, an event node sitting above two focus targets
									// sees a count of 2 and gets ActiveParent.
									if(focusTargetCount <= 1) node.onFocusEvent(state) else node.onFocusEvent(FocusStateImpl.ActiveParent)
									focusEventNodes.remove(node)
								}
							}
							node = node.parent
						}
					}
					layoutNode = layoutNode.parent
					node = layoutNode?.nodes?.tail
				}
				focusEventNodes.forEach { it.onFocusEvent(FocusStateImpl.Inactive) }
			}
			// Focus is reset when nothing is active or the root has fallen back to Inactive.
			if(owner.activeTarget() == null || owner.root.focusState == FocusStateImpl.Inactive) owner.resetFocus()
			focusTargets.clear()
			focusEventNodes.clear()
			invalidator.isScheduled = false
			Unit
		}
		5 -> (receiver as ComponentFactory).create()
		6 -> {
			val view = receiver as View
			val sdk = Build.VERSION.SDK_INT
			// On API 30 and above the view is marked for content capture, and on API 29 and above
			// a session wrapper is returned if the view has one; otherwise the result is null.
			if(sdk >= 30) ContentCaptureApi30.setImportantForContentCapture(view)
			var sessionCompat: CaptureSessionCompat? = null
			if(sdk >= 29) {
				val session: ContentCaptureSession? = ViewApi29.getContentCaptureSession(view)
				if(session != null) sessionCompat = CaptureSessionCompat(session, view)
			}
			sessionCompat
		}
		7 -> {
			(receiver as LifecycleRegistry).update()
			Unit
		}
		8 -> {
			(receiver as LifecycleRegistry).update()
			Unit
		}
		9 -> {
			val database = receiver as Database
			// Closes the database. Its scope is cancelled first, and the multi-instance client is
			// shut down at most once through compareAndSet.
			database.coroutineScope.cancel()
			val client = database.invalidationTracker.multiInstanceClient
			if(client != null && client.stopped.compareAndSet(false, true)) {
				val tracker = client.tracker
				val observer = client.observer
				val observerLock = tracker.observerLock
				observerLock.lock()
				val wrapper = try {
					tracker.observers.remove(observer)
				} finally {
					observerLock.unlock()
				}
				if(wrapper != null) {
					val triggers = tracker.triggers
					val tableIds = wrapper.tableIds
					val counter = triggers.counter
					val counterLock = counter.lock as ReentrantLock
					counterLock.lock()
					val changed = try {
						var anyReleased = false
						for(tableId in tableIds) {
							// Post-decrement: a count that was 1 drops to 0. For example, counts
							// [1,3] with tableIds [0,1] become [0,2], which sets needsSync.
							if((counter.counts as LongArray)[tableId]-- == 1L) {
								counter.needsSync = true
								anyReleased = true
							}
						}
						anyReleased
					} finally {
						counterLock.unlock()
					}
					if(changed) {
						val syncTask = TriggerSyncTask(tracker, null)
						// Clears the thread's interrupt flag so that a pending interrupt does not
						// make runBlocking abort the trigger sync.
						Thread.interrupted()
						runBlocking(block = BlockingTask(syncTask, null))
					}
				}
				try {
					client.service?.unregisterCallback(client.callback, client.clientId)
				} catch(e: RemoteException) {
					// The failure is only logged, so unbinding and closing the pool still run.
					Log.w("ROOM", "Cannot unregister multi-instance invalidation callback", e)
				}
				client.context.unbindService(client.serviceConnection)
			}
			// The connection pool is closed whether or not a multi-instance client existed.
			database.connectionManager.connectionPool.close()
			Unit
		}
		10 -> {
			val fragment = receiver as ContentFragment
			val url = fragment.pageState.url
			(fragment.analytics as AnalyticsClient).track(EventAction.Click, "share-navigation-bar", properties = mapOf("url" to url))
			val context = fragment.requireContext()
			val link = fragment.pageState.url
			if(link != null) ShareUtils.share(context, link, null)
			Unit
		}
		else -> {
			val fragment = receiver as ContentFragment
			// The job runs in the fragment's lifecycleScope and is cancelled when that lifecycle
			// is destroyed.
			fragment.lifecycleScope.launch(block = ContentJob(fragment, null))
			Unit
		}
	}
}
