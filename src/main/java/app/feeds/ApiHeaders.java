/*
 * Static state shared by network code: a fixed map of app-identification headers, a lazily built
 * OkHttpClient, a cache directory and a mutable session id. Callers assign the directory and
 * session id directly.
 */
package app.feeds;

import android.os.Build;

import api.model.ExtraBuilder;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import okhttp3.OkHttpClient;

import java.io.File;
import java.util.Map;

public final class ApiHeaders {
   /**
    * Header values are fixed when the class loads; the OS version header holds the device's
    * SDK_INT as text, for example "33" on an API 33 device.
    */
   public static final Map<String, String> headers = MapsKt.mapOf(new Pair[]{new Pair("x-svtapp-platform", "android"), new Pair("x-svtapp-osversion", String.valueOf(Build.VERSION.SDK_INT)), new Pair("x-svtapp-appname", "sport"), new Pair("x-svtapp-appversion", "4.16.0"), new Pair("x-svtapp-buildnumber", "2012017184"), new Pair("x-svtapp-bffversion", "12")});
   /**
    * The client is built by the ExtraBuilder initializer the first time getValue() is called, and
    * later calls reuse it.
    */
   public static final Lazy<OkHttpClient> lazyHeaders = LazyKt.lazy(new ExtraBuilder(7));
   /**
    * Stays null until some caller assigns it.
    */
   public static File cacheDir;
   public static String sessionId = "";
}
