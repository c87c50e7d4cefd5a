package com.an.piano.tiles.barbi;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
