/*
 * Holds Compose UI functions for back handling and image display, plus a UTF-8 decoder and an
 * experiment mapping. BackHandler keeps one callback object per call site and refreshes its lambda
 * and scope on each pass. It then ties that callback to the back dispatcher and the lifecycle
 * owner. AsyncImage builds an image request from its Bc.c_2 argument and reads the loading result.
 * It draws either a plain painter or a subsampled image, with a crossfade, a placeholder and zoom
 * modifiers, all driven by the shared Ac.P_2 state. decodeUtf8 and toModel stand alone.
 */
package app.ui2

import Z0.w0_2
import app.ui3.c1_2
import analytics.ExperimentKey as ExperimentIds
import analytics.events.Experiment
import analytics.source.ExperimentSource
import android.content.Context
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import k0.D0_2
import k0.J0_2
import k0.T_2
import k0.a0_2

/**
 * Attaches a back callback whose enabled flag follows enabled and whose action is always the
 * latest onBack.
 */
fun BackHandler(enabled: Boolean, onBack: Ea.n_2, composer: k0.m_2, changed: Int) {
    // The cast assumes the composer passed in is a k0.r_2; any other k0.m_2 makes it throw
    // ClassCastException.
    val composerImpl = composer as k0.r_2
    composerImpl.Z(-642000585)

    var dirty: Int
    // When the caller's bits under mask 6 are zero, enabled's field is filled from g(enabled): 4
    // if it reports a change, otherwise 2. Nonzero caller bits are kept as given.
    if (changed and 6 == 0) {
        dirty = (if (composerImpl.g(enabled)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    // onBack fills the next field the same way, with 32 for a change and 16 otherwise.
    if (changed and 0x30 == 0) {
        dirty = dirty or (if (composerImpl.h(onBack)) 32 else 16)
    }

    // Worked case: with no change reported for either argument, dirty holds 2 and 16, so dirty and
    // 0x13 is 18. If A() also returns true, the body is skipped and only R() runs. A change bit (4
    // or 32) clears bit 1 or bit 4 of the masked value, so the match fails and the body runs.
    if (dirty and 0x13 == 18 && composerImpl.A()) {
        composerImpl.R()
    } else {
        // The lambda goes through k0.s_2.D and is read from its value at each use, so the callback
        // below can pick up a new onBack without being rebuilt.
        val onBackState = k0.s_2.D(onBack, composerImpl)
        // Each cached value follows the same steps: L() is compared with the sentinel k0.l.a, and
        // only when it matches is a new object built and stored with i0. Here that object is a
        // k0.B_2 holding the scope from k0.s_2.p; later passes reuse it.
        var scopeHolder = composerImpl.L()
        val empty = k0.l.a
        if (scopeHolder === empty) {
            val coroutineScope = k0.s_2.p(composerImpl)
            val newHolder = k0.B_2(coroutineScope)
            composerImpl.i0(newHolder)
            scopeHolder = newHolder
        }
        val onBackScope = (scopeHolder as k0.B_2).r

        // The e.f_2 callback is built once, using the enabled value from that first pass. It
        // receives the scope in d and the current lambda in e straight away.
        var callbackValue = composerImpl.L()
        if (callbackValue === empty) {
            val currentOnBack = onBackState.value as Ea.n_2
            val newCallback = e.f_2(enabled)
            callbackValue = newCallback
            newCallback.d = onBackScope
            newCallback.e = currentOnBack
            composerImpl.i0(callbackValue)
        }
        val backCallback = callbackValue as e.f_2

        // Keep the callback in sync with the latest lambda and scope
        val dispatcherInfoChanged = composerImpl.f(onBackState.value) or composerImpl.f(onBackScope)
        val infoValue = composerImpl.L()
        // Runs when f() reports a change in the lambda or the scope, or on the first pass. The
        // fields are overwritten on the same object, so the object handed to the dispatcher code
        // below stays the same.
        if (dispatcherInfoChanged || infoValue === empty) {
            backCallback.e = onBackState.value as Ea.n_2
            backCallback.d = onBackScope
            // The stored coroutines.C_2.a is only compared with the sentinel on later passes; its
            // value is never read back here.
            composerImpl.i0(coroutines.C_2.a)
        }

        // effectChanged is true when enabled's field reads 4 (a change reported by g or set by the
        // caller) or when h() reports a new callback. Either case replaces the cached e.g_2 with
        // one built from the callback and the current enabled value.
        val effectChanged = (dirty and 0xe == 4) or composerImpl.h(backCallback)
        var enabledEffect = composerImpl.L()
        if (effectChanged || enabledEffect === empty) {
            enabledEffect = e.g_2(backCallback, enabled, null)
            composerImpl.i0(enabledEffect)
        }
        // The effect is run through k0.s_2.f keyed on enabled, and it always targets the one
        // callback object kept above.
        k0.s_2.f(enabledEffect as Ea.n_2, enabled, composerImpl)

        // A missing owner is a hard error: the call throws IllegalStateException rather than
        // skipping the back handling.
        val dispatcherOwner = e.d_2.a(composerImpl)
            ?: throw IllegalStateException("No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner")

        val backDispatcher = dispatcherOwner.onBackPressedDispatcher
        val lifecycleOwner = composerImpl.j(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner()) as androidx.lifecycle.C_2

        // The dispatcher effect is rebuilt when the dispatcher, the lifecycle owner or the
        // callback object differs from the last pass. Ad.a_2 receives all three plus a fixed 22,
        // and k0.s_2.d runs it keyed on the lifecycle owner and the dispatcher.
        val dispatcherChanged = composerImpl.h(backDispatcher) or composerImpl.h(lifecycleOwner) or composerImpl.h(backCallback)
        var dispatcherEffect = composerImpl.L()
        if (dispatcherChanged || dispatcherEffect === empty) {
            dispatcherEffect = Ad.a_2(backDispatcher, lifecycleOwner, backCallback, 22)
            composerImpl.i0(dispatcherEffect)
        }
        k0.s_2.d(lifecycleOwner, backDispatcher, dispatcherEffect as Ea.k, composerImpl)
    }

    // When r() returns an object, its d field receives an e.a_2 built from the original enabled,
    // onBack and changed (not dirty), so the call can be run again with the same inputs. A null
    // result leaves nothing to set.
    val endRestartGroup = composerImpl.r()
    if (endRestartGroup != null) {
        endRestartGroup.d = e.a_2(enabled, onBack, changed, 1)
    }
}

/**
 * Loads the image described by image and writes visibility flags into state. It then draws one of
 * three things: only a G.s_2.a box when there is no content, a painter for Ac.M_2 content, or a
 * tiled subsampled view for Ac.O_2 content. Both drawn kinds take their alpha from the same
 * crossfade value.
 */
fun AsyncImage(
    image: Bc.c_2,
    modifier: y0.p_2,
    state: Ac.P_2,
    alignment: y0.d_2,
    contentScale: W0.j_2,
    composer: k0.m_2,
    changed: Int,
    changed2: Int
) {
    val composerImpl = composer as k0.r_2
    composerImpl.Z(-2091798174)
    val imageChanged = composerImpl.f(image)

    // The image and state fields are always filled from f(), because changed is only ORed in; the
    // other fields are filled only when their caller bits are zero. Fixed arguments (1.0f, null,
    // true) are checked the same way, so their fields are set even though those values never vary.
    var dirty: Int = changed or (if (imageChanged) 4 else 2) or (if (composerImpl.f(state)) 2048 else 1024)
    if (changed and 0xe000 == 0) {
        dirty = dirty or (if (composerImpl.c(1.0f)) 16384 else 8192)
    }
    if (changed and 0x70000 == 0) {
        dirty = dirty or (if (composerImpl.f(null)) 131072 else 65536)
    }
    if (changed and 0x380000 == 0) {
        dirty = dirty or (if (composerImpl.f(alignment)) 1048576 else 524288)
    }
    if (changed and 0x1c00000 == 0) {
        dirty = dirty or (if (composerImpl.f(contentScale)) 8388608 else 4194304)
    }
    if (changed and 0xe000000 == 0) {
        dirty = dirty or (if (composerImpl.g(true)) 67108864 else 33554432)
    }
    if (changed and 0x70000000 == 0) {
        dirty = dirty or (if (composerImpl.h(null)) 536870912 else 268435456)
    }

    val dirty2Base: Int
    if (changed2 and 0xe == 0) {
        dirty2Base = changed2 or (if (!composerImpl.h(null)) 2 else 4)
    } else {
        dirty2Base = changed2
    }

    val dirty2: Int
    if (changed2 and 0x70 == 0) {
        dirty2 = dirty2Base or (if (composerImpl.g(true)) 32 else 16)
    } else {
        dirty2 = dirty2Base
    }

    // The body is skipped only when both masked comparisons match and A() returns true; otherwise
    // the else branch does all the work below.
    if (dirty and 0x5b6db6db == 306783378 && dirty2 and 0x5b == 18 && composerImpl.A()) {
        composerImpl.R()
    } else {
        composerImpl.T()
        // When bit 0 of changed is set and y() returns false, R() runs first, and the body still
        // continues after it.
        if (changed and 1 != 0 && !composerImpl.y()) {
            composerImpl.R()
        }
        composerImpl.q()
        // Writing alignment and contentScale into the zoom state on each pass keeps them equal to
        // the latest arguments for code that reads them from state.a.
        val zoomState = state.a
        zoomState.d.setValue(alignment)
        zoomState.c.setValue(contentScale)

        composerImpl.Y(-492369756)
        var sizeHolder = composerImpl.L()
        val empty = k0.l.a
        if (sizeHolder === empty) {
            // Packed unspecified size
            sizeHolder = k0.s_2.y(E0.d_2(9205357640488583168L))
            composerImpl.i0(sizeHolder)
        }
        composerImpl.p(false)

        // canvasSizeState starts at the packed unspecified size. It changes only through the
        // onSizeChanged callback, which is attached to the outer box via Ac.K_2.
        val canvasSizeState = sizeHolder as a0_2
        composerImpl.V(1525534406, image)
        composerImpl.Y(-492369756)
        var canvasSizeHolder = composerImpl.L()
        if (canvasSizeHolder === empty) {
            // The size state is turned into a flow by k0.s_2.G and filtered by Ac.H_2. That flow
            // is created once, so the same object is handed to every size resolver built below.
            val canvasSizeFlow = k0.s_2.G(Ac.I_2(canvasSizeState, 0))
            val filteredFlow = Ac.H_2(canvasSizeFlow, 0)
            composerImpl.i0(filteredFlow)
            canvasSizeHolder = filteredFlow
        }
        composerImpl.p(false)

        val canvasSize = canvasSizeHolder as gc.g_2
        val shiftedDirty = dirty shl 3
        composerImpl.Y(-1481980455)
        val localContext = AndroidCompositionLocals_androidKt.b
        val context = composerImpl.j(localContext) as Context
        composerImpl.Y(1157296644)
        val imageKeyChanged = composerImpl.f(image)
        var imageSource = composerImpl.L()
        // A new request and Bc.k source are built only when f(image) reports a change: the url is
        // image.a, the loader is image.b, and Bc.b_2 pairs the image with the size flow. Later
        // passes with the same image reuse the stored source.
        if (imageKeyChanged || imageSource === empty) {
            val url = image.a
            val requestBuilder = k5.g_2(context)
            requestBuilder.c = url
            val imageRequest = requestBuilder.a()
            val sizeResolver = Bc.b_2(image, canvasSize)
            val loader = image.b
            imageSource = Bc.k(imageRequest, loader, sizeResolver)
            composerImpl.i0(imageSource)
        }
        composerImpl.p(false)

        // result is read from the source's v state on every pass, so a finished load appears here
        // without rebuilding the source. Its a field is the content, b feeds the crossfade spec
        // through Wb.b_2.d, and c is the placeholder.
        val result = (imageSource as Bc.k).v.value as Ac.N_2

        composerImpl.p(false)
        composerImpl.p(false)
        composerImpl.Y(1157296644)
        val canvasSizeChanged = composerImpl.f(canvasSizeState)
        var sizeCallback = composerImpl.L()
        if (canvasSizeChanged || sizeCallback === empty) {
            sizeCallback = Ac.A_2(canvasSizeState, 0)
            composerImpl.i0(sizeCallback)
        }
        composerImpl.p(false)

        val onSizeChanged = sizeCallback as Ea.k
        // The outer box takes the caller's modifier plus the size callback, so each size report
        // updates canvasSizeState.
        val box = W0.A_2.l(modifier, Ac.K_2(0, onSizeChanged))
        composerImpl.Y(733328855)
        // The measure policy is built from y0.c_2.r and true. The node is created with
        // k(constructor) when S is true and otherwise goes through l0(). The policy and local map
        // are then written through F, and the hash is rewritten only on creation or when the
        // stored one differs.
        val measurePolicy = G.s_2.e(y0.c_2.r, true, composerImpl, 48)

        composerImpl.Y(-1323940314)
        val hash = composerImpl.T.hashCode()
        val localMap = composerImpl.l()
        val constructor = Y0.g_2.b

        val materializeModifier = W0.A_2.n(box)
        composerImpl.b0()
        if (composerImpl.S) {
            composerImpl.k(constructor)
        } else {
            composerImpl.l0()
        }
        k0.s_2.F(Y0.g_2.f, measurePolicy, composerImpl)
        k0.s_2.F(Y0.g_2.e, localMap, composerImpl)
        val setCompositeKeyHash = Y0.g_2.g
        if (composerImpl.S || composerImpl.L() != hash) {
            Zd.a_2.r(hash, composerImpl, hash, setCompositeKeyHash)
        }

        materializeModifier.invoke(J0_2(composerImpl), composerImpl, 0)
        composerImpl.Y(2058660585)

        // Visibility is true for Ac.M_2 content with a non-null painter, and for Ac.O_2 content
        // once the subsampling state's c value is true. It is false for anything else, including
        // null content or no subsampling state yet in state.d.
        val booleanValue: Boolean
        val contentState = result.a
        if (contentState is Ac.M_2) {
            booleanValue = contentState.a != null
        } else if (contentState is Ac.O_2) {
            val subSampling = state.d.value as yc.e_2?
            if (subSampling != null) {
                booleanValue = subSampling.c.value as Boolean
            } else {
                booleanValue = false
            }
        } else {
            booleanValue = false
        }

        val contentVisible = state.b
        contentVisible.setValue(booleanValue)
        // The crossfade targets 1.0 when the content is visible and 0.0 otherwise, and its spec
        // takes the integer from Wb.b_2.d(result.b). Its current value serves as the content alpha
        // and decides whether the placeholder still shows.
        val crossfade = v.g_2.b(
            if (contentVisible.value as Boolean) 1.0f else 0.0f,
            v.d_2.s(Wb.b_2.d(result.b).toInt(), 6, null),
            "Crossfade animation",
            composerImpl,
            3072,
            20
        )

        // Once zoomState.e reports a fraction above zero, this flag becomes true, and a null
        // fraction counts as zero. No code in this file sets it back, so from then on the
        // placeholder is not drawn even while its visibility flag is true.
        val placeholderShownOnce = v0.l.e(arrayOf<Any?>(), null, Ac.D_2.s, composerImpl, 3080, 6) as a0_2
        val zoomFraction = zoomState.e.value as Float?
        if ((zoomFraction ?: 0.0f) > 0.0f) {
            placeholderShownOnce.setValue(true)
        }

        val placeholder = result.c
        // The placeholder shows only while one exists and the crossfade is below 1.0: at 0.6 it
        // shows, at 1.0 it is hidden. The result goes into state.c for other readers.
        val showPlaceholder = placeholder != null && (crossfade.value as Number).toFloat() < 1.0f
        val placeholderVisible = state.c
        placeholderVisible.setValue(showPlaceholder)

        composerImpl.Y(-1497952685)
        val placeholderVisibleNow = placeholderVisible.value as Boolean
        val transformationState = zoomState.a
        if (placeholderVisibleNow && !(placeholderShownOnce.value as Boolean)) {
            val remembered = rememberPainter(placeholder!!, composerImpl)
            val contentSize = (transformationState.value as Cc.i_2).f
            composerImpl.Y(-245812552)
            val contentSizeKey = E0.d_2(contentSize)
            composerImpl.Y(511388516)
            val keysChanged = composerImpl.f(remembered) or composerImpl.f(contentSizeKey)
            var scaledValue = composerImpl.L()
            if (keysChanged || scaledValue === empty) {
                val intrinsicSize: Long
                // Scale the placeholder so that its width matches the content's width
                if (contentSize != 9205357640488583168L && !E0.d_2.f(contentSize) && remembered.h() != 9205357640488583168L) {
                    val placeholderSize = remembered.h()
                    intrinsicSize = E0.d_2.g(E0.d_2.e(contentSize) / E0.d_2.e(remembered.h()), placeholderSize)
                } else {
                    intrinsicSize = remembered.h()
                }
                scaledValue = Ac.d_2(remembered, intrinsicSize)
                composerImpl.i0(scaledValue)
            }
            composerImpl.p(false)

            val scaledPainter = scaledValue as Ac.d_2
            composerImpl.p(false)
            val shiftedRight = dirty shr 9
            // The placeholder is drawn without a modifier, using the caller's alignment and
            // contentScale at full alpha. Its flag argument takes bits from dirty shifted right by
            // 9 and left by 3.
            A.K_2.d(
                scaledPainter,
                null,
                alignment,
                contentScale,
                1.0f,
                null,
                composerImpl,
                (shiftedRight and 0xe000) or ((shiftedRight and 0x1c00) or 0x38) or (shiftedDirty and 0x70000) or (shiftedDirty and 0x380000),
                4
            )
        }
        composerImpl.p(false)

        val emptyModifier = y0.m_2.b
        val hidePlaceholder = !(placeholderVisible.value as Boolean)
        // The content modifier always includes the Ac.Q_2 part. The Ac.S_2 part is added only when
        // zoomState.j() is true, and the Ac.h_2 part only when zoomState.b holds true; each part
        // comes from calling invoke() at that moment.
        var contentModifier = W0.A_2.p(C0.h_2.d(emptyModifier), Ac.Q_2(zoomState, 0))
        val zoomable = zoomState.j()
        val zoomModifier = Ac.S_2(zoomState, hidePlaceholder)
        if (zoomable) {
            contentModifier = contentModifier.j(zoomModifier.invoke() as y0.p_2)
        }
        val transformed = zoomState.b.value as Boolean
        val transformModifier = Ac.h_2(zoomState, 5)
        if (transformed) {
            contentModifier = contentModifier.j(transformModifier.invoke() as y0.p_2)
        }

        val content = result.a
        // Null content draws only a G.s_2.a box with the caller's modifier and no painter.
        if (content == null) {
            composerImpl.Y(-1497951797)
            G.s_2.a(modifier, composerImpl, 6)
            composerImpl.p(false)
        } else if (content is Ac.M_2) {
            composerImpl.Y(-1497951716)
            val contentPainter = content.a
            // A null painter falls back to Ac.c_2.w so something is drawn. Visibility stays false
            // in that case, so its alpha follows a crossfade toward 0.
            val drawable = if (contentPainter == null) {
                Ac.c_2.w
            } else {
                contentPainter
            }

            val drawableSize = drawable.h()
            val drawableSizeKey = E0.d_2(drawableSize)
            // Ac.B_2 receives the state and the drawable and runs through k0.s_2.f keyed on the
            // drawable's size, so it reruns when that size changes. The painter is drawn with
            // fixed y0.c_2.v and W0.i_2.w rather than the caller's alignment and contentScale.
            k0.s_2.f(Ac.B_2(state, drawable, null), drawableSizeKey, composerImpl)
            A.K_2.d(
                rememberPainter(drawable, composerImpl),
                contentModifier,
                y0.c_2.v,
                W0.i_2.w,
                1.0f * (crossfade.value as Number).toFloat(),
                null,
                composerImpl,
                (shiftedDirty and 0x380000) or 0x6c38,
                0
            )
            composerImpl.p(false)
        } else if (content is Ac.O_2) {
            composerImpl.Y(-1497951073)
            // The subsampled path runs in this order: decoder state, decoder effect and its
            // disposal, subsampling state, tile loading, zoom and size effects, then drawing
            // through c1_2.a.
            val subSamplingSource = content.a
            composerImpl.Y(-1739799410)
            val defaultOptions = yc.h_2.a
            val transformation = transformationState.value as Cc.i_2
            composerImpl.Y(-1552731939)
            // Options and transformation pass through k0.s_2.D, so work started on an earlier pass
            // can read current values from these holders.
            val optionsState = k0.s_2.D(defaultOptions, composerImpl)
            val transformationHolder = k0.s_2.D(transformation, composerImpl)
            val options = optionsState.value as yc.g_2
            composerImpl.Y(-1272024738)
            val subSamplingContext = composerImpl.j(localContext) as Context
            val currentOptions = k0.s_2.D(options, composerImpl)
            composerImpl.Y(1157296644)
            val sourceChanged = composerImpl.f(subSamplingSource)
            var decoderHolder = composerImpl.L()
            // A fresh decoder state holding null is made whenever the source changes, so a decoder
            // from an earlier source is never read for a new one.
            if (sourceChanged || decoderHolder === empty) {
                decoderHolder = k0.s_2.y(null)
                composerImpl.i0(decoderHolder)
            }
            composerImpl.p(false)

            val decoderState = decoderHolder as a0_2
            // The decoder is not created in inspection mode
            if (!(composerImpl.j(w0_2.a) as Boolean)) {
                val delegate = composerImpl.j(app.region.B_2.a) as zc.y_2
                val decoderFactory = app.region.D_2(delegate)
                val sourceOptions = content.b
                // yc.k receives the context, source, decoderState, a factory over the delegate,
                // content.b and current options, and is keyed on the source. Ac.A_2(decoderState,
                // 1) then goes through k0.s_2.c, also keyed on the source.
                k0.s_2.f(
                    yc.k(subSamplingContext, subSamplingSource, decoderState, decoderFactory, sourceOptions, currentOptions, null),
                    subSamplingSource,
                    composerImpl
                )
                composerImpl.Y(1157296644)
                val decoderChanged = composerImpl.f(decoderState)
                var decoderDisposal = composerImpl.L()
                if (decoderChanged || decoderDisposal === empty) {
                    decoderDisposal = Ac.A_2(decoderState, 1)
                    composerImpl.i0(decoderDisposal)
                }
                composerImpl.p(false)
                k0.s_2.c(subSamplingSource, decoderDisposal as Ea.k, composerImpl)
            }
            composerImpl.p(false)

            composerImpl.Y(1157296644)
            val sourceKeyChanged = composerImpl.f(subSamplingSource)
            var subSamplingHolder = composerImpl.L()
            if (sourceKeyChanged || subSamplingHolder === empty) {
                subSamplingHolder = yc.e_2(subSamplingSource)
                composerImpl.i0(subSamplingHolder)
            }
            composerImpl.p(false)

            val subSamplingState = subSamplingHolder as yc.e_2
            // The decoder keys k0.s_2.d together with the subsampling state, so the Ac.i_2 effect
            // reruns when a decoder appears or is replaced.
            val decoder = decoderState.value as zc.z_2?
            composerImpl.Y(511388516)
            val decoderKeysChanged = composerImpl.f(subSamplingState) or composerImpl.f(decoderState)
            var decoderEffect = composerImpl.L()
            if (decoderKeysChanged || decoderEffect === empty) {
                decoderEffect = Ac.i_2(19, subSamplingState, decoderState)
                composerImpl.i0(decoderEffect)
            }
            composerImpl.p(false)
            k0.s_2.d(subSamplingState, decoder, decoderEffect as Ea.k, composerImpl)
            k0.s_2.c(subSamplingSource, u.e_2(7, subSamplingSource), composerImpl)

            // Tile loading waits for a decoder, and while decoderState holds null no yc.o_2 work
            // is stored. Once a decoder exists, a T_2 holding R and tileLoading is stored whenever
            // transformations, the subsampling state or the decoder changes. The transformations
            // flow is created once from transformationHolder.
            val currentDecoder = decoderState.value as zc.z_2?
            if (currentDecoder != null) {
                composerImpl.Y(-492369756)
                var transformationFlowHolder = composerImpl.L()
                if (transformationFlowHolder === empty) {
                    transformationFlowHolder = k0.s_2.G(Ac.I_2(transformationHolder, 1))
                    composerImpl.i0(transformationFlowHolder)
                }
                composerImpl.p(false)

                val transformations = transformationFlowHolder as gc.g_2
                composerImpl.Y(773894976)
                composerImpl.Y(-492369756)
                var tileScopeHolder = composerImpl.L()
                if (tileScopeHolder === empty) {
                    val coroutineScope = k0.s_2.p(composerImpl)
                    val newHolder = k0.B_2(coroutineScope)
                    composerImpl.i0(newHolder)
                    tileScopeHolder = newHolder
                }
                composerImpl.p(false)

                val tileScope = (tileScopeHolder as k0.B_2).r
                composerImpl.p(false)
                val tileLoading = yc.o_2(tileScope, currentDecoder, subSamplingState, transformations, subSamplingSource, null)
                val stateChanged = composerImpl.f(subSamplingState)
                val tileKeysChanged = composerImpl.f(transformations) or stateChanged or composerImpl.f(currentDecoder)
                val launchedEffect = composerImpl.L()
                if (tileKeysChanged || launchedEffect === empty) {
                    composerImpl.i0(T_2(composerImpl.R, tileLoading))
                }
            }
            composerImpl.p(false)

            composerImpl.Y(1157296644)
            val zoomStateChanged = composerImpl.f(zoomState)
            var zoomDisposal = composerImpl.L()
            if (zoomStateChanged || zoomDisposal === empty) {
                zoomDisposal = Ac.Q_2(zoomState, 1)
                composerImpl.i0(zoomDisposal)
            }
            composerImpl.p(false)
            k0.s_2.c(subSamplingState, zoomDisposal as Ea.k, composerImpl)

            // yc.l is keyed on imageSize from subSamplingState.b, so it reruns when that size
            // appears or changes; a null value is still a valid key.
            val imageSize = subSamplingState.b.value as v1.l?
            composerImpl.Y(511388516)
            val sizeKeysChanged = composerImpl.f(zoomState) or composerImpl.f(subSamplingState)
            var sizeEffect = composerImpl.L()
            if (sizeKeysChanged || sizeEffect === empty) {
                sizeEffect = yc.l(zoomState, subSamplingState, null)
                composerImpl.i0(sizeEffect)
            }
            composerImpl.p(false)
            k0.s_2.f(sizeEffect as Ea.n_2, imageSize, composerImpl)
            composerImpl.p(false)

            composerImpl.Y(511388516)
            // Ac.i_2(1, state, subSamplingState) links the outer state to this subsampling state
            // and is keyed on the subsampling state.
            val stateKeysChanged = composerImpl.f(state) or composerImpl.f(subSamplingState)
            var stateEffect = composerImpl.L()
            if (stateKeysChanged || stateEffect === empty) {
                stateEffect = Ac.i_2(1, state, subSamplingState)
                composerImpl.i0(stateEffect)
            }
            composerImpl.p(false)
            k0.s_2.c(subSamplingState, stateEffect as Ea.k, composerImpl)

            // The subsampled image is drawn with the same content modifier and the crossfade value
            // as alpha.
            c1_2.a(
                subSamplingState,
                contentModifier,
                (crossfade.value as Number).toFloat() * 1.0f,
                composerImpl,
                ((dirty shr 3) and 0xe000) or 0x180
            )
            composerImpl.p(false)
        } else {
            // Any other content type draws nothing.
            composerImpl.Y(-1497950436)
            composerImpl.p(false)
        }

        composerImpl.p(false)
        composerImpl.p(true)
        composerImpl.p(false)
        composerImpl.p(false)
    }

    val endRestartGroup = composerImpl.r()
    if (endRestartGroup == null) {
        return
    }

    // As in BackHandler, Ac.E_2 receives the original arguments together with changed and
    // changed2, not the dirty values.
    endRestartGroup.d = Ac.E_2(image, modifier, state, alignment, contentScale, changed, changed2, 0)
}

/**
 * Returns the painter itself unless it is a D0_2. For a D0_2, the instance stored at this call
 * site is returned while f(painter) reports no change, and the new painter is stored when it does.
 * Each Y call here is paired with a p(false) on its path.
 */
fun rememberPainter(painter: K0.b_2, composer: k0.m_2): K0.b_2 {
    var remembered: Any? = painter
    val composerImpl = composer as k0.r_2
    composerImpl.Y(1602219301)
    // Only painters that observe their remembering are kept in the composition
    if (painter is D0_2) {
        composerImpl.Y(1157296644)
        val painterChanged = composerImpl.f(painter)
        val current = composerImpl.L()
        if (!painterChanged && current !== k0.l.a) {
            remembered = current
        } else {
            composerImpl.i0(painter)
        }
        composerImpl.p(false)
        val rememberedPainter = remembered as K0.b_2
        composerImpl.p(false)
        return rememberedPainter
    }
    composerImpl.p(false)
    return painter
}

/**
 * Decodes bytes from beginIndex up to endIndex as UTF-8, writing U+FFFD for each malformed or
 * truncated sequence instead of throwing; only a bad range throws. Each char uses at least one
 * byte, and a surrogate pair uses four, so an array of endIndex - beginIndex chars always fits. An
 * empty range returns an empty string.
 */
fun decodeUtf8(bs: ByteArray, beginIndex: Int, endIndex: Int): String {
    // With size 10, the ranges 3..12 and 5..4 throw, while 0..10 and 4..4 are accepted.
    if (beginIndex < 0 || endIndex > bs.size || beginIndex > endIndex) {
        throw IndexOutOfBoundsException("size=${bs.size} beginIndex=$beginIndex endIndex=$endIndex")
    }

    val chars = CharArray(endIndex - beginIndex)
    var index = beginIndex
    var length = 0
    while (index < endIndex) {
        val b1 = bs[index].toInt()
        // Bytes are signed, so 0..127 is ASCII and every lead or continuation byte is negative.
        if (b1 >= 0) {
            // ASCII: copy the whole run of single-byte characters
            chars[length++] = b1.toChar()
            index++
            while (index < endIndex) {
                val next = bs[index].toInt()
                if (next < 0) {
                    break
                }
                index++
                chars[length++] = next.toChar()
            }
        } else if (b1 shr 5 == -2) {
            // Two-byte sequence
            if (endIndex <= index + 1) {
                // A lone lead byte at the end yields one U+FFFD and consumes only itself.
                chars[length++] = '\ufffd'
                index += 1
            } else {
                // The lead test above uses an arithmetic shift: 0xC3 is -61, and -61 shr 5 is -2,
                // matching 110xxxxx. Likewise shr 4 == -2 matches 1110xxxx and shr 3 == -2 matches
                // 11110xxx.
                val b2 = bs[index + 1].toInt()
                // A bad second byte consumes only the lead, so the second byte is decoded again as
                // a fresh start.
                if (b2 and 0xc0 != 0x80) {
                    chars[length++] = '\ufffd'
                    index += 1
                } else {
                    // Worked case: C3 A9 are -61 and -87. -61 shl 6 is 0xFFFFF0C0, -87 xor 0xF80
                    // is 0xFFFFF029, and their xor is 0xE9, which is é.
                    val codePoint = (b1 shl 6) xor (b2 xor 0xf80)
                    // Values under 0x80 are overlong: C0 80 gives 0, becomes U+FFFD, and still
                    // consumes both bytes.
                    if (codePoint < 0x80) {
                        chars[length++] = '\ufffd'
                    } else {
                        chars[length++] = codePoint.toChar()
                    }
                    index += 2
                }
            }
        } else if (b1 shr 4 == -2) {
            // Three-byte sequence
            if (endIndex <= index + 2) {
                chars[length++] = '\ufffd'
                // A truncated three-byte sequence yields one U+FFFD. It consumes two bytes if the
                // second is a valid continuation and one otherwise, so E2 82 at the end consumes
                // both.
                index += if (endIndex <= index + 1 || bs[index + 1].toInt() and 0xc0 != 0x80) 1 else 2
            } else {
                val b2 = bs[index + 1].toInt()
                if (b2 and 0xc0 != 0x80) {
                    chars[length++] = '\ufffd'
                    index += 1
                } else {
                    val b3 = bs[index + 2].toInt()
                    if (b3 and 0xc0 == 0x80) {
                        // Worked case: E2 82 AC gives 0x20AC, the euro sign. Values below 0x800
                        // (overlong) and from 0xD800 to 0xDFFF (surrogates) are replaced.
                        val codePoint = (b1 shl 12) xor (b3 xor 0xfffe1f80.toInt() xor (b2 shl 6))
                        if (codePoint < 0x800) {
                            chars[length++] = '\ufffd'
                        } else if (0xd800 <= codePoint && codePoint < 0xe000) {
                            chars[length++] = '\ufffd'
                        } else {
                            chars[length++] = codePoint.toChar()
                        }
                        index += 3
                    } else {
                        // A valid second byte followed by a bad third consumes two bytes for one
                        // U+FFFD.
                        chars[length++] = '\ufffd'
                        index += 2
                    }
                }
            }
        } else if (b1 shr 3 == -2) {
            // Four-byte sequence, written as a surrogate pair
            if (endIndex <= index + 3) {
                chars[length++] = '\ufffd'
                // A truncated four-byte sequence yields one U+FFFD, covering the lead plus each
                // valid continuation byte present, up to three bytes in all.
                index += if (endIndex <= index + 1 || bs[index + 1].toInt() and 0xc0 != 0x80) {
                    1
                } else if (endIndex <= index + 2 || bs[index + 2].toInt() and 0xc0 != 0x80) {
                    2
                } else {
                    3
                }
            } else {
                val b2 = bs[index + 1].toInt()
                if (b2 and 0xc0 != 0x80) {
                    chars[length++] = '\ufffd'
                    index += 1
                } else {
                    val b3 = bs[index + 2].toInt()
                    if (b3 and 0xc0 != 0x80) {
                        chars[length++] = '\ufffd'
                        index += 2
                    } else {
                        val b4 = bs[index + 3].toInt()
                        if (b4 and 0xc0 == 0x80) {
                            // Worked case: F0 9F 98 80 gives 0x1F600. Values above 0x10FFFF or
                            // below 0x10000 are replaced.
                            val codePoint = (b1 shl 18) xor (b4 xor 0x381f80 xor (b3 shl 6) xor (b2 shl 12))
                            if (codePoint > 0x10ffff) {
                                chars[length++] = '\ufffd'
                            } else if (0xd800 <= codePoint && codePoint < 0xe000) {
                                chars[length++] = '\ufffd'
                            } else if (codePoint < 0x10000) {
                                chars[length++] = '\ufffd'
                            } else if (codePoint != 0xfffd) {
                                // 0x1F600 ushr 10 is 0x7D, and adding 0xD7C0 gives 0xD83D; 0x1F600
                                // and 0x3FF is 0x200, and adding 0xDC00 gives 0xDE00. Adding
                                // 0xD7C0 folds the subtraction of 0x10000 into the 0xD800 base.
                                chars[length++] = ((codePoint ushr 10) + 0xd7c0).toChar()
                                chars[length++] = ((codePoint and 0x3ff) + 0xdc00).toChar()
                            } else {
                                chars[length++] = '\ufffd'
                            }
                            index += 4
                        } else {
                            chars[length++] = '\ufffd'
                            index += 3
                        }
                    }
                }
            }
        } else {
            // Continuation bytes found in lead position, and 0xF8..0xFF, each become one U+FFFD
            // and advance by one byte.
            chars[length++] = '\ufffd'
            index += 1
        }
    }

    // Only the filled part of the array becomes the string.
    return chars.concatToString(0, length)
}

/**
 * Maps the key to an Experiment with ExperimentSource.DEFAULT and turns each null id into an empty
 * string. The constructor receives project, variant and experiment ids in that order, which
 * differs from the order they are read here.
 */
fun ExperimentIds.toModel(): Experiment {
    val source = ExperimentSource.DEFAULT
    val experimentId = this.experimentId ?: ""
    val projectId = this.projectId ?: ""
    val variantId = this.variantId ?: ""
    return Experiment(projectId, variantId, experimentId, source)
}
