/*
 * Marker interface whose Companion refers to BackgroundSerializer's shared instance.
 */
package viewmodels;

import kotlinx.serialization.Serializable;

@Serializable
public interface Presentable {
  public static final BackgroundSerializer Companion = BackgroundSerializer.instance;
}
