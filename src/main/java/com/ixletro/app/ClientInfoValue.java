/*
 * An immutable ChannelConfig value that pairs a channel type with AndroidClientInfo. The private
 * constructor means instances come only from the nested Builder. equals and hashCode give it value
 * semantics against any ChannelConfig.
 */
package com.ixletro.app;

final class ClientInfoValue extends ChannelConfig {

  private final ChannelConfig.ChannelType clientType;
  private final AndroidClientInfo androidClientInfo;

  private ClientInfoValue(
          ChannelConfig.ChannelType clientType,
      AndroidClientInfo androidClientInfo) {
    this.clientType = clientType;
    this.androidClientInfo = androidClientInfo;
  }

  @Override
  public ChannelConfig.ChannelType getChannelType() {
    return clientType;
  }

  @Override
  public AndroidClientInfo getConfig() {
    return androidClientInfo;
  }

  @Override
  public String toString() {
    return "ClientInfo{"
         + "clientType=" + clientType
         + ", androidClientInfo=" + androidClientInfo
        + "}";
  }

  /**
   * Compares through the other object's getters, so any ChannelConfig with equal fields is equal.
   * Null fields match only null.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ChannelConfig) {
      ChannelConfig that = (ChannelConfig) o;
      return (this.clientType == null ? that.getChannelType() == null : this.clientType.equals(that.getChannelType()))
           && (this.androidClientInfo == null ? that.getConfig() == null : this.androidClientInfo.equals(that.getConfig()));
    }
    return false;
  }

  /**
   * Mixes both field hashes with multiplier 1000003, and int overflow wraps. Example: with both
   * fields null, h is 1000003 squared wrapped to int, which is -721379959.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (clientType == null) ? 0 : this.clientType.hashCode();
    h *= 1000003;
    h ^= (androidClientInfo == null) ? 0 : this.androidClientInfo.hashCode();
    return h;
  }

  /**
   * Mutable and unchecked: unset fields stay null. Each build call takes a snapshot of the current
   * fields, so one builder can make several values.
   */
  static final class Builder extends ChannelConfig.Builder {
    private ChannelConfig.ChannelType clientType;
    private AndroidClientInfo androidClientInfo;
    @Override
    public ChannelConfig.Builder setChannelType(ChannelConfig.ChannelType clientType) {
      this.clientType = clientType;
      return this;
    }
    @Override
    public ChannelConfig.Builder setConfig(AndroidClientInfo androidClientInfo) {
      this.androidClientInfo = androidClientInfo;
      return this;
    }
    @Override
    public ChannelConfig build() {
      return new ClientInfoValue(
          this.clientType,
          this.androidClientInfo);
    }
  }

}
