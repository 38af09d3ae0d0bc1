// Stand-in for novoda download-manager (not served by any registry reached here): only the members this app calls.
package com.novoda.downloadmanager.lib;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import com.novoda.downloadmanager.Download;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import okhttp3.OkHttpClient;
import okhttp3.Request.Builder;
import okhttp3.Response;

/**
 * Keeps download rows in its own database, fetches pending ones one at a time over OkHttp into the
 * app's files dir, and tells observers of {@link DownloadsUriProvider#getAllDownloadsUri()} of
 * every change.
 */
public class DownloadManager {
  public static final int STATUS_PENDING = 1;
  public static final int STATUS_RUNNING = 2;
  public static final int STATUS_PAUSED = 4;
  public static final int STATUS_SUCCESSFUL = 8;
  public static final int STATUS_FAILED = 16;

  private static final String ACTION_CANCEL_BATCH = "com.novoda.downloadmanager.action.CANCEL_BATCH";
  private static final String EXTRA_BATCH_ID = "com.novoda.downloadmanager.extra.BATCH_ID";
  private static final String[] COLUMNS = {"_id", "batch_id", "uri", "local_uri", "status", "notificationextras", "extra_data"};

  private final Context context;
  private final DownloadManagerModules modules;
  private final SQLiteOpenHelper database;
  private final OkHttpClient client = new OkHttpClient();
  private final ExecutorService worker = Executors.newSingleThreadExecutor();

  public DownloadManager(Context context, DownloadManagerModules modules) {
    this.context = context.getApplicationContext();
    this.modules = modules;
    this.database = new SQLiteOpenHelper(this.context, "download_manager.db", null, 1) {
      @Override
      public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE batches (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, description TEXT, visibility INTEGER)");
        db.execSQL("CREATE TABLE downloads (_id INTEGER PRIMARY KEY AUTOINCREMENT, batch_id INTEGER, uri TEXT, local_uri TEXT,"
            + " status INTEGER, notificationextras TEXT, extra_data TEXT, destination TEXT, allow_roaming INTEGER, allow_metered INTEGER)");
      }

      @Override
      public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
    };
    ContextCompat.registerReceiver(this.context, new BroadcastReceiver() {
      @Override
      public void onReceive(Context receiverContext, Intent intent) {
        removeBatch(intent.getLongExtra(EXTRA_BATCH_ID, -1));
      }
    }, new IntentFilter(ACTION_CANCEL_BATCH), ContextCompat.RECEIVER_NOT_EXPORTED);
  }

  /** A broadcast that, sent from this app, removes every download of the batch. */
  public static Intent createCancelBatchIntent(long batchId, Context context) {
    return new Intent(ACTION_CANCEL_BATCH).setPackage(context.getPackageName()).putExtra(EXTRA_BATCH_ID, batchId);
  }

  /** Stores the batch's requests as pending and starts fetching them; returns the batch id. */
  public long enqueue(RequestBatch batch) {
    SQLiteDatabase db = database.getWritableDatabase();
    ContentValues batchValues = new ContentValues();
    batchValues.put("title", batch.title);
    batchValues.put("description", batch.description);
    batchValues.put("visibility", batch.visibility);
    long batchId = db.insert("batches", null, batchValues);
    for (Request request : batch.requests) {
      ContentValues values = new ContentValues();
      values.put("batch_id", batchId);
      values.put("uri", request.uri.toString());
      values.put("status", STATUS_PENDING);
      values.put("notificationextras", request.notificationExtra);
      values.put("extra_data", request.extraData);
      values.put("destination", new File(new File(context.getFilesDir(), request.dirType), request.subPath).getPath());
      values.put("allow_roaming", request.allowedOverRoaming ? 1 : 0);
      values.put("allow_metered", request.allowedOverMetered ? 1 : 0);
      db.insert("downloads", null, values);
    }
    notifyChange();
    if (modules.queuedCustomiser != null) {
      NotificationCompat.Builder builder = notificationBuilder(batchId);
      if (builder != null) {
        modules.queuedCustomiser.customiseQueued(new Download(batchId), builder);
        notificationManager().notify((int) batchId, builder.build());
      }
    }
    forceStart();
    return batchId;
  }

  /** Fetches the pending downloads that the current network allows. */
  public void forceStart() {
    worker.execute(this::runPending);
  }

  /** Removes the rows and their files; a download in progress is dropped when it ends. */
  public void removeDownloads(long... ids) {
    SQLiteDatabase db = database.getWritableDatabase();
    for (long id : ids) {
      try (Cursor cursor = db.query("downloads", new String[] {"destination"}, "_id = ?", new String[] {String.valueOf(id)}, null, null, null)) {
        if (cursor.moveToFirst()) new File(cursor.getString(0)).delete();
      }
      db.delete("downloads", "_id = ?", new String[] {String.valueOf(id)});
    }
    notifyChange();
  }

  /** Rows with the columns _id, batch_id, uri, local_uri, status, notificationextras and extra_data. */
  public Cursor query(Query query) {
    List<String> args = new ArrayList<>();
    String selection = query.selection(args);
    return database.getReadableDatabase().query("downloads", COLUMNS, selection, args.toArray(new String[0]), null, null, "_id");
  }

  private void removeBatch(long batchId) {
    List<Long> ids = new ArrayList<>();
    try (Cursor cursor = database.getReadableDatabase().query("downloads", new String[] {"_id"}, "batch_id = ?", new String[] {String.valueOf(batchId)}, null, null, null)) {
      while (cursor.moveToNext()) ids.add(cursor.getLong(0));
    }
    long[] array = new long[ids.size()];
    for (int i = 0; i < array.length; i++) array[i] = ids.get(i);
    removeDownloads(array);
    notificationManager().cancel((int) batchId);
  }

  private void runPending() {
    NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    if (network == null || !network.isConnected()) return;
    boolean metered = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).isActiveNetworkMetered();
    String selection = "status = " + STATUS_PENDING + (metered ? " AND allow_metered = 1" : "") + (network.isRoaming() ? " AND allow_roaming = 1" : "");
    while (true) {
      long id;
      long batchId;
      String uri;
      String destination;
      try (Cursor cursor = database.getReadableDatabase().query("downloads", new String[] {"_id", "batch_id", "uri", "destination"}, selection, null, null, null, "_id", "1")) {
        if (!cursor.moveToFirst()) return;
        id = cursor.getLong(0);
        batchId = cursor.getLong(1);
        uri = cursor.getString(2);
        destination = cursor.getString(3);
      }
      setStatus(id, STATUS_RUNNING, null);
      showDownloading(batchId);
      File file = new File(destination);
      boolean done = fetch(uri, file);
      if (!setStatus(id, done ? STATUS_SUCCESSFUL : STATUS_FAILED, done ? Uri.fromFile(file).toString() : null)) {
        file.delete(); // removed while it was downloading
      }
      finishBatchIfDone(batchId);
    }
  }

  private boolean fetch(String uri, File file) {
    file.getParentFile().mkdirs();
    try (Response response = client.newCall(new Builder().url(uri).build()).execute()) {
      if (!response.isSuccessful()) return false;
      try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
        byte[] buffer = new byte[8192];
        for (int read; (read = in.read(buffer)) != -1; ) out.write(buffer, 0, read);
      }
      return true;
    } catch (IOException e) {
      file.delete();
      return false;
    }
  }

  /** False when the row is gone. */
  private boolean setStatus(long id, int status, String localUri) {
    ContentValues values = new ContentValues();
    values.put("status", status);
    values.put("local_uri", localUri);
    boolean updated = database.getWritableDatabase().update("downloads", values, "_id = ?", new String[] {String.valueOf(id)}) > 0;
    notifyChange();
    return updated;
  }

  private void showDownloading(long batchId) {
    NotificationCompat.Builder builder = notificationBuilder(batchId);
    if (builder == null) return;
    builder.setOngoing(true).setProgress(0, 0, true);
    if (modules.downloadingCustomiser != null) modules.downloadingCustomiser.customiseDownloading(new Download(batchId), builder);
    notificationManager().notify((int) batchId, builder.build());
  }

  /** Once no file of the batch is left to fetch, its notification goes, or says it is complete (visibility 1). */
  private void finishBatchIfDone(long batchId) {
    String[] args = {String.valueOf(batchId)};
    try (Cursor cursor = database.getReadableDatabase().query("downloads", new String[] {"_id"},
        "batch_id = ? AND status IN (" + STATUS_PENDING + "," + STATUS_RUNNING + ")", args, null, null, null)) {
      if (cursor.getCount() > 0) return;
    }
    NotificationCompat.Builder builder = notificationBuilder(batchId);
    if (builder != null && visibility(batchId) == 1) {
      notificationManager().notify((int) batchId, builder.setAutoCancel(true).build());
    } else {
      notificationManager().cancel((int) batchId);
    }
  }

  /** The initialiser's builder with the batch's title and description; null for a hidden batch. */
  private NotificationCompat.Builder notificationBuilder(long batchId) {
    String[] args = {String.valueOf(batchId)};
    try (Cursor cursor = database.getReadableDatabase().query("batches", new String[] {"title", "description", "visibility"}, "_id = ?", args, null, null, null)) {
      if (!cursor.moveToFirst() || cursor.getInt(2) == 2) return null;
      NotificationCompat.Builder builder = modules.notificationInitialiser != null
          ? modules.notificationInitialiser.initNotificationBuilder(context, notificationManager())
          : new NotificationCompat.Builder(context, "downloads");
      return builder.setSmallIcon(android.R.drawable.stat_sys_download).setContentTitle(cursor.getString(0)).setContentText(cursor.getString(1));
    }
  }

  private int visibility(long batchId) {
    try (Cursor cursor = database.getReadableDatabase().query("batches", new String[] {"visibility"}, "_id = ?", new String[] {String.valueOf(batchId)}, null, null, null)) {
      return cursor.moveToFirst() ? cursor.getInt(0) : 2;
    }
  }

  private NotificationManager notificationManager() {
    return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
  }

  private void notifyChange() {
    context.getContentResolver().notifyChange(DownloadsUriProvider.getInstance().getAllDownloadsUri(), null);
  }
}
