package app.settings;

import A.J_2;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import app.support.r_2;

import dc.B_2;

import coroutines.C_2;

import se.norsazo.svti.android.nyhetsapp.R;
import se.norsazo.svti.android.nyhetsapp.util.SvtApplication;

/**
 * Refreshes the topics tied to the app version and the Android version.
 */
public final class AppVersionReporter extends va.i_2 implements Ea.n_2 {
    public final SvtApplication application;

    public AppVersionReporter(SvtApplication application, ta.d_2 completion) {
        super(2, completion);
        this.application = application;
    }

    /**
     * Each call makes a fresh instance and runs the body straight through. The body never
     * suspends.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        AppVersionReporter reporter = (AppVersionReporter) create((B_2) p1, (ta.d_2) p2);
        C_2 unit = C_2.a;
        reporter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final ta.d_2 create(Object obj, ta.d_2 completion) {
        return new AppVersionReporter(this.application, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int androidVersion;
        ua.a_2 state = ua.a_2.COROUTINE_SUSPENDED;
        r_2.e(result);

        String appVersioName;

        androidVersion = Build.VERSION.SDK_INT;

        Context context = this.application.getApplicationContext();
        // With no context or resources the prefix stays null, and string concatenation puts "null"
        // into every topic.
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

        // Runs only when the stored previous version name differs from "4.16.0". The first topic
        // uses the current version and the second uses the stored one.
        if (!((AppSettings) this.application.getPreferenceManager()).getPreviousVersionName().equals("4.16.0")) {
            SvtApplication.addAppSpecificTopics(this.application, J_2.h(appVersioName, ".android.app_version.4.16.0"), appVersioName + ".android.app_version." + ((AppSettings) this.application.getPreferenceManager()).getPreviousVersionName());
        }

        // -1 means no OS version has been stored. Then this branch always runs and the second
        // topic ends in ".os_version.-1".
        if (((AppSettings) this.application.getPreferenceManager()).getPreferences().getInt("PREVIOUS_ANDROID_VERSION", -1) != androidVersion) {
            String androidVersionTopic = appVersioName + ".android.os_version." + androidVersion;
            String previousVersionTopic = appVersioName + ".android.os_version." + ((AppSettings) this.application.getPreferenceManager()).getPreferences().getInt("PREVIOUS_ANDROID_VERSION", -1);
            SvtApplication.addAppSpecificTopics(this.application, androidVersionTopic, previousVersionTopic);
        }

        // Runs on every invocation. With SDK 34 stored as 33, the topics contain
        // "os_version.34.app_version.4.16.0" and "os_version.33.app_version." followed by the
        // stored name.
        SvtApplication.addAppSpecificTopics(this.application, appVersioName + ".android.os_version." + androidVersion + ".app_version.4.16.0", appVersioName + ".android.os_version." + ((AppSettings) this.application.getPreferenceManager()).getPreferences().getInt("PREVIOUS_ANDROID_VERSION", -1) + ".app_version." + ((AppSettings) this.application.getPreferenceManager()).getPreviousVersionName());
        return C_2.a;
    }
}
