/*
 * Turns app HTML text into a styled Spanned after running it through HtmlParser, and decides which
 * installed-app check to use from a device config option. parseHtml hands the source to the
 * parser, picks up the parser's result in its onFinish callback, then converts that string with
 * the platform Html class.
 */
package app.usage;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import app.config.DeviceConfig;
import app.experience.LocationManager;
import app.usage.install.AppInstallHelper;
import app.usage.html.HtmlParser;

import com.fendasz.moku.planet.R;

import java.util.List;

public class HtmlUtils {

    public static boolean canShowUsage(Context context, String pkgName) {
        DeviceConfig config = LocationManager.getInstance().getConfig(context);
        String optionKey = context.getString(R.string.moku_option_is_check_usage);
        // A missing option counts as true, so usage checking stays on unless the config explicitly
        // sets it to false.
        boolean isCheckUsage = config.options.get(optionKey)==null?true:config.options.get(optionKey);
        return isCheckUsage?AppInstallHelper.checkWithUsage(context, pkgName): AppInstallHelper.checkWithoutUsage(context, pkgName);
    }

    //解析html字符串
    public static Spanned parseHtml(String html) {
        //解析源码
       final String[] holder = {html};
        // The one-element holder array lets the anonymous callback replace the string; it starts
        // as the raw html, which is what gets converted if onFinish never stores a result, as when
        // parse throws.
        HtmlParser parser = new HtmlParser();
        parser.source = html;
        parser.callback = new HtmlParser.Callback() {

            public String desc;
            public boolean flag = false;
            public String text;
            public List<String> items;

            @Override
            public void onFinish() {
                desc = parser.result;
                MokuLogger.logError(getTag(),
                        "task process desc after parse >> "+desc);
                holder[0] = desc;
            }

            @Override
            public void onLog(String text) {
                MokuLogger.logError(getTag(), text);
            }

            @Override
            public void onTitle(String title) {

            }

            @Override
            public void onParagraph(String p) {

            }

            @Override
            public void onSection(String p) {

            }
        };
        try {
            parser.parse();
        } catch (Exception e) {
            e.printStackTrace();
        }

        //解析为spanned
        Spanned parsed = null;
        // From Android N the compact mode with line-break separators after blocks, lists, headings
        // and paragraphs is used; older versions only have the single-argument fromHtml.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.N) {
            parsed = Html.fromHtml(holder[0],Html.FROM_HTML_MODE_COMPACT| Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE
                    | Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV
                    | Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING
                    | Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST
                    | Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM
                    | Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH);
        } else {
            parsed = Html.fromHtml(holder[0]);
        }

        return parsed;
    }

    public static String getTag() {
        return "g";
    }
}
