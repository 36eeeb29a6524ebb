// Stand-in for Flutter's texture registry; the host supplies the SurfaceTexture entries.
package io.flutter.view;

import android.graphics.SurfaceTexture;

public interface TextureRegistry {
  SurfaceTextureEntry createSurfaceTexture();

  interface SurfaceTextureEntry {
    SurfaceTexture surfaceTexture();

    long id();

    void release();
  }
}
