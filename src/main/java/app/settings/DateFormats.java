/*
 * Holds one shared SimpleDateFormat for yyyyMMdd dates in the default locale.
 */
package app.settings;

import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class DateFormats {
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
}
