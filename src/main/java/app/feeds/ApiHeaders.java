package app.feeds;

import android.os.Build;

import api.model.ExtraBuilder;
import app.support.LazyFactory;
import app.util.IconListFactory;
import coroutines.LazyDelegate;
import coroutines.Pair2;

import java.io.File;

public final class ApiHeaders {
   /**
    * Values are fixed when the class loads; the OS version comes from Build.VERSION.SDK_INT.
    */
   public static final Object headers = IconListFactory.mapOf(new Pair2[]{new Pair2("x-svtapp-platform", "android"), new Pair2("x-svtapp-osversion", String.valueOf(Build.VERSION.SDK_INT)), new Pair2("x-svtapp-appname", "sport"), new Pair2("x-svtapp-appversion", "4.16.0"), new Pair2("x-svtapp-buildnumber", "2012017184"), new Pair2("x-svtapp-bffversion", "12")});
   public static final LazyDelegate lazyHeaders = LazyFactory.lazyDelegate(new ExtraBuilder(7));
   /**
    * Stays null until something assigns it.
    */
   public static File cacheDir;
   public static String sessionId = "";
}
