/*
 * Holds the ISO yyyy-MM-dd formatter that ActivityStats also uses.
 */
package app.progress2;

import java.time.format.DateTimeFormatter;

public abstract class DateFormats {
    public static final DateTimeFormatter ISO_DATE = DateTimeFormatter.ISO_LOCAL_DATE;
}
