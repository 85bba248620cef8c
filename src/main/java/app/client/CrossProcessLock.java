/*
 * Bundles several unrelated roles behind two untyped slots, primary and secondary. The constructor
 * that is used fixes the role and its mode number. The roles are: an exclusive lock on an app
 * file, a log tag with an optional prefix, a lookup in a Config map, a handler for measurement
 * upload responses, a registry of key groups that resolves requests, a hex keyset kept in shared
 * preferences, a pair of byte holders, and a factory for AdsClient. Each method casts the slots to
 * what its own role stores, so calling it on an instance built by another constructor can throw
 * ClassCastException.
 */
package app.client;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;

import app.ads.AdLog;

import java.io.CharConversionException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.bytes.ByteHolder;
import app.bytes.PrimaryProvider;

import app.eval.Validator;

import app.measurement.Config;
import app.measurement.Database;
import app.measurement.NetworkStatus;
import app.measurement.UploadCallback;
import app.measurement.UploadService;

import app.common.AdsClient;
import app.common.ClientSettings;
import app.common.ContextHolder;
import app.env.Builder;
import app.eval.CoreKeyGroup;
import app.eval.DefaultResolver;
import app.eval.KeyEntry;
import app.eval.KeyGroup;
import app.eval.ListKeyGroup;
import app.eval.LogicKeyGroup;
import app.eval.MapKeyGroup;
import app.eval.MathKeyGroup;
import app.eval.MiscKeyGroup;
import app.eval.Request;
import app.eval.RequestWithArgs;
import app.eval.Resolver;
import app.eval.TextKeyGroup;
import app.inject.Source;
import app.mediation.MediationListener;
import app.provider.HolderProvider;

public class CrossProcessLock implements HolderProvider, PrimaryProvider, Resolver, UploadCallback, Source {

  /**
   * What these two slots hold depends entirely on the constructor: for example, a FileChannel and
   * FileLock for the lock role, or a tag String and prefix for the log role.
   */
  public final Object primary;
  public final Object secondary;
  // selects which role this instance plays; set by each constructor
  public int mode;

  public CrossProcessLock(CustomEventAdapter customEventAdapter, MediationListener mediationListener) {
    mode = 1;
    primary = customEventAdapter;
    secondary = mediationListener;
  }

  /**
   * Mode 10 is built only through acquire, and release undoes it.
   */
  public CrossProcessLock(FileChannel fileChannel, FileLock fileLock) {
    mode = 10;
    primary = fileChannel;
    secondary = fileLock;
  }

  /**
   * Opens or creates the named file in the app's files directory and blocks in FileChannel.lock
   * until this process holds an exclusive lock on it. On an IOException, an
   * OverlappingFileLockException (this process already holds an overlapping lock) or an Error, it
   * logs the failure, frees whatever was obtained and returns null, so callers must handle a null
   * lock.
   */
  public static CrossProcessLock acquire(Context context, String fileName) {
    FileChannel fileChannel = null;
    FileLock fileLock = null;
    try {
      File lockFile = new File(context.getFilesDir(), fileName);
      fileChannel = new RandomAccessFile(lockFile, "rw").getChannel();
      fileLock = fileChannel.lock();
      return new CrossProcessLock(fileChannel, fileLock);
    } catch (IOException | OverlappingFileLockException | Error e) {
      Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
      // The lock is released before its channel is closed, and failures during this cleanup are
      // ignored because the original error has already been logged.
      if (fileLock != null) {
        try {
          fileLock.release();
        } catch (IOException ignored) {
        }
      }
      if (fileChannel != null) {
        try {
          fileChannel.close();
        } catch (IOException ignored) {
        }
      }
    }
    return null;
  }

  /**
   * Mode 6: asks the stored Builder for a fresh builder and puts the request into it under the key
   * string held in primary.
   */
  @Override
  public Builder createRequest(Request request) {
    var builder = ((Builder) secondary).create();
    builder.put((String) primary, request);
    return builder;
  }

  @Override
  public void onUploadResponse(String id, int responseCode, Throwable error, byte[] buffer, Map headers) {
    UploadService measurementService = (UploadService) secondary;
    String name = (String) primary;
    measurementService.getTaskQueue().flush();
    measurementService.checkMainThread();
    try {
      // A null body becomes an empty array so that buffer.length in the success log cannot throw.
      if (buffer == null) {
        buffer = new byte[0];
      }
      List<Long> list = measurementService.pendingBundleIds;
      // The pending batch must exist. Taking it and clearing the field at once stops a later
      // response from processing the same ids again.
      Objects.requireNonNull(list, "null reference");
      measurementService.pendingBundleIds = null;
      if ((responseCode == 200 || responseCode == 204) && error == null) {
        try {
          measurementService.preferences.lastUploadTime.set(measurementService.getClock().currentTimeMillis());
          measurementService.preferences.lastUploadAttempt.set(0L);
          measurementService.scheduleUpload();
          measurementService.getLogger().info.log("Successful upload. Got network response. code, size", responseCode, buffer.length);
          Database database = measurementService.database;
          UploadService.checkInitialized(database);
          // All deletes run inside one transaction.
          database.beginTransaction();
          try {
            for (Long l : list) {
              try {
                Database transactionDatabase = measurementService.database;
                UploadService.checkInitialized(transactionDatabase);
                long longValue = l.longValue();
                transactionDatabase.checkOpen();
                transactionDatabase.checkTable();
                SQLiteDatabase writableDatabase = transactionDatabase.getWritableDatabase();
                String[] whereArgs = {String.valueOf(longValue)};
                try {
                  // Each id must delete exactly one queue row. Zero deleted rows, for a row that
                  // is already gone, is treated as an error too.
                  if (writableDatabase.delete("queue", "rowid=?", whereArgs) != 1) {
                    throw new SQLiteException("Deleted fewer rows from queue than expected");
                  }
                } catch (SQLiteException e) {
                  ((com.google.android.gms.measurement.internal.e_2) transactionDatabase.owner).c0().error.log("Failed to delete a bundle in a queue table", e);
                  throw e;
                }
              } catch (SQLiteException e2) {
                // A failed delete is tolerated only for an id already listed in failedBundleIds.
                // Any other id rethrows, which skips setTransactionSuccessful and lands in the
                // outer handler that disables uploads.
                List<Long> failedIds = measurementService.failedBundleIds;
                if (failedIds == null || !failedIds.contains(l)) {
                  throw e2;
                }
              }
            }
            Database transactionDatabase = measurementService.database;
            UploadService.checkInitialized(transactionDatabase);
            transactionDatabase.setTransactionSuccessful();
          } finally {
            // endTransaction sits in finally so that the transaction is closed even when a delete
            // throws.
            Database transactionDatabase = measurementService.database;
            UploadService.checkInitialized(transactionDatabase);
            transactionDatabase.endTransaction();
          }
          measurementService.failedBundleIds = null;
          NetworkStatus networkStatus = measurementService.networkStatus;
          UploadService.checkInitialized(networkStatus);
          // With connectivity, the next upload starts at once. Otherwise nextUploadTime is reset
          // to -1 before rescheduling.
          if (networkStatus.isConnected() && measurementService.isNetworkAvailable()) {
            measurementService.upload();
          } else {
            measurementService.nextUploadTime = -1L;
            measurementService.scheduleUpload();
          }
          // A disableUntil of 0 leaves uploads enabled after a clean success.
          measurementService.disableUntil = 0L;
          return;
        } catch (SQLiteException e3) {
          measurementService.getLogger().error.log("Database error while trying to delete uploaded bundles", e3);
          // After a database error, uploads are disabled from the current elapsed realtime.
          measurementService.disableUntil = measurementService.getClock().elapsedRealtime();
          measurementService.getLogger().info.log("Disable upload, time", Long.valueOf(measurementService.disableUntil));
          return;
        }
      }
      measurementService.getLogger().info.log("Network upload failed. Will retry later. code, error", responseCode, error);
      measurementService.preferences.lastUploadAttempt.set(measurementService.getClock().currentTimeMillis());
      // Only 503 and 429 also stamp retryTime. Every other failure just records the attempt time.
      if (responseCode == 503 || responseCode == 429) {
        measurementService.preferences.retryTime.set(measurementService.getClock().currentTimeMillis());
      }
      Database database = measurementService.database;
      UploadService.checkInitialized(database);
      database.markFailed(list);
      measurementService.scheduleUpload();
    } finally {
      // Runs on every exit path, including the early returns, so the upload flag is always cleared
      // and finishUpload is always called.
      measurementService.uploadInProgress = false;
      measurementService.finishUpload();
    }
  }

  /**
   * Mode 2: checks the level against the tag held in primary, which the constructor has limited to
   * 23 characters.
   */
  public boolean isLoggable(int level) {
    return Log.isLoggable((String) primary, level);
  }

  /**
   * Mode 10: releases the lock first and then closes its channel. An IOException is logged and not
   * rethrown, so callers cannot tell whether cleanup succeeded.
   */
  public void release() {
    try {
      ((FileLock) secondary).release();
      ((FileChannel) primary).close();
    } catch (IOException e) {
      Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
    }
  }

  /**
   * Mode 2 prepends the stored prefix. For example, prefix "Ads: " and key "load" give "Ads:
   * load", and a null prefix returns the key unchanged. Every other mode reads the Config entry
   * named by primary as a map and returns the value for key, or null when either the map or the
   * key is absent.
   */
  public String resolveValue(String key) {
    switch (this.mode) {
      case 2:
        String prefix = (String) this.secondary;
        if (prefix != null) {
          return prefix.concat(key);
        }
        return key;
      default:
        Map<String, String> map = (Map<String, String>) ((Config) secondary).entries.get((String) primary);
        if (map != null && (map.containsKey(key))) {
          return map.get(key);
        }
        return null;
    }
  }

  /**
   * Mode 5: validates the builder first. A request with arguments is resolved by the key group
   * registered under its name, falling back to the DefaultResolver when no group has that name.
   * Any other request is returned as is.
   */
  public Request resolveRequest(Builder builder, Request request) {
    Validator.validate(builder);
    if (request instanceof RequestWithArgs) {
      RequestWithArgs requestWithArgs = (RequestWithArgs) request;
      ArrayList args = requestWithArgs.args;
      String name = requestWithArgs.name;
      return (((Map<String, KeyGroup>) primary).containsKey(name) ?
        ((Map<String, KeyGroup>) primary).get(name) : (DefaultResolver) secondary)
        .resolve(name, builder, args);
    }
    return request;
  }

  /**
   * Each key's numeric id is stored as its decimal string, so id 7 becomes "7", and this is the
   * form a request name must take to match. A later group with the same id replaces the earlier
   * one.
   */
  public void registerKey(KeyGroup keyGroup) {
    for (KeyEntry keyEntry : (List<KeyEntry>) keyGroup.keys) {
      String key = Integer.valueOf(keyEntry.id).toString();
      ((Map<String, KeyGroup>) primary).put(key, keyGroup);
    }
  }

  /**
   * Mode 4: reads the preference named in primary and decodes it as hex, two digits per byte with
   * the high digit first, in either letter case. For example, "0aff" gives {10, -1}. A missing
   * value throws FileNotFoundException. An odd length, a non-hex digit, or a non-string stored
   * under that key is reported as CharConversionException.
   */
  public byte[] readKeyset() throws CharConversionException, FileNotFoundException {
    try {
      String string = ((SharedPreferences) secondary).getString((String) primary, null);
      if (string != null) {
        if (string.length() % 2 == 0) {
          byte[] bytes = new byte[string.length() / 2];
          for (int i = 0; i < bytes.length; i++) {
            int digit = Character.digit(string.charAt(i + i), 16);
            int digit2 = Character.digit(string.charAt(i + i + 1), 16);
            if (digit == -1 || digit2 == -1) {
              throw new IllegalArgumentException("input is not hexadecimal");
            }
            // The sum ranges from 0 to 255, and the byte cast wraps values above 127. For example,
            // "ff" gives 255, which becomes -1.
            bytes[i] = (byte) ((digit * 16) + digit2);
          }
          return bytes;
        }
        throw new IllegalArgumentException("Expected a string of even length");
      }
      throw new FileNotFoundException(String.format("can't read keyset; the pref value %s does not exist", primary));
    } catch (ClassCastException | IllegalArgumentException e) {
      throw new CharConversionException(String.format("can't read keyset; the pref value %s is not a valid hex string", primary));
    }
  }

  @Override
  public String toString() {
    // Only mode 0 overrides the text, returning the fetched id, which is null if fetching it
    // failed. Every other mode falls back to Object.toString.
    switch (this.mode) {
      case 0:
        return (String) primary;
      default:
        return super.toString();
    }
  }

  /**
   * Mode 9 is used by createHolder, which expects primary to yield a Context holder and secondary
   * the client settings.
   */
  public CrossProcessLock(Source contextSource, Source settingsSource) {
    mode = 9;
    primary = contextSource;
    secondary = settingsSource;
  }

  public CrossProcessLock(Builder builder, String str) {
    mode = 6;
    secondary = builder;
    primary = str;
  }

  public CrossProcessLock(Config config, String str) {
    mode = 7;
    secondary = config;
    primary = str;
  }

  public CrossProcessLock(UploadService service, String str) {
    mode = 8;
    secondary = service;
    primary = str;
  }

  /**
   * Mode 5 starts with an empty registry and a DefaultResolver fallback. Because later
   * registrations overwrite on a shared id, this registration order decides which group owns such
   * an id.
   */
  public CrossProcessLock() {
    mode = 5;
    primary = new HashMap<>();
    secondary = new DefaultResolver();
    registerKey(new CoreKeyGroup());
    registerKey(new LogicKeyGroup());
    registerKey(new MathKeyGroup());
    registerKey(new TextKeyGroup());
    registerKey(new ListKeyGroup());
    registerKey(new MapKeyGroup());
    registerKey(new MiscKeyGroup());
  }

  /**
   * Mode 4 always reads the fixed preference key GenericIdpKeyset. A null fileName selects the
   * default shared preferences. Any other name opens that preferences file with mode 0, taken from
   * the application context.
   */
  public CrossProcessLock(Context context, String fileName) {
    mode = 4;
    primary = "GenericIdpKeyset";
    Context applicationContext = context.getApplicationContext();
    if (fileName == null) {
      secondary = PreferenceManager.getDefaultSharedPreferences(applicationContext);
    } else {
      secondary = applicationContext.getSharedPreferences(fileName, 0);
    }
  }

  /**
   * Mode 0 fetches the id once, at construction. If getId throws RemoteException, the error is
   * logged and primary stays null.
   */
  public CrossProcessLock(IdProvider idProvider) {
    mode = 0;
    secondary = idProvider;
    String value = null;
    try {
      value = idProvider.getId();
    } catch (RemoteException e) {
      AdLog.e("", e);
    }
    primary = value;
  }

  public CrossProcessLock(String tag) {
    this(tag, null);
  }

  /**
   * Mode 3 wraps both arrays over their full lengths. Both must be non-null, and data is checked
   * first with an explicit message.
   */
  public CrossProcessLock(byte[] data, byte[] otherData) {
    mode = 3;
    Objects.requireNonNull(data, "data must be non-null");
    int length = data.length;
    this.primary = new ByteHolder(data, length);
    int length2 = otherData.length;
    this.secondary = new ByteHolder(otherData, length2);
  }

  /**
   * Mode 2 requires a non-null tag of at most 23 characters, so a 24-character tag throws here. An
   * empty prefix is stored as null, so resolveValue then returns keys unchanged.
   */
  public CrossProcessLock(String tag, String prefix) {
    mode = 2;
    com.google.android.gms.common.internal.Preconditions.checkNotNull(tag, "log tag cannot be null");
    Object[] formatArgs = {tag, 23};
    if (tag.length() > 23) {
      throw new IllegalArgumentException(String.format("tag \"%s\" is longer than the %d character maximum", formatArgs));
    }
    primary = tag;
    if (prefix == null || prefix.length() <= 0) {
      secondary = null;
    } else {
      secondary = prefix;
    }
  }

  @Override
  public Object createHolder() {
    Context context = ((ContextHolder) (Source) primary).createHolder();
    Object settings = ((Source) secondary).createHolder();
    return new AdsClient(context, (ClientSettings) settings);
  }

  /**
   * Mode 3 accessor, as is getSecondary below.
   */
  @Override
  public ByteHolder getPrimary() {
    return (ByteHolder) primary;
  }

  @Override
  public ByteHolder getSecondary() {
    return (ByteHolder) secondary;
  }
}
