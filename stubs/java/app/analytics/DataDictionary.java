// Stand-in for the Nielsen App SDK's config dictionary (com.nielsen.app.sdk is not served), written
// from its callers in app/analytics: named values, and URLs built from them.
package app.analytics;

import android.net.Uri;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DataDictionary {
    private static final Pattern PLACEHOLDER = Pattern.compile("\\{\\{([^}]+)\\}\\}");
    private final Map<String, String> values = new HashMap<>();
    /** The data processors' params, one map a processor, as ConfigUtils.loadDataProcessors loads them. */
    public final ArrayList<HashMap<String, String>> processors = new ArrayList<>();
    /** The core that owns this dictionary. */
    public AppLogger logger;

    public synchronized void put(String key, String value) {
        values.put(key, value);
    }

    public synchronized String get(String key) {
        return values.get(key);
    }

    public String getValue(String key) {
        return get(key);
    }

    /** The value as a number, or [fallback] when it is missing or not one. */
    public long getLong(long fallback, String key) {
        try {
            String value = get(key);
            return value == null ? fallback : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The template with each {{name}} replaced by that value, URL-encoded (empty when missing). */
    public synchronized String buildUrl(String template) {
        Matcher m = PLACEHOLDER.matcher(template);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            String value = values.get(m.group(1));
            m.appendReplacement(out, Matcher.quoteReplacement(value == null ? "" : Uri.encode(value)));
        }
        return m.appendTail(out).toString();
    }
}
