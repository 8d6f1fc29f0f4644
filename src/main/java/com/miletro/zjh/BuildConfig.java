package com.miletro.zjh;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
