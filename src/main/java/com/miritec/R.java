package com.miritec;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static final int colorAccent=0x7f06009c;

    public static final int colorPrimary=0x7f0600a7;

    public static final int colorPrimaryDark=0x7f0600a8;
  }

  public static final class drawable {
    private drawable() {}

    public static final int back=0x7f0800a9;

    public static final int forward=0x7f0802f5;

    public static final int ic_launcher_background=0x7f08038d;

    public static final int ic_launcher_foreground=0x7f08038e;

    public static final int refresh=0x7f080543;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_main=0x7f0d0047;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher=0x7f100000;

    public static final int ic_launcher_round=0x7f100002;
  }

  public static final class string {
    private string() {}

    public static final int app_name=0x7f13003b;
  }

  public static final class style {
    private style() {}

    public static final int AppTheme=0x7f140010;
  }
}
