/*
 * Apply-record status codes are boxed Integers compared with equals; the CPA type values are
 * strings.
 */
package app.constant;

public class CpaTypeConstants {
    public static final Integer STATUS_IN_PROGRESS = 0;
    public static final Integer STATUS_UNDER_REVIEW = 1;
    public static final Integer STATUS_CANCELLED = 2;
    public static final String CPA_TYPE_DEFAULT = "0";
    public static final String WEB_CPA_TYPE = "1";
}
