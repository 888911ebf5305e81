package viewmodels;

import serialization.h_2;

@h_2
public interface Presentable {
  /**
   * Companion refers to the shared BackgroundSerializer.instance.
   */
  public static final BackgroundSerializer Companion = BackgroundSerializer.instance;
}
