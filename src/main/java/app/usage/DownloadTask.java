package app.usage;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;

/**
 * Holds one download, built from a file name and a target directory. The task is created only when
 * both are usable.
 */
public class DownloadTask {

    public b.c.a.a.a.b_2 task;

    public File dir;

    public String fileName;

    public b.c.a.a.a.a_2 callback;

    public DownloadTask(String fileName, File targetDirectory, b.c.a.a.a.a_2 callback, int priority, DownloadTaskBuilder extra) {
        this.fileName = fileName;
        this.dir = targetDirectory;
        this.callback = callback;
        // An empty name or a null directory leaves task null, so start2 and cancel then do
        // nothing.
        if (TextUtils.isEmpty(fileName) || targetDirectory == null) {
            return;
        }

        if (task != null) {
            task.f();
            task = null;
        }
        String downloadUrl = StringEncoder.encode(fileName);
        Uri destinationUri = Uri.fromFile(targetDirectory);
        // Same name that getApkFile builds: the encoded file name plus ".apk".
        String taskUniKey = downloadUrl + ".apk";
        //新建下载任务
        task = new b.c.a.a.a.b_2(fileName, destinationUri, 0, 4*1024, 16 * 1024, 64 * 1024, 2000, true, 50,null,
                taskUniKey, false, false, null, 1, null);
        MokuLogger.logError("b.c.a.b.h.f", "downloadPath >>> "+task.g());
        task.a(Integer.valueOf(priority));
    }

    //获取对应下载的任务
    public b.c.a.a.a.f.d.c_2 findTask(String fileName) {
        // Throws NullPointerException if the instance was built with a null directory.
        String downloadDir = dir.getPath();
        String downloadUrl = StringEncoder.encode(fileName);
        String destinationFileName = downloadUrl+".apk";
        Uri destinationUri = Uri.fromFile(new File(downloadDir));

        //查询 Uri 对应的显示名
        String destinationFileName2 = null;
        if (b.c.a.a.a.f.c_2.b(destinationUri)) {
            ContentResolver resolver = b.c.a.a.a.d.b().h.getContentResolver();
            Cursor cursor = resolver.query(destinationUri, null, null, null
                    , null);
            if (cursor != null) {
                try {
                    cursor.moveToFirst();
                    destinationFileName2 = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME));
                } finally {

                    cursor.close();
                }
            }
        }
        Boolean autoCreateDirFlag = null;
        if (b.c.a.a.a.f.c_2.a((CharSequence) destinationFileName)) {
            autoCreateDirFlag = true;
            destinationFileName = destinationFileName2;
        }
        b.c.a.a.a.b_2 taskTmp = new b.c.a.a.a.b_2(fileName, destinationUri, 0, 4*1024, 16 * 1024, 64 * 1024, 2000, true, 3000,null,
                destinationFileName, true, false, autoCreateDirFlag, null, null);

        //查找对应下载任务
        b.c.a.a.a.f.d.f store = b.c.a.a.a.d.b().c;
        // The lookup goes by a probe task built from the same name and directory. Null when
        // nothing matches, otherwise the result of a() on the stored entry.
        b.c.a.a.a.f.d.c_2 task = store.get(store.b(taskTmp));
        if (task != null) {
            task = task.a();
        } else {
            task = null;
        }
        return task;
    }

    /**
     * Matches the key used by the constructor: dir/<encoded name>.apk.
     */
    public File getApkFile() {
        String downloadFileName = StringEncoder.encode(this.fileName)+".apk";
        return new File(dir, downloadFileName);
    }


    /**
     * The callback is set on task.w before the task is handed over, on a new thread so the caller
     * is not blocked.
     */
    public void start2() {
        if (task!=null && callback!=null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    task.w = callback;
                    b.c.a.a.a.d.b().a.a(task);
                }
            }).start();
        }
    }


    /**
     * Does nothing when the constructor skipped creating the task.
     */
    public void cancel() {
        if (task != null) {
            task.f();
        }
    }


}
