package app.usage;

import com.liulishuo.okdownload.core.Util;

/**
 * A file-name-safe key for a URL (its MD5 in hex).
 */
public class StringEncoder {
    public static String encode(String url) {
        return Util.md5(url);
    }
}
