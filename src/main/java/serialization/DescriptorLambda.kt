/*
 * Runs one of many unrelated callbacks, chosen by the integer id given at construction, each using
 * the captured object and the single argument passed to invoke. The cases build serial descriptor
 * elements, transform playback and consent UI states, record state reads under a lock, and pass
 * player, preload, share and preference actions on to other objects. Each case casts captured and
 * the argument to the types it expects, so an id paired with the wrong captured value throws
 * ClassCastException. Cases returning Unit act only through side effects, while the others return
 * a computed value. Any id outside 0 to 15 runs the preference case.
 */
package serialization

import analytics.AnalyticsEventType
import android.webkit.WebView
import androidx.lifecycle.viewModelScope
import animation.LazyEntry
import animation.ValueMappers
import app.consent3.ConsentCategory
import app.consent3.ConsentUiState
import app.consent3.ToggleAction
import app.consent3.UiConsentCategories
import app.news.ui.NewsSwipeVideoItem
import app.player.settings.PlaybackPreferencesViewModel
import app.player.settings.PlayerFragment
import app.player.settings.PreferenceSaveCoroutine
import app.support.UiSupport
import app.tracking.AnalyticsTracker
import builders.buildSerialDescriptor
import cache.ErrorState
import collection.PendingList
import coroutines.CoroutineLauncher
import errors.ConstraintException
import filters.FilterHolder
import layout.Coordinates
import media.DrawableLoader
import painting.StateSource
import playback.FailedState
import playback.IdleState
import playback.LoadingState
import playback.PlaybackState
import playback.ReadyState
import se.norsazo.player.CompositePlayer
import se.norsazo.player.PlayerManager
import se.norsazo.player.PreloadManager
import se.norsazo.player.common.model.state.PlayerState
import serial.descriptors.SerialDescriptor
import serial.descriptors.SerialDescriptorBuilder
import serial.descriptors.SerialKind
import serializers.AnnotationHolder
import serializers.PrimitiveSerializers
import serializers.TripleSerializer
import snapshots.StateObserver
import state.LetterSpacingSource

/**
 * The id must match the kind of object in captured; PolymorphicSerializer, for example, creates id
 * 0 with itself as captured.
 */
public class DescriptorLambda(
    public val id: Int,
    public val captured: Any?
) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        val s = this.captured
        return when (id) {
            0 -> {
                val a_ = o as SerialDescriptorBuilder
                // The polymorphic descriptor gets two elements: a string named type and a
                // contextual value whose serial name embeds the base class simple name, so a base
                // class Shape gives Polymorphic<Shape>.
                a_.element("type", PrimitiveSerializers.stringDescriptor)
                a_.element(
                    "value",
                    buildSerialDescriptor(
                        "kotlinx.serialization.Polymorphic<" + (s as PolymorphicSerializer).baseClass.simpleName + ">",
                        SerialKind.CONTEXTUAL,
                        emptyArray()
                    )
                )
                a_.annotations = emptyList()
                Unit
            }
            // Ignores the argument and returns the captured WebView.
            1 -> s as WebView
            2 -> {
                // Idle, Ready and Failed states pass through unchanged, a Loading state is rebuilt
                // with the captured StateSource and its existing result, and any other
                // PlaybackState throws ConstraintException.
                var h_ = o as PlaybackState
                if (h_ != IdleState) {
                    if (h_ is LoadingState) {
                        val b1 = h_.result
                        val s1 = s as StateSource
                        h_ = LoadingState(s1, b1)
                    } else if (h_ !is ReadyState && h_ !is FailedState) {
                        throw ConstraintException(0, 0)
                    }
                }
                h_
            }
            3 -> {
                val x_ = o as Coordinates
                // Converts offset 0L to window space; below, only the low 32 bits of the packed
                // result are used, read as float bits.
                val h = x_.localToWindow(0L)
                // Vertical centre of the element in window coordinates
                val f1 = (x_.size and 0xffffffffL).toInt() / 2.0f + Float.fromBits((h and 0xffffffffL).toInt())
                (s as LetterSpacingSource).update(f1)
                Unit
            }
            // Cases 4 to 6 hand captured and the argument straight to static manager methods and
            // return what those return.
            4 -> PlayerManager.applyActiveState(s as PlayerState.Active, o as CompositePlayer)
            5 -> PlayerManager.applyToPlayer(s as DrawableLoader, o as CompositePlayer)
            6 -> PreloadManager.startPreload(s as PreloadManager, o as String)
            7 -> {
                (s as ErrorState).hasIoError = true
                Unit
            }
            8 -> {
                val a_ = o as SerialDescriptorBuilder
                // Replaces any annotations already set on the builder with the holder's list.
                val c = (s as AnnotationHolder).annotations as List<Annotation>
                a_.annotations = c
                Unit
            }
            9 -> {
                val intValue = o as Int
                val s1 = s as SerialDescriptor
                // Formats element i as its name, a colon, and its descriptor's serial name, so an
                // element named id whose descriptor is named x gives "id: x".
                s1.getElementName(intValue) + ": " + s1.getElementDescriptor(intValue).serialName
            }
            10 -> {
                val a_ = o as SerialDescriptorBuilder
                val s1 = s as TripleSerializer
                // The order first, second, third fixes these elements at indices 0, 1 and 2.
                a_.element("first", s1.firstSerializer.descriptor)
                a_.element("second", s1.secondSerializer.descriptor)
                a_.element("third", s1.thirdSerializer.descriptor)
                Unit
            }
            11 -> {
                val k1 = o as LazyEntry
                // The captured two-argument callback receives the entry's current value and its
                // velocity, converted from vector form to a float.
                val value = k1.valueState.value
                val o1 = ValueMappers.floatConverter.fromVector.invoke(k1.velocity)
                (s as (Any?, Any?) -> Any?).invoke(value, o1)
                Unit
            }
            12 -> {
                val t1 = (s as FilterHolder).filter
                // With no filter set, every value is accepted.
                if (t1 != null) t1.accept(o) else true
            }
            13 -> {
                val s1 = s as StateObserver
                // Records the read for the scope that is currently being observed
                synchronized(s1.lock) {
                    // Both non-null assertions require a scope to be under observation; otherwise
                    // a NullPointerException is thrown while the lock is held.
                    val i1 = s1.currentMap!!
                    val b1 = i1.currentScope!!
                    val d1 = i1.currentToken
                    var c1 = i1.currentScopeReads
                    // The first read in a scope creates its read list and registers it in
                    // scopeToValues under that scope, so later reads in the same scope reuse it.
                    if (c1 == null) {
                        c1 = PendingList()
                        i1.currentScopeReads = c1
                        i1.scopeToValues.put(b1, c1)
                    }
                    i1.recordRead(o, d1, b1, c1)
                }
                Unit
            }
            14 -> {
                val s_ = o as ConsentUiState
                // Entries are matched with ==, so every entry equal to the toggled one flips, and
                // every other field is copied unchanged.
                val a1 = (s as ToggleAction).entry
                // Flips the checked flag of the matching consent entry
                val list = s_.elements.map { y_ ->
                    if (y_ is UiConsentCategories) {
                        UiConsentCategories(y_.entries.map { r_ ->
                            if (a1 == r_) {
                                ConsentCategory(
                                    r_.required,
                                    !r_.checked,
                                    r_.paragraph,
                                    r_.heading,
                                    r_.key,
                                    r_.label,
                                    r_.expanded,
                                    r_.motivation
                                )
                            } else {
                                r_
                            }
                        })
                    } else {
                        y_
                    }
                }
                // Builds a new state with the same consent data and sections; this code does not
                // modify the incoming state.
                ConsentUiState(s_.consentData, s_.sections, list)
            }
            15 -> {
                val j_ = o as NewsSwipeVideoItem
                val s1 = s as PlayerFragment
                // Logs a share click carrying the track id and share URL, calls UiSupport.share,
                // and only then sets hasShared.
                val value = s1.tracker
                val a1 = j_.track
                val svtId = a1.svtId
                val f_ = value as AnalyticsTracker
                val b_ = AnalyticsEventType.Click
                val d1 = j_.shareUrl
                f_.trackEvent(b_, "share-playlist-video", svtId, properties = mapOf("url" to d1))
                UiSupport.share(s1.requireContext(), d1, a1.title)
                s1.hasShared = true
                Unit
            }
            else -> {
                // Sets the toggle state right away, then launches a coroutine in the view model
                // scope to save the same value.
                val booleanValue = o as Boolean
                val s1 = s as PlaybackPreferencesViewModel
                val j = s1.toggleState
                j.updateState(null, booleanValue)
                CoroutineLauncher.launch(s1.viewModelScope, null, null, PreferenceSaveCoroutine(s1, booleanValue, null), 3)
                Unit
            }
        }
    }
}
