package com.evvador.app.data.update;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import com.evvador.app.data.db.AppDatabase;
import com.evvador.app.util.AppLogger;
import com.evvador.app.util.PrefsKeys;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.inject.Inject;
import javax.inject.Named;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class UpdateRepository {

  /** System property that points the app at another update server (its manifest's URL). */
  public static final String MANIFEST_URL_PROPERTY = "evvador.manifest.url";

  /** Version of the database bundled in the assets. */
  public static final int BUNDLED_DB_VERSION = 1;

  /** A downloaded database waits under this name until the next start installs it. */
  public static final String PENDING_DB_NAME = "evvador_update.db";

  private static final String TAG = "Update";

  public final OkHttpClient okHttpClient;

  public final SharedPreferences prefs;

  public final AppLogger appLogger;

  @Inject
  public UpdateRepository(
      OkHttpClient okHttpClient, @Named(PrefsKeys.PREFS_NAME) SharedPreferences prefs, AppLogger appLogger) {
    this.okHttpClient = okHttpClient;
    this.prefs = prefs;
    this.appLogger = appLogger;
  }

  static String manifestUrl() {
    String url = System.getProperty(MANIFEST_URL_PROPERTY);
    return url == null || url.trim().isEmpty()
        ? "https://codeberg.org/example-user/example-app/raw/branch/main/manifest.json" : url.trim();
  }

  /**
   * Returns null for a non-2xx status or an empty body; network failures propagate as IOException.
   */
  public final UpdateManifest fetchManifest() throws IOException {
    Request request = new Request.Builder().url(manifestUrl()).build();
    // The response is closed on every path, including when reading or parsing the body throws.
    try (Response resp = okHttpClient.newCall(request).execute()) {
      // Only the 200 to 299 range counts as success, so redirects and errors yield null.
      if (!resp.isSuccessful()) {
        appLogger.w(TAG, "Manifeste : HTTP " + resp.code());
        return null;
      }
      ResponseBody body = resp.body();
      return body == null ? null : ManifestParser.parse(body.string());
    }
  }

  /** Compares the manifest's version with the stored db_version. */
  public final UpdateResult checkForUpdate() {
    try {
      UpdateManifest manifest = fetchManifest();
      if (manifest == null) {
        appLogger.w(TAG, "Manifeste absent ou invalide");
        return new Failure("Manifeste absent ou invalide");
      }
      int current = prefs.getInt(PrefsKeys.DB_VERSION, BUNDLED_DB_VERSION);
      if (manifest.getVersion() <= current) {
        appLogger.i(TAG, "Base à jour (version " + current + ")");
        return UpToDate.INSTANCE;
      }
      appLogger.i(TAG, "Nouvelle base disponible : version " + manifest.getVersion());
      return new UpdateAvailable(manifest);
    } catch (IOException e) {
      appLogger.e(TAG, "Vérification impossible : " + e);
      return new Failure(String.valueOf(e.getMessage()));
    }
  }

  /**
   * Downloads the manifest's database to [target] (through a temporary file, so a broken transfer
   * leaves nothing behind), then stores db_version and db_released_at and sets update_downloaded.
   */
  public final boolean download(UpdateManifest manifest, File target) {
    HttpUrl url = HttpUrl.get(manifestUrl()).resolve(manifest.getUrl());
    if (url == null) {
      appLogger.e(TAG, "Adresse de téléchargement invalide : " + manifest.getUrl());
      return false;
    }
    File tmp = new File(target.getPath() + ".part");
    target.getParentFile().mkdirs();
    try (Response resp = okHttpClient.newCall(new Request.Builder().url(url).build()).execute()) {
      ResponseBody body = resp.body();
      if (!resp.isSuccessful() || body == null) {
        appLogger.w(TAG, "Téléchargement : HTTP " + resp.code());
        return false;
      }
      try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tmp)) {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
      }
    } catch (IOException e) {
      tmp.delete();
      appLogger.e(TAG, "Téléchargement interrompu : " + e);
      return false;
    }
    if (!tmp.renameTo(target)) {
      tmp.delete();
      appLogger.e(TAG, "Impossible d'enregistrer " + target);
      return false;
    }
    prefs.edit()
        .putInt(PrefsKeys.DB_VERSION, manifest.getVersion())
        .putString(PrefsKeys.DB_RELEASED_AT, manifest.getReleasedAt())
        .putBoolean(PrefsKeys.UPDATE_DOWNLOADED, true)
        .apply();
    appLogger.i(TAG, "Base version " + manifest.getVersion() + " téléchargée, installée au prochain démarrage");
    return true;
  }

  /**
   * Called before the database opens: a downloaded database replaces the current one, and the
   * user's favourites are copied into it first. The download is then consumed, so
   * update_downloaded is cleared.
   */
  public static void installPendingUpdate(Context context, AppLogger appLogger) {
    File pending = context.getDatabasePath(PENDING_DB_NAME);
    if (!pending.exists()) return;
    File current = context.getDatabasePath(AppDatabase.DB_NAME);
    try {
      if (current.exists()) {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(pending.getPath(), null, SQLiteDatabase.OPEN_READWRITE)) {
          db.execSQL("ATTACH DATABASE ? AS old", new Object[] {current.getPath()});
          db.execSQL("INSERT OR REPLACE INTO favoris (finessEt, addedAt) SELECT finessEt, addedAt FROM old.favoris");
          db.execSQL("DETACH DATABASE old");
        }
      }
      for (String suffix : new String[] {"-wal", "-shm", "-journal"}) {
        new File(current.getPath() + suffix).delete();
      }
      if (!pending.renameTo(current)) throw new IOException("rename failed");
      appLogger.i(TAG, "Nouvelle base installée");
    } catch (Exception e) {
      pending.delete();
      appLogger.e(TAG, "Installation de la base impossible : " + e);
    }
    context.getSharedPreferences(PrefsKeys.PREFS_NAME, Context.MODE_PRIVATE).edit()
        .putBoolean(PrefsKeys.UPDATE_DOWNLOADED, false)
        .apply();
  }
}
