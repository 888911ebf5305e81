/*
 * Loads typefaces synchronously for a list of font requests and caches them under a string key.
 * createCacheKey builds that key from the requests and a weight. fetchFont first checks FONT_CACHE
 * under the key. Otherwise it asks FontProvider for a family result, turns its status and per-font
 * codes into a FontResult error code, or builds a Typeface through TypefaceCompat and caches it.
 * FONT_EXECUTOR is a pool started on demand whose thread comes from FontThreadFactory kind 0.
 */
package app.font;

import app.ui3.TraceUtils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Trace;

import g4.h0_2;

import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import P3.FontFamilyResult;
import U1.TypefaceCompat;

import s.W_2;

public abstract class FontLoader {
    public static final h0_2 FONT_CACHE;
    public static final ThreadPoolExecutor FONT_EXECUTOR;
    public static final Object LOCK;
    public static final W_2 requestLocks;

    static {
        FontThreadFactory threadFactory = new FontThreadFactory(0);
        // With core size 0, at most one thread and an unbounded deque, the pool starts one worker
        // when the first task arrives and queues later tasks behind it, so tasks run one at a
        // time; the worker ends after 10000 ms idle.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 10000,
                TimeUnit.MILLISECONDS, new LinkedBlockingDeque(), threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        FONT_EXECUTOR = threadPoolExecutor;
        FONT_CACHE = new h0_2(16);
        LOCK = new Object();
        requestLocks = new W_2(0);
    }

    /**
     * Appends each entry's e field, a dash and the weight, with semicolons between entries; for
     * example, weight 400 and two entries with e values x and y give "x-400;y-400", and an empty
     * list appends nothing.
     */
    public static String createCacheKey(int weight, List entries) {
        StringBuilder builder = new StringBuilder();
        for (int index = 0; index < entries.size(); index++) {
            builder.append(((FontValue) entries.get(index)).e);
            builder.append("-");
            builder.append(weight);
            if (index < entries.size() - 1) {
                builder.append(";");
            }
        }
        return builder.toString();
    }

    public static FontResult fetchFont(String cacheKey, Context context, List requests, int style) {
        TraceUtils.beginTrace("getFontSync");
        try {
            Typeface cached = (Typeface) FONT_CACHE.g(cacheKey);
            if (cached != null) {
                return new FontResult(cached);
            }
            FontFamilyResult familyResult;
            try {
                familyResult = FontProvider.a(context, requests);
            } catch (PackageManager.NameNotFoundException e) {
                return new FontResult(-1);
            }
            int statusCode = familyResult.a;
            List fonts = familyResult.b;
            int resultCode;
            // Status 0 inspects only the first FontInfo array: null or empty gives 1, otherwise
            // the first non-zero font code decides. Status 1 gives -2 and any other status gives
            // -3.
            if (statusCode == 0) {
                FontInfo[] infos = (FontInfo[]) fonts.get(0);
                if (infos == null || infos.length == 0) {
                    resultCode = 1;
                } else {
                    resultCode = 0;
                    for (FontInfo info : infos) {
                        int code = info.e;
                        if (code != 0) {
                            // A negative code of a single font counts as a generic failure
                            resultCode = code < 0 ? -3 : code;
                            break;
                        }
                    }
                }
            } else if (statusCode == 1) {
                resultCode = -2;
            } else {
                resultCode = -3;
            }
            if (resultCode != 0) {
                return new FontResult(resultCode);
            }
            Typeface typeface;
            // The fallback call needs API 29 and more than one array; otherwise only the first
            // array is used, even when several came back.
            if (fonts.size() > 1 && Build.VERSION.SDK_INT >= 29) {
                TraceUtils.beginTrace("TypefaceCompat.createFromFontInfoWithFallback");
                try {
                    typeface = TypefaceCompat.a.c(context, fonts, style);
                } finally {
                    Trace.endSection();
                }
            } else {
                FontInfo[] infos = (FontInfo[]) fonts.get(0);
                TraceUtils.beginTrace("TypefaceCompat.createFromFontInfo");
                try {
                    typeface = TypefaceCompat.a.b(context, infos, style);
                } finally {
                    Trace.endSection();
                }
            }
            // Only a non-null Typeface is cached; a null one yields -3 with nothing stored, so a
            // later call with the same key asks the provider again.
            if (typeface != null) {
                FONT_CACHE.k(cacheKey, typeface);
                return new FontResult(typeface);
            }
            return new FontResult(-3);
        } finally {
            // This endSection runs on every exit, including the early returns, so it closes
            // whatever the beginTrace at the top opened.
            Trace.endSection();
        }
    }
}
