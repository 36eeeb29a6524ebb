// Stand-in for Flutter's texture registry.
package io.flutter.view;

import android.graphics.SurfaceTexture;

/**
 * Only surface texture creation is imitated.
 */
public interface TextureRegistry {
  SurfaceTextureEntry createSurfaceTexture();

  interface SurfaceTextureEntry {
    SurfaceTexture surfaceTexture();

    long id();

    void release();
  }
}
