package update;

import android.content.SharedPreferences;

import logging.Logger;
import app.net.RequestBuilder;
import app.work.internal.Closeables;

import checks.Checks;

import requests.HttpRequest;

import parsing.ManifestParser;

import http.HttpBody;
import http.HttpClient;
import http.HttpResponse;

import calls.HttpCall;

import manifests.UpdateManifest;

import java.io.IOException;

public final class UpdateChecker {

  public final HttpClient okHttpClient;

  public final SharedPreferences prefs;

  public final Logger appLogger;

  public UpdateChecker(
      HttpClient okHttpClient, SharedPreferences prefs, Logger appLogger) {
    Checks.checkNotNullParameter("okHttpClient", okHttpClient);
    Checks.checkNotNullParameter("prefs", prefs);
    Checks.checkNotNullParameter("appLogger", appLogger);
    this.okHttpClient = okHttpClient;
    this.prefs = prefs;
    this.appLogger = appLogger;
  }

  /**
   * Returns null for a non-2xx status or an empty body; network failures propagate as IOException.
   */
  public final UpdateManifest fetchManifest() throws IOException {
    HttpRequest request;
    String url = "https://codeberg.org/example-user/example-app/raw/branch/main/manifest.json";
    final RequestBuilder requestBuilder = new RequestBuilder();
    requestBuilder.setUrl(url);
    request = requestBuilder.build();
    HttpResponse resp = new HttpCall(okHttpClient, request).execute();
    UpdateManifest manifest;
    try {
      // Only the 200 to 299 range counts as success, so redirects and errors yield null.
      boolean isSuccessful = resp.statusCode >= 200 && resp.statusCode < 300;
      if (isSuccessful) {
        HttpBody body = resp.body;
        if (body == null) {
          manifest = null;
        } else {
          String bodyStr = body.string();
          manifest = ManifestParser.parse(bodyStr);
        }
      } else {
        manifest = null;
      }
    } catch (Throwable th) {
      // On any failure the response is closed before the original throwable is rethrown, with
      // close errors attached to it.
      try {
        throw th;
      } finally {
        Closeables.closeFinally(resp, th);
      }
    }
    // Reached only on success, so the response is closed exactly once on each path.
    resp.close();
    return manifest;
  }
}
