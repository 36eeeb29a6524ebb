package io.flutter.plugins.videoplayer;

import C.G_2;
import Z.C_2;
import android.content.Context;
import java.util.Map;

/** One source to play: its uri and the HTTP headers to request it with. */
final class VideoAsset {
  private final String uri;
  private final Map<String, String> httpHeaders;

  VideoAsset(String uri, Map<String, String> httpHeaders) {
    this.uri = uri;
    this.httpHeaders = httpHeaders;
  }

  G_2 getMediaItem() {
    return new G_2(uri);
  }

  C_2 getMediaSourceFactory(Context context) {
    return new C_2(httpHeaders);
  }
}
