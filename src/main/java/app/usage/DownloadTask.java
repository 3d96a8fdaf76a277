package app.usage;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.liulishuo.okdownload.DownloadListener;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.core.Util;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointStore;

import java.io.File;

/**
 * Holds one download, built from a URL and a target directory. The task is created only when
 * both are usable.
 */
public class DownloadTask {

    public com.liulishuo.okdownload.DownloadTask task;

    public File dir;

    public String url;

    public DownloadListener callback;

    public DownloadTask(String url, File targetDirectory, DownloadListener callback, int priority, Object extra) {
        this.url = url;
        this.dir = targetDirectory;
        this.callback = callback;
        // An empty URL or a null directory leaves task null, so start and cancel then do
        // nothing.
        if (TextUtils.isEmpty(url) || targetDirectory == null) {
            return;
        }

        if (task != null) {
            task.cancel();
            task = null;
        }
        String encodedName = StringEncoder.encode(url);
        Uri destinationUri = Uri.fromFile(targetDirectory);
        // Same name that getApkFile builds: the encoded URL plus ".apk".
        String taskUniKey = encodedName + ".apk";
        //新建下载任务
        task = new com.liulishuo.okdownload.DownloadTask(url, destinationUri, 0, 4*1024, 16 * 1024, 64 * 1024, 2000, true, 50,null,
                taskUniKey, false, false, null, 1, null);
        MokuLogger.logError("b.c.a.b.h.f", "downloadPath >>> "+task.getFile());
        task.setTag(Integer.valueOf(priority));
    }

    //获取对应下载的任务
    public BreakpointInfo findTask(String url) {
        // Throws NullPointerException if the instance was built with a null directory.
        String downloadDir = dir.getPath();
        String encodedName = StringEncoder.encode(url);
        String destinationFileName = encodedName+".apk";
        Uri destinationUri = Uri.fromFile(new File(downloadDir));

        //查询 Uri 对应的显示名
        String displayName = null;
        if (Util.isUriContentScheme(destinationUri)) {
            ContentResolver resolver = OkDownload.with().context().getContentResolver();
            Cursor cursor = resolver.query(destinationUri, null, null, null
                    , null);
            if (cursor != null) {
                try {
                    cursor.moveToFirst();
                    displayName = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME));
                } finally {

                    cursor.close();
                }
            }
        }
        Boolean autoCreateDirFlag = null;
        if (Util.isEmpty(destinationFileName)) {
            autoCreateDirFlag = true;
            destinationFileName = displayName;
        }
        com.liulishuo.okdownload.DownloadTask probe = new com.liulishuo.okdownload.DownloadTask(url, destinationUri, 0, 4*1024, 16 * 1024, 64 * 1024, 2000, true, 3000,null,
                destinationFileName, true, false, autoCreateDirFlag, null, null);

        //查找对应下载任务
        BreakpointStore store = OkDownload.with().breakpointStore();
        // The lookup goes by a probe task built from the same name and directory. Null when
        // nothing matches, otherwise a copy of the stored entry.
        BreakpointInfo info = store.get(store.findOrCreateId(probe));
        if (info != null) {
            info = info.copy();
        }
        return info;
    }

    /**
     * Matches the key used by the constructor: dir/<encoded name>.apk.
     */
    public File getApkFile() {
        String downloadFileName = StringEncoder.encode(this.url)+".apk";
        return new File(dir, downloadFileName);
    }


    /**
     * Hands the task with its callback to the download queue, which runs it on its own thread.
     */
    public void start() {
        if (task!=null && callback!=null) {
            task.enqueue(callback);
        }
    }


    /**
     * Does nothing when the constructor skipped creating the task.
     */
    public void cancel() {
        if (task != null) {
            task.cancel();
        }
    }


}
