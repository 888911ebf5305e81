/*
 * Builds measurement processor sessions from a type, name and version string, and supplies theme,
 * color and drawable helpers for Android views. createProcessor matches the type and name
 * case-insensitively against a fixed table and returns a configured session. Pairs outside the
 * table get a PlaybackSession whose source id, type id and interval settings come from the parsed
 * tracker config. The theme helpers resolve attributes through the context's theme and build on
 * one another: createThemedContext uses resolveResourceIdAttr and getThemeOverlayId, which in turn
 * uses isDarkTheme and getContrastColor. loadDrawable tries getDrawableWithTheme first and keeps
 * the shared drawableSupported flag, which moves it to the plain resources path once the themed
 * path fails with a missing class.
 */
package app.ui3

import android.content.Context
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.widget.ProgressBar
import app.analytics.AdIdentity
import app.analytics.AppLogger
import app.analytics.AppStartProcessor
import app.analytics.BaseSession
import app.analytics.CacheState
import app.analytics.ConfigBuilder
import app.analytics.ConfigSnapshot
import app.analytics.DataDictionary
import app.analytics.DcrImpressionProcessor
import app.analytics.DcrStaticIntervalProcessor
import app.analytics.EventFactory
import app.analytics.Id3IntervalProcessor
import app.analytics.ImpressionProcessor
import app.analytics.MetadataEventHandler
import app.analytics.MtvrDaypartProcessor
import app.analytics.MtvrEpisodeProcessor
import app.analytics.MtvrIntervalProcessor
import app.analytics.PlaybackSession
import app.analytics.PlaybackTracker
import app.analytics.ResponseListener
import app.analytics.SeekEventTracker
import app.analytics.SimpleDataRequest
import app.analytics.StreamDurationProcessor
import app.analytics.SubminuteIntervalProcessor
import app.analytics.VriModCadenceProcessor
import app.core.StateCallback
import app.core.ValueHolder
import timing.ApiTimer
import timers.TimerCounter
import L0.f_2
import counting.CounterHolder
import compat.ThreadLocalHolder
import U1.a_2
import themes.ThemeContextWrapper

/**
 * Theme and drawable helpers, plus the factory that builds measurement processors.
 */
object ThemeUtils {

    var helper: f_2? = null

    @Volatile var changeListener: ValueHolder? = null

    @Volatile var stateCallback: StateCallback? = null

    /**
     * Starts true and is cleared by loadDrawable on NoClassDefFoundError. Nothing shown here sets
     * it back, so after one such failure every later call skips the themed path. It is volatile so
     * a cleared value is seen by other threads.
     */
    @Volatile var drawableSupported = true

    fun createProcessor(
        processorId: Int,
        processorLabel: String?,
        processorType: String?,
        processorName: String?,
        encryptedProcessorData: String?,
        trackerConfig: DataDictionary,
        appApi: AppLogger,
        processorVersion: String?
    ): BaseSession? {

        // A null or empty data string logs a warning, reports code 7 and returns null before the
        // type or name is examined.
        if (encryptedProcessorData.isNullOrEmpty()) {
            appApi?.log('W', "URL for processor id(%d) not found.", processorId)
            appApi?.report(7, 'E', "(%s) Processor not initialized correctly", processorLabel)
            return null
        }

        // Unlike the empty-data case, a missing type or name returns null without logging.
        if (processorType == null || processorName == null) {
            return null
        }

        // Each branch needs both the type and the name to match. A known type with an unlisted
        // name, such as dcrvideo with episode, falls through to the PlaybackSession branch with
        // source 11 and type id 1.
        return when {
            // DCR Video Impression Processor
            processorType.equals("dcrvideo", true) && processorName.equals("impression", true) ->
                ImpressionProcessor(processorId, 0, trackerConfig, appApi)
            
            // DCR Video Interval Processor
            processorType.equals("dcrvideo", true) && processorName.equals("interval", true) -> {
                // Only version "1" builds a PlaybackTracker. Any other version, including null,
                // selects SeekEventTracker, since a null String never equals "1".
                if (processorVersion.equals("1", true)) {
                    // listener is cleared first so it stays null unless AdIdentity is enabled. The
                    // timer is activated and installed as the snapshot's callbacks timer only when
                    // both a snapshot and a listener exist.
                    PlaybackTracker(processorId, 2, 1, appApi, trackerConfig).apply {
                        listener = null
                        if (AdIdentity.isEnabled()) {
                            listener = ApiTimer(appApi)
                        }
                        // Records this tracker as current; the stream duration variant below does
                        // not do this.
                        current = this
                        if (snapshot != null && listener != null) {
                            listener!!.active = true
                            snapshot!!.callbacks?.timer = listener
                        }
                    }
                } else {
                    SeekEventTracker(processorId, 2, trackerConfig, appApi)
                }
            }
            
            // DCR Video Stream Duration Processor  
            processorType.equals("dcrvideo", true) && processorName.equals("streamduration", true) -> {
                if (processorVersion.equals("1", true)) {
                    PlaybackTracker(processorId, 6, 0, appApi, trackerConfig).apply tracker@{
                        listener = null
                        // The stream duration variant also gets a CounterHolder that starts at
                        // zero and points back to the tracker through the tracker@ label, since a
                        // bare this inside the inner apply would be the CounterHolder.
                        counterHolder = CounterHolder(2).apply {
                            count = 0L
                            owner = this@tracker
                        }
                        if (AdIdentity.isEnabled()) {
                            listener = ApiTimer(appApi)
                        }
                        if (snapshot != null && listener != null) {
                            listener!!.active = true
                            snapshot!!.callbacks?.timer = listener
                        }
                    }
                } else {
                    StreamDurationProcessor(processorId, 6, trackerConfig, appApi)
                }
            }
            
            // DCR Static Processors
            processorType.equals("dcrstatic", true) && processorName.equals("appstart", true) ->
                AppStartProcessor(processorId, 5, trackerConfig, appApi)
            
            processorType.equals("dcrstatic", true) && processorName.equals("impression", true) ->
                DcrImpressionProcessor(processorId, 0, trackerConfig, appApi)
            
            processorType.equals("dcrstatic", true) && processorName.equals("interval", true) ->
                DcrStaticIntervalProcessor(processorId, 2, trackerConfig, appApi)
            
            // OCR Impression
            processorType.equals("ocr", true) && processorName.equals("impression", true) ->
                MetadataEventHandler(processorId, 4, 0, appApi, trackerConfig)
            
            // MTVR Impression
            processorType.equals("mtvr", true) && processorName.equals("impression", true) ->
                EventFactory(processorId, 3, 0, appApi, trackerConfig)
            
            // MTVR Episode
            processorType.equals("mtvr", true) && processorName.equals("episode", true) ->
                MtvrEpisodeProcessor(processorId, 3, 1, appApi, trackerConfig)
            
            // MTVR Interval
            processorType.equals("mtvr", true) && processorName.equals("interval", true) -> {
                // Version "1" gets an MtvrIntervalProcessor with a zeroed TimerCounter owned by
                // the processor and the logger's current state. Unlike the DCR trackers, the timer
                // is created here but not installed on any snapshot.
                if (processorVersion.equals("1", true)) {
                    MtvrIntervalProcessor(processorId, 3, 2, appApi, trackerConfig).apply tracker@{
                        listener = null
                        timerCounter = TimerCounter().apply {
                            elapsed = 0L
                            owner = this@tracker
                        }
                        appState = appApi.state
                        if (AdIdentity.isEnabled()) {
                            listener = ApiTimer(appApi)
                        }
                    }
                } else {
                    ConfigBuilder(processorId, 3, 2, appApi, trackerConfig)
                }
            }
            
            // MTVR Daypart
            processorType.equals("mtvr", true) && processorName.equals("daypart", true) ->
                MtvrDaypartProcessor(processorId, 3, 4, appApi, trackerConfig)
            
            // MTVR Subminute
            processorType.equals("mtvrsubminute", true) && processorName.equals("interval", true) ->
                SubminuteIntervalProcessor(processorId, 10, 2, appApi, trackerConfig).apply {
                    // One ResponseListener, built with the session's own index, is stored on the
                    // session and registered on the event queue and on the snapshot callbacks,
                    // each only when present.
                    val listener = ResponseListener(appApi, sessionIndex)
                    responseListener = listener
                    if (eventQueue != null) eventQueue!!.listeners.add(listener)
                    if (snapshot != null) snapshot!!.callbacks?.responseListener = listener
                }
            
            // ID3 Interval
            processorType.equals("id3", true) && processorName.equals("interval", true) ->
                Id3IntervalProcessor(processorId, 0, 2, appApi, trackerConfig)
            
            // VRI Impression
            processorType.equals("vrivideo", true) && processorName.equals("impression", true) ->
                SimpleDataRequest(processorId, 0, trackerConfig, appApi)
            
            // VRI ModCadence
            processorType.equals("vrivideo", true) && processorName.equals("modcadence", true) ->
                VriModCadenceProcessor(processorId, 7, trackerConfig, appApi)
            
            // PlaybackSession for all other processor types
            else -> {
                // Map processor type to source id
                val processorSource: Int = when {
                    // Worked example: type dpr with name interval gives PlaybackSession(id, 1, 2),
                    // while type xyz with name foo gives source 11 and type id 8.
                    processorType.equals("dpr", true) -> 1
                    processorType.equals("dprid3", true) -> 2
                    processorType.equals("drm", true) -> 6
                    processorType.equals("vc", true) -> 5
                    else -> 11
                }
                
                // Map processor name to type id (case-insensitive matching)
                val processorTypeEnum: Int = when {
                    processorName.equals("impression", true) -> 0
                    processorName.equals("episode", true) -> 1
                    processorName.equals("interval", true) -> 2
                    processorName.equals("stream", true) -> 3
                    processorName.equals("daypart", true) -> 4
                    else -> 8
                }
                
                PlaybackSession(
                    processorId,
                    processorSource,
                    processorTypeEnum,
                    appApi,
                    trackerConfig
                ).apply {
                    // Before any config is read, the session is marked active with empty ids and
                    // titles, lastTimestamp -1 and currentTimestamp 0.
                    val parsedData = params
                    active = true
                    lastAssetId = ""
                    lastTimestamp = -1L
                    lastProgram = ""
                    lastTitle = ""
                    currentAssetId = ""
                    currentTimestamp = 0L
                    
                    // processorSource: 1=dpr, 2=dprid3, 6=drm, 5=vc, 11=other
                    val isID3Source = (processorSource == 2)
                    
                    // A non-numeric nol_timer value names the offset to use;
                    // otherwise fall back to the ID3 or CMS offset by source type
                    val platformTrackingId: String = run {
                        // nol_timer counts as an offset name only when it is present and does not
                        // parse as an Int. "nol_pcoffset" is used as is, while "30" or a missing
                        // value falls back to nol_fdoffset for source 2 and to nol_cmsoffset for
                        // every other source.
                        val configTrackingId = parsedData.getString("nol_timer")
                        val useConfigTimer = configTrackingId?.let { timer ->
                            val identityTag = AdIdentity.tag
                            try {
                                timer.toInt()
                                false
                            } catch (e: Exception) {
                                true
                            }
                        } ?: false
                        
                        if (useConfigTimer) {
                            configTrackingId!!
                        } else if (isID3Source) {
                            "nol_fdoffset" // ID3 source
                        } else {
                            "nol_cmsoffset" // CMS source
                        }
                    }
                    
                    // Example: nol_timer set to nol_pcoffset gives offsetMode 1 with usePcOffset
                    // set. A non-numeric name that matches none of the three leaves offsetMode and
                    // both flags as the session had them, and that value still picks the group key
                    // below.
                    if (platformTrackingId.equals("nol_cmsoffset", true)) {
                        offsetMode = 0
                    } else if (platformTrackingId.equals("nol_fdoffset", true)) {
                        offsetMode = 2
                        useFdOffset = true
                    } else if (platformTrackingId.equals("nol_pcoffset", true)) {
                        offsetMode = 1
                        usePcOffset = true
                    }
                    
                    val thresholdValue = parsedData.getString("nol_intrvlThrshld")
                    // A missing, empty or non-numeric value gives 90. A non-numeric value is
                    // logged.
                    intervalThreshold = if (!thresholdValue.isNullOrEmpty()) {
                        // toIntOrNull avoids an exception, so the also block logs only when
                        // parsing fails, for example "abc" gives 90 while "45" gives 45.
                        thresholdValue.toIntOrNull() ?: 90.also {
                            appApi.log('W', "NumberFormatException occured --> %s ", thresholdValue)
                        }
                    } else {
                        90 // Default
                    }
                    
                    // CMS (offsetMode 0) uses nol_cmsIntrvlGp, the others use nol_id3IntrvlGp
                    val groupValue = if (offsetMode == 0) {
                        parsedData.getString("nol_cmsIntrvlGp")
                    } else {
                        parsedData.getString("nol_id3IntrvlGp")
                    }
                    // Example: offsetMode 0 with nol_cmsIntrvlGp "x" gives 2 and a warning,
                    // offsetMode 2 with nol_id3IntrvlGp missing gives 15, and "30" gives 30 in
                    // either mode.
                    intervalGroup = if (!groupValue.isNullOrEmpty()) {
                        groupValue.toIntOrNull() ?: (if (offsetMode != 0) 15 else 2).also {
                            appApi.log('W', "NumberFormatException occured --> %s ", groupValue)
                        }
                    } else {
                        if (offsetMode != 0) 15 else 2 // Default: 15 for ID3, 2 for CMS
                    }
                    
                    // Bounds are copied only when baseConfig exists; otherwise upperBound and
                    // lowerBound keep their previous values.
                    baseConfig?.let {
                        upperBound = it.upperBound
                        lowerBound = it.lowerBound
                    }
                    
                    // The snapshot is built after offsetMode, intervalGroup and intervalThreshold
                    // are settled, because it takes them as constructor values. Its first argument
                    // is intervalCount times intervalLength truncated to Int, so 4 intervals of 60
                    // give 240.
                    snapshot = ConfigSnapshot(
                        (intervalCount * intervalLength).toInt(),
                        intervalLength.toInt(),
                        intervalOffset.toInt(),
                        webAddress,
                        pcId,
                        fdId,
                        processorTypeEnum,
                        intervalGroup,
                        intervalThreshold,
                        offsetMode,
                        watermarkThreshold.toInt(),
                        channel.toInt(),
                        channelCountThreshold,
                        appApi,
                        false,
                        null
                    )
                    
                    cacheState = CacheState()
                    
                    // Apply the values of the ID3 map and the channel count threshold to the snapshot
                    try {
                        // The unchecked cast throws ClassCastException if nol_id3Map holds
                        // something other than a map. That lands in the generic catch below and
                        // skips the channel threshold too.
                        val id3Map = parsedData.data["nol_id3Map"] as Map<*, *>?
                        if (id3Map != null && id3Map.isNotEmpty()) {
                            // Loads one ID3 field and keeps the next index above every value seen
                            fun loadID3Field(key: String, setField: (Int) -> Unit) {
                                // Each value must be a String of digits. A non-String fails the
                                // cast, and a non-numeric string throws NumberFormatException,
                                // which aborts the remaining fields and the channel threshold.
                                // Example: with nextIndex 0, nol_pccid "3" then nol_fdcid "7"
                                // leave nextIndex at 8, and a later "5" does not lower it.
                                val value = id3Map[key] as String?
                                if (!value.isNullOrEmpty()) {
                                    val intVal = value.toInt()
                                    setField(intVal)
                                    if (intVal >= snapshot.nextIndex) {
                                        snapshot.nextIndex = intVal + 1
                                    }
                                }
                            }
                            
                            // Only advances the next index
                            loadID3Field("nol_nWebAddress") { }
                            loadID3Field("nol_pccid") { snapshot.pcCid = it }
                            loadID3Field("nol_fdcid") { snapshot.fdCid = it }
                            loadID3Field("nol_watermark") { snapshot.watermark = it }
                            loadID3Field("nol_pcoffset") { snapshot.pcOffset = it }
                            loadID3Field("nol_fdoffset") { snapshot.fdOffset = it }
                            loadID3Field("nol_breakout") { snapshot.breakout = it }
                        }
                        
                        // A missing or empty value gives 10, while a non-numeric one throws and is
                        // logged by the NumberFormatException handler.
                        val channelThreshold = parsedData.getString("nol_chnlCountThrshld")
                            ?.takeIf { it.isNotEmpty() }
                            ?.toInt()
                            ?: 10 // Default
                        
                        // A custom threshold from the config updates the snapshot
                        if (channelThreshold != 10) {
                            // Only a value other than 10 is applied, so "10" and a missing value
                            // both leave the snapshot with the channelCountThreshold it was
                            // constructed with.
                            snapshot.setChannelCountThreshold(channelThreshold)
                        }
                    } catch (e: NumberFormatException) {
                        // Either failure is logged but not rethrown, so the session is still
                        // returned with whatever fields were loaded before the failure.
                        appApi.log('W', "NumberFormatException occured --> %s ", e.message)
                    } catch (e: Exception) {
                        appApi.log('W', "Exception occured --> %s ", e.message)
                    }
                }
            }
        }
    }

    /**
     * The base theme comes from one of two attributes chosen by alternate, and
     * resolveResourceIdAttr gives 0 if it is missing. A second wrapper carrying the overlay from
     * getThemeOverlayId is added only when a further attribute resolves to a non-zero id in the
     * first wrapper's theme, so the overlay sits on top of the base theme.
     */
    fun createThemedContext(base: Context, alternate: Boolean): ContextThemeWrapper {
        val themeAttr: Int
        if (alternate) {
            themeAttr = 2130968625
        } else {
            themeAttr = 2130969028
        }
        val resourceIdAttr = resolveResourceIdAttr(base, themeAttr)
        val contextThemeWrapper = ContextThemeWrapper(
            base,
            resourceIdAttr
        )
        if (resolveResourceIdAttr(contextThemeWrapper, 2130969533) != 0) {
            return ContextThemeWrapper(
                contextThemeWrapper,
                getThemeOverlayId(contextThemeWrapper)
            )
        }
        return contextThemeWrapper
    }

    fun getContrastColor(context: Context): Int {
        // a_2.c receives -1 and the resolved color. A result of at least 3.0 selects -1, and
        // anything lower selects -570425344. getThemeOverlayId compares against the second value,
        // so the two must stay in step.
        if (a_2.c(
                -1, resolveColorAttr(context, 2130968918)
            ) >= 3.0
        ) {
            return -1
        }
        return -570425344
    }

    fun getDisabledAlpha(context: Context): Float {
        val outValue = TypedValue()
        // android.R.attr.disabledAlpha
        if (context.theme.resolveAttribute(
                16842803,
                outValue,
                true
            )
        ) {
            // Reached only when the theme defines the attribute; otherwise 0.5 is returned.
            return outValue.float
        }
        return 0.5f
    }

    /**
     * Loads a drawable through the themed path while it is supported and falls back
     * to [Resources.getDrawable] with the given or the context's theme.
     */
    fun loadDrawable(
        context: Context?,
        appContext: Context,
        resId: Int,
        theme: Resources.Theme?
    ): Drawable? {
        // drawableSupported is read before the call, so once it is cleared the try does nothing
        // and control goes straight to the plain path.
        try {
            if (drawableSupported) {
                return getDrawableWithTheme(appContext, resId, theme)
            }

        } catch (e: NoClassDefFoundError) {
            // The themed path is unavailable; use the plain path from now on
            drawableSupported = false
            
        } catch (e: IllegalStateException) {
            // An IllegalStateException is rethrown when both contexts share a package name. For a
            // different package, the drawable is loaded directly from appContext without a theme
            // argument.
            if (context!!.packageName == appContext.packageName) {
                throw e

            } else {
                return appContext.getDrawable(resId)
            }

        } catch (e: Resources.NotFoundException) {
            // Fall through to the plain resources path
        }
        
        // Reached after NoClassDefFoundError, NotFoundException or a cleared flag. A given theme
        // takes precedence over appContext's own theme.
        val resourceTheme = theme ?: appContext.theme
        val resources = appContext.resources
        val threadLocal = ThreadLocalHolder.threadLocal
        return resources.getDrawable(resId, resourceTheme)
    }

    fun getTintedDrawable(context: Context, i: Int): Drawable {
        // Reads one attribute into a TypedArray. getResourceId returns 0 when the attribute is
        // absent, and the array is recycled only after the id has been read.
        val obtainStyledAttributes = context.obtainStyledAttributes(
            intArrayOf(i)
        )
        val wrap = MinusIcon.getDrawable(context, obtainStyledAttributes.getResourceId(0, 0))
        // Only a dark theme applies the tint; otherwise the drawable is returned as loaded.
        if (isDarkTheme(context)) {
            wrap.setTint(context.getColor(2131100408))
        }
        obtainStyledAttributes.recycle()
        return wrap
    }

    fun getThemeOverlayId(context: Context): Int {
        // Chooses among four overlay ids by two checks. Example: a dark theme with contrast color
        // -570425344 gives 2132017867, and a light theme with -1 gives 2132017866.
        return if (isDarkTheme(context)) {
            if (getContrastColor(context) == -570425344) 2132017867
        else 2132017868
        } else {
            if (getContrastColor(context) == -570425344) 2132017869
        else 2132017866
        }
    }

    fun resolveColorAttr(context: Context, attr: Int): Int {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(attr, typedValue, true)
        // A non-zero resourceId means the attribute points to a color resource, which is then
        // looked up; zero means the color is stored inline in data. If the attribute does not
        // resolve at all, data keeps the TypedValue default of 0.
        return if (typedValue.resourceId != 0) {
            context.resources.getColor(typedValue.resourceId)
        } else {
            typedValue.data
        }
    }

    /**
     * Returns 0 for an unresolved attribute, and callers here treat 0 as absent.
     */
    fun resolveResourceIdAttr(context: Context, attr: Int): Int {
        val outValue = TypedValue()
        if (context.theme.resolveAttribute(
                attr,
                outValue,
                true
            )
        ) {
            return outValue.resourceId
        }
        return 0

    }

    fun isDarkTheme(context: Context): Boolean {
        val outValue = TypedValue()
        // True only when the attribute resolves and its data is non-zero, so a missing attribute
        // counts as a light theme.
        return context.theme.resolveAttribute(
            2130969276, outValue, true
        
        ) && outValue.data != 0
    }

    /**
     * Loads a drawable through [MinusIcon], first wrapping the context with the given theme
     * and its configuration when a theme is passed.
     */
    fun getDrawableWithTheme(
        context: Context,
        resId: Int,
        theme: Resources.Theme?
    ): Drawable? {
        var context = context
        // With a theme, the wrapper carries that theme as an override along with the configuration
        // of the theme's resources. Without one, MinusIcon receives the context unchanged.
        if (theme != null) {
            context = ThemeContextWrapper(context)
            context.overrideTheme = theme

            context.applyConfiguration(theme.resources.configuration)
        }
        return MinusIcon.getDrawable(context, resId)
    }

    /**
     * Tints the drawable of an indeterminate progress bar.
     */
    fun tintIndeterminateProgress(context: Context, progressBar: ProgressBar) {
        // Determinate bars are left untouched.
        if (!progressBar.isIndeterminate) return
        
        val tint = context.getColor(
            if (isDarkTheme(context)) 2131100400 else 2131100399
        )
        // SRC_IN keeps the drawable's alpha and replaces its colors with the tint, which comes
        // from one of two color resources depending on isDarkTheme.
        progressBar.indeterminateDrawable.setColorFilter(tint, PorterDuff.Mode.SRC_IN)
    }

}
