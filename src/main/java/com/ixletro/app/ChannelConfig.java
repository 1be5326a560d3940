/*
 * Abstract value type that pairs a ChannelType with an AndroidClientInfo. Instances are built
 * through an abstract Builder whose concrete form comes from ClientInfoValue.
 */
package com.ixletro.app;

public abstract class ChannelConfig {

  public enum ChannelType {
    UNKNOWN(0),
    ANDROID_FIREBASE(23);
    private final int code;

    ChannelType(int code) {
      this.code = code;
    }
  }

  public static Builder builder(){
    // This compiles only because ClientInfoValue.Builder subclasses ChannelConfig.Builder; calling
    // build() on it yields the ChannelConfig.
    return new ClientInfoValue.Builder();
  }

  public abstract ChannelType getChannelType();
  public abstract AndroidClientInfo getConfig();

  public static abstract class Builder {

    public abstract Builder setChannelType(ChannelType channelType);
    public abstract Builder setConfig(AndroidClientInfo channel);
    public abstract ChannelConfig build();
  }


}
