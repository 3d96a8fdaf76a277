package app.usage.html;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Walks a task's HTML description: drops scripts and styles, reports each heading as a title, each
 * paragraph, and each list item, div or section as a section, then keeps the cleaned HTML in result.
 */
public class HtmlParser {
    static final Pattern BLOCK = Pattern.compile("<(h[1-6]|p|li|div|section)\\b[^>]*>(.*?)</\\1>",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    public String source;
    public Callback callback;
    public String result;

    public void parse() {
        String html = source.replaceAll("(?is)<(script|style)\\b.*?</\\1>", "");
        Matcher m = BLOCK.matcher(html);
        int blocks = 0;
        while (m.find()) {
            String tag = m.group(1).toLowerCase();
            String text = m.group(2).replaceAll("<[^>]+>", "").trim();
            blocks++;
            if (tag.startsWith("h")) {
                callback.onTitle(text);
            } else if (tag.equals("p")) {
                callback.onParagraph(text);
            } else {
                callback.onSection(text);
            }
        }
        result = html;
        callback.onLog("html blocks >> " + blocks);
        callback.onFinish();
    }

    public interface Callback {
        void onFinish();

        void onLog(String text);

        void onTitle(String title);

        void onParagraph(String p);

        void onSection(String p);
    }
}
