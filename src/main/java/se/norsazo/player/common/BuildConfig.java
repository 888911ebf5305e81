package se.norsazo.player.common;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String EXOPLAYER_VERSION = "2.10.1";
  public static final String LIBRARY_PACKAGE_NAME = "se.norsazo.player.common";
  public static final String LIBRARY_VERSION = "2.10.1";
  public static final String BUILD_TYPE = "release";
}
