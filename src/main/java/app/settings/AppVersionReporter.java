/*
 * Coroutine body that derives a topic prefix from a string resource and, on each run, passes topic
 * pairs to SvtApplication.addAppSpecificTopics for the app version, the Android SDK level, and the
 * two combined. Each pair puts the current value first and the value stored in AppSettings
 * preferences second. invoke builds a fresh copy through create and runs invokeSuspend at once.
 * The body has no suspension point and always returns Unit.
 */
package app.settings;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import se.norsazo.svti.android.nyhetsapp.R;
import se.norsazo.svti.android.nyhetsapp.util.SvtApplication;

/**
 * Refreshes the topics tied to the app version and the Android version.
 */
public final class AppVersionReporter extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final SvtApplication application;

    public AppVersionReporter(SvtApplication application, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.application = application;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        AppVersionReporter reporter = (AppVersionReporter) create((CoroutineScope) p1, (kotlin.coroutines.Continuation) p2);
        Unit unit = Unit.INSTANCE;
        reporter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        return new AppVersionReporter(this.application, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int androidVersion;
        kotlin.coroutines.intrinsics.CoroutineSingletons state = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);

        String appVersioName;

        androidVersion = Build.VERSION.SDK_INT;

        // The prefix stays null when the context or its resources are null; string concatenation
        // then writes the text null in front of every topic.
        Context context = this.application.getApplicationContext();
        if (context == null) {
            appVersioName = null;
        } else {
            Resources res = context.getResources();
            if(res == null) {
                appVersioName = null;
            } else {
                appVersioName = res.getString(R.string.push_topic_prefix);
            }
        }

        // Runs only when the stored previous version name differs from 4.16.0. Example: prefix p
        // and stored 4.15.0 pass p.android.app_version.4.16.0 and then
        // p.android.app_version.4.15.0.
        if (!((AppSettings) this.application.getPreferenceManager()).getPreviousVersionName().equals("4.16.0")) {
            SvtApplication.addAppSpecificTopics(this.application, Intrinsics.stringPlus(appVersioName, ".android.app_version.4.16.0"), appVersioName + ".android.app_version." + ((AppSettings) this.application.getPreferenceManager()).getPreviousVersionName());
        }

        // -1 is the default when PREVIOUS_ANDROID_VERSION was never stored, so it never equals a
        // real SDK level. Example: SDK 34 with stored 33 passes p.android.os_version.34 and
        // p.android.os_version.33.
        if (((AppSettings) this.application.getPreferenceManager()).getPreferences().getInt("PREVIOUS_ANDROID_VERSION", -1) != androidVersion) {
            String androidVersionTopic = appVersioName + ".android.os_version." + androidVersion;
            String previousVersionTopic = appVersioName + ".android.os_version." + ((AppSettings) this.application.getPreferenceManager()).getPreferences().getInt("PREVIOUS_ANDROID_VERSION", -1);
            SvtApplication.addAppSpecificTopics(this.application, androidVersionTopic, previousVersionTopic);
        }

        // Passed on every run, even when both versions are unchanged; the second topic joins the
        // stored SDK level with the stored version name.
        SvtApplication.addAppSpecificTopics(this.application, appVersioName + ".android.os_version." + androidVersion + ".app_version.4.16.0", appVersioName + ".android.os_version." + ((AppSettings) this.application.getPreferenceManager()).getPreferences().getInt("PREVIOUS_ANDROID_VERSION", -1) + ".app_version." + ((AppSettings) this.application.getPreferenceManager()).getPreviousVersionName());
        return Unit.INSTANCE;
    }
}
