/*
 * Long-press handler that copies a TextView's text to the clipboard and confirms it with a short
 * toast.
 */
package app.dialog;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.usage.install.AppInstallHelper;

public class CopyTextLongClickListener implements View.OnLongClickListener {
    public final DialogListener host;
    public final TextView textView;

    public CopyTextLongClickListener(DialogListener host, TextView textView) {
        this.host = host;
        this.textView = textView;
    }

    @Override
    public boolean onLongClick(View v) {

        // The view is marked selected before the copy is tried, so it stays selected even when the
        // copy throws.
        textView.setSelected(true);

        // Any exception from the copy or the toast is printed and swallowed; a failed copy shows
        // no toast.
        try {
            // 复制到剪贴板
            AppInstallHelper.copyToClipboard(host.activity, textView.getText().toString(), textView.getText().toString());
            Toast.makeText(host.activity, "内容复制到剪贴板", Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Returning false reports the long press as not consumed, so the platform may still treat
        // the press as a click.
        return false;
    }
}
