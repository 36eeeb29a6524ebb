// Stand-in for Flutter's activity lifecycle interface for plugins.
package io.flutter.embedding.engine.plugins.activity;

public interface ActivityAware {
  void onAttachedToActivity(ActivityPluginBinding binding);

  void onDetachedFromActivity();
}
