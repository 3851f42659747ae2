package com.transsion.gamead;

import android.content.Context;
import android.util.Log;

import java.util.List;

/** Stand-in for the game ad SDK's initializer (not the real SDK): AdHelper loads fail until init. */
public class AdInitializer {
  static boolean sInitialized;

  public static class Builder {
    private boolean totalSwitch;
    private String env;

    public Builder(Context context) {
    }

    public Builder setDebuggable(boolean debuggable) {
      return this;
    }

    public Builder setEnv(String env) {
      this.env = env;
      return this;
    }

    public Builder setTotalSwitch(boolean totalSwitch) {
      this.totalSwitch = totalSwitch;
      return this;
    }

    public Builder setTestDeviceIds(List<String> ids) {
      return this;
    }
  }

  public static void init(Builder builder) {
    Log.i("AdInitializer", "init env=" + builder.env);
    sInitialized = builder.totalSwitch;
  }
}
