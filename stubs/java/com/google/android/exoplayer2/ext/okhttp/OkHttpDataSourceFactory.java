// Stand-in for ExoPlayer's OkHttp extension (not served by any registry reached here): only the members this app calls.
package com.google.android.exoplayer2.ext.okhttp;

import android.net.Uri;
import androidx.annotation.Nullable;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Makes HTTP data sources whose requests go through the given OkHttp client (and its interceptors). */
public final class OkHttpDataSourceFactory extends HttpDataSource.BaseFactory {
  private final Call.Factory callFactory;
  @Nullable private final String userAgent;

  public OkHttpDataSourceFactory(Call.Factory callFactory, @Nullable String userAgent) {
    this.callFactory = callFactory;
    this.userAgent = userAgent;
  }

  @Override
  protected HttpDataSource createDataSourceInternal(HttpDataSource.RequestProperties defaultRequestProperties) {
    return new OkHttpDataSource(callFactory, userAgent, defaultRequestProperties);
  }

  private static final class OkHttpDataSource extends BaseDataSource implements HttpDataSource {
    private final Call.Factory callFactory;
    @Nullable private final String userAgent;
    private final RequestProperties defaultRequestProperties;
    private final RequestProperties requestProperties = new RequestProperties();
    @Nullable private DataSpec dataSpec;
    @Nullable private Response response;
    @Nullable private InputStream body;
    private long bytesRemaining;

    OkHttpDataSource(Call.Factory callFactory, @Nullable String userAgent, RequestProperties defaults) {
      super(true);
      this.callFactory = callFactory;
      this.userAgent = userAgent;
      this.defaultRequestProperties = defaults;
    }

    @Override
    public long open(DataSpec dataSpec) throws HttpDataSourceException {
      this.dataSpec = dataSpec;
      transferInitializing(dataSpec);
      Map<String, String> headers = new HashMap<>(defaultRequestProperties.getSnapshot());
      headers.putAll(requestProperties.getSnapshot());
      headers.putAll(dataSpec.httpRequestHeaders);
      Request.Builder request = new Request.Builder().url(dataSpec.uri.toString());
      for (Map.Entry<String, String> header : headers.entrySet()) {
        request.header(header.getKey(), header.getValue());
      }
      if (dataSpec.position != 0 || dataSpec.length != C.LENGTH_UNSET) {
        String end = dataSpec.length == C.LENGTH_UNSET ? "" : String.valueOf(dataSpec.position + dataSpec.length - 1);
        request.header("Range", "bytes=" + dataSpec.position + "-" + end);
      }
      if (userAgent != null) {
        request.header("User-Agent", userAgent);
      }
      RequestBody requestBody = dataSpec.httpBody == null ? null : RequestBody.create(dataSpec.httpBody);
      request.method(dataSpec.getHttpMethodString(), requestBody);
      try {
        response = callFactory.newCall(request.build()).execute();
        if (!response.isSuccessful()) {
          int code = response.code();
          String message = response.message();
          Map<String, List<String>> responseHeaders = response.headers().toMultimap();
          byte[] errorBody = response.body() == null ? new byte[0] : response.body().bytes();
          closeQuietly();
          throw new InvalidResponseCodeException(code, message, responseHeaders, dataSpec, errorBody);
        }
        body = response.body().byteStream();
        // A server that ignores the Range header sends the whole resource from its start.
        long skip = response.code() == 200 ? dataSpec.position : 0;
        long contentLength = response.body().contentLength();
        bytesRemaining = dataSpec.length != C.LENGTH_UNSET ? dataSpec.length
            : contentLength == -1 ? C.LENGTH_UNSET : contentLength - skip;
        while (skip > 0) {
          long skipped = body.skip(skip);
          if (skipped <= 0) throw new IOException("End of input while skipping to " + dataSpec.position);
          skip -= skipped;
        }
      } catch (IOException e) {
        closeQuietly();
        if (e instanceof HttpDataSourceException) throw (HttpDataSourceException) e;
        throw new HttpDataSourceException(e, dataSpec, HttpDataSourceException.TYPE_OPEN);
      }
      transferStarted(dataSpec);
      return bytesRemaining;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws HttpDataSourceException {
      if (length == 0) return 0;
      if (bytesRemaining == 0) return C.RESULT_END_OF_INPUT;
      int toRead = bytesRemaining == C.LENGTH_UNSET ? length : (int) Math.min(length, bytesRemaining);
      try {
        int read = body.read(buffer, offset, toRead);
        if (read == -1) return C.RESULT_END_OF_INPUT;
        if (bytesRemaining != C.LENGTH_UNSET) bytesRemaining -= read;
        bytesTransferred(read);
        return read;
      } catch (IOException e) {
        throw new HttpDataSourceException(e, dataSpec, HttpDataSourceException.TYPE_READ);
      }
    }

    @Nullable
    @Override
    public Uri getUri() {
      return response == null ? null : Uri.parse(response.request().url().toString());
    }

    @Override
    public void close() {
      if (response != null) {
        closeQuietly();
        transferEnded();
      }
    }

    private void closeQuietly() {
      if (response != null) response.close();
      response = null;
      body = null;
    }

    @Override
    public void setRequestProperty(String name, String value) {
      requestProperties.set(name, value);
    }

    @Override
    public void clearRequestProperty(String name) {
      requestProperties.remove(name);
    }

    @Override
    public void clearAllRequestProperties() {
      requestProperties.clear();
    }

    @Override
    public int getResponseCode() {
      return response == null ? -1 : response.code();
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
      return response == null ? Collections.emptyMap() : response.headers().toMultimap();
    }
  }
}
