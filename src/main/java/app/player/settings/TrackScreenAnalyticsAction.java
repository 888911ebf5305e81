/*
 * Reports that a settings screen was viewed: kind picks the screen name, and invoke passes that
 * name, together with the captured handler, to analytics.track.
 */
package app.player.settings;

import app.screens.ScreenAnalytics;

public final class TrackScreenAnalyticsAction implements Ea.a_2 {
    public final int kind;
    public final ScreenAnalytics analytics;
    public final Ea.k handler;

    public TrackScreenAnalyticsAction(ScreenAnalytics screenanalytics, Ea.k function1, int i) {
        kind = i;
        analytics = screenanalytics;
        handler = function1;
    }

    @Override
    public final Object invoke() {
        // Values 0 to 3 map to "main_screen", "language", "subtitles_textsize" and "audio"; any
        // other value, such as 4 or -1, reports "video_speed".
        switch (kind) {
            case 0:
                analytics.track(handler, "main_screen");
                return coroutines.C_2.a;
            case 1:
                analytics.track(handler, "language");
                return coroutines.C_2.a;
            case 2:
                analytics.track(handler, "subtitles_textsize");
                return coroutines.C_2.a;
            case 3:
                analytics.track(handler, "audio");
                return coroutines.C_2.a;
            default:
                analytics.track(handler, "video_speed");
                return coroutines.C_2.a;
        }
    }
}
