/*
 * Immutable value object implementing Payload, built by the nested LogEventBuilder, which checks
 * that the three long properties are set before constructing it. Payload's accessor names map onto
 * the stored fields: getCount returns eventTimeMs, getLength eventUptimeMs, getLimit
 * timezoneOffsetSeconds, getName sourceExtensionJsonProto3, getStatus eventCode, getType
 * networkConnectionInfo and getData sourceExtension. equals, hashCode and toString each cover the
 * same seven fields, so events whose fields all match are equal and hash alike.
 */
package com.ixletro.app;

import java.util.Arrays;

final class AutoValueLogEvent
  extends Payload
{
  private final Integer eventCode;
  private final long eventTimeMs;
  private final long eventUptimeMs;
  private final NetworkInfo2 networkConnectionInfo;
  private final byte[] sourceExtension;
  private final String sourceExtensionJsonProto3;
  private final long timezoneOffsetSeconds;
  
  /**
   * Private, so instances come only from LogEventBuilder.build. The three long values arrive
   * already unboxed, and the other four may be null.
   */
  private AutoValueLogEvent(long eventTimeMs, Integer eventCode, long eventUptimeMs, byte[] sourceExtension, String sourceExtensionJsonProto3, long timezoneOffsetSeconds, NetworkInfo2 networkConnectionInfo)
  {
    this.eventTimeMs = eventTimeMs;
    this.eventCode = eventCode;
    this.eventUptimeMs = eventUptimeMs;
    this.sourceExtension = sourceExtension;
    this.sourceExtensionJsonProto3 = sourceExtensionJsonProto3;
    this.timezoneOffsetSeconds = timezoneOffsetSeconds;
    this.networkConnectionInfo = networkConnectionInfo;
  }
  
  @Override
  public long getCount()
  {
    return this.eventTimeMs;
  }
  
  @Override
  public byte[] getData()
  {
    return this.sourceExtension;
  }
  
  @Override
  public long getLength()
  {
    return this.eventUptimeMs;
  }
  
  @Override
  public long getLimit()
  {
    return this.timezoneOffsetSeconds;
  }
  
  @Override
  public String getName()
  {
    return this.sourceExtensionJsonProto3;
  }
  
  @Override
  public Integer getStatus()
  {
    return this.eventCode;
  }
  
  @Override
  public NetworkInfo2 getType()
  {
    return this.networkConnectionInfo;
  }
  
  @Override
  public boolean equals(Object o)
  {
    if (o == this) {
      return true;
    }
    // Any Payload can match, not only this class, because the comparison goes through the Payload
    // getters.
    if (!(o instanceof Payload)) {
      return false;
    }
    Payload other = (Payload) o;
    // Fields are compared in order, and a null field matches only a null one. The byte array is
    // compared by content with Arrays.equals, read straight from the field when other is this
    // class and through getData otherwise.
    return this.eventTimeMs == other.getCount()
        && (this.eventCode == null ? other.getStatus() == null : this.eventCode.equals(other.getStatus()))
        && this.eventUptimeMs == other.getLength()
        && Arrays.equals(this.sourceExtension, other instanceof AutoValueLogEvent ? ((AutoValueLogEvent) other).sourceExtension : other.getData())
        && (this.sourceExtensionJsonProto3 == null ? other.getName() == null : this.sourceExtensionJsonProto3.equals(other.getName()))
        && this.timezoneOffsetSeconds == other.getLimit()
        && (this.networkConnectionInfo == null ? other.getType() == null : this.networkConnectionInfo.equals(other.getType()));
  }
  
  @Override
  public int hashCode()
  {
    int infoHash = 0;
    // Each long is folded to an int by XORing its high 32 bits into its low 32 bits. For example,
    // 4294967297, which is 2^32 + 1, gives (2^32 + 1) ^ 1 = 2^32, whose int cast is 0, while 5
    // folds to 5.
    long bits = this.eventTimeMs;
    int timeHash = (int)(bits ^ bits >>> 32);
    Integer code = this.eventCode;
    int codeHash;
    if (code == null) {
      codeHash = 0;
    } else {
      codeHash = code.hashCode();
    }
    bits = this.eventUptimeMs;
    int uptimeHash = (int)(bits >>> 32 ^ bits);
    int extensionHash = Arrays.hashCode(this.sourceExtension);
    String json = this.sourceExtensionJsonProto3;
    int jsonHash;
    if (json == null) {
      jsonHash = 0;
    } else {
      jsonHash = json.hashCode();
    }
    long offset = this.timezoneOffsetSeconds;
    int offsetHash = (int)(offset ^ offset >>> 32);
    NetworkInfo2 info = this.networkConnectionInfo;
    if (info != null) {
      infoHash = info.hashCode();
    }
    // Hashes are combined starting from eventTimeMs: the seed constant is XORed with the time
    // hash, then each step multiplies by 1000003 and XORs in the next field's hash, ending with
    // networkConnectionInfo. Null fields contribute 0.
    return infoHash ^ (offsetHash ^ (jsonHash ^ (extensionHash ^ (uptimeHash ^ (codeHash ^ (timeHash ^ 0xF4243) * 1000003) * 1000003) * 1000003) * 1000003) * 1000003) * 1000003;
  }
  
  @Override
  public String toString()
  {
    long timeMs = this.eventTimeMs;
    Integer code = this.eventCode;
    long uptimeMs = this.eventUptimeMs;
    // Arrays.toString prints the byte contents, for example [1, 2]. A null array or a null info
    // prints as "null".
    String extension = Arrays.toString(this.sourceExtension);
    String json = this.sourceExtensionJsonProto3;
    long offsetSeconds = this.timezoneOffsetSeconds;
    String info = String.valueOf(this.networkConnectionInfo);
    StringBuilder builder = new StringBuilder("LogEvent");
    builder.append("{eventTimeMs=");
    builder.append(timeMs);
    builder.append(", eventCode=");
    builder.append(code);
    builder.append(", eventUptimeMs=");
    builder.append(uptimeMs);
    builder.append(", sourceExtension=");
    builder.append(extension);
    builder.append(", sourceExtensionJsonProto3=");
    builder.append(json);
    builder.append(", timezoneOffsetSeconds=");
    builder.append(offsetSeconds);
    builder.append(", networkConnectionInfo=");
    builder.append(info);
    builder.append("}");
    return builder.toString();
  }
  
  /**
   * Mutable builder whose boxed Long fields stay null until they are set, which is how build
   * detects missing required values.
   */
  static final class LogEventBuilder
    extends Payload.Builder
  {
    private Integer eventCode;
    private Long eventTimeMs;
    private Long eventUptimeMs;
    private NetworkInfo2 networkConnectionInfo;
    private byte[] sourceExtension;
    private String sourceExtensionJsonProto3;
    private Long timezoneOffsetSeconds;
    
    @Override
    public Payload build()
    {
      // Each missing name is appended with a leading space. If only setCount was called, the
      // message reads "Missing required properties: eventUptimeMs timezoneOffsetSeconds".
      String missing = "";
      if (this.eventTimeMs == null) {
        missing = "".concat(" eventTimeMs");
      }
      if (this.eventUptimeMs == null)
      {
        missing = missing + " eventUptimeMs";
      }
      if (this.timezoneOffsetSeconds == null)
      {
        missing = missing + " timezoneOffsetSeconds";
      }
      if (missing.isEmpty()) {
        // eventCode, sourceExtension, sourceExtensionJsonProto3 and networkConnectionInfo are
        // optional and pass through as null when never set.
        return new AutoValueLogEvent(this.eventTimeMs, this.eventCode, this.eventUptimeMs, this.sourceExtension, this.sourceExtensionJsonProto3, this.timezoneOffsetSeconds, this.networkConnectionInfo);
      }
      throw new IllegalStateException("Missing required properties:" + missing);
    }
    
    @Override
    public Payload.Builder setCount(long value)
    {
      this.eventTimeMs = value;
      return this;
    }
    
    @Override
    Payload.Builder setData(byte[] data)
    {
      // The array reference is stored as given, with no copy.
      this.sourceExtension = data;
      return this;
    }
    
    @Override
    public Payload.Builder setLength(long value)
    {
      this.eventUptimeMs = value;
      return this;
    }
    
    @Override
    public Payload.Builder setLimit(long value)
    {
      this.timezoneOffsetSeconds = value;
      return this;
    }
    
    @Override
    Payload.Builder setName(String name)
    {
      this.sourceExtensionJsonProto3 = name;
      return this;
    }
    
    @Override
    public Payload.Builder setStatus(Integer status)
    {
      this.eventCode = status;
      return this;
    }
    
    @Override
    public Payload.Builder setType(NetworkInfo2 type)
    {
      this.networkConnectionInfo = type;
      return this;
    }
  }
}
