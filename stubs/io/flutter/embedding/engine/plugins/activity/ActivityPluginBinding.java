// Stand-in for Flutter's activity binding; the host supplies it.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

public interface ActivityPluginBinding {
  Activity getActivity();
}
