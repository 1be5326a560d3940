/*
 * An Encodable wrapper around a list of log events, serialized under the key logRequest, with
 * factories for its implementation and for a preset encoder.
 */
package com.ixletro.app;

import com.google.firebase.encoders.annotations.Encodable;

import java.util.List;

@Encodable
public abstract class LogRequestBatch {

  @Encodable.Field(name = "logRequest")
  public abstract List<LogEvent> getLogRequest();

  public static LogRequestBatch create(List<LogEvent> requests) {
    return new LogRequestBatchImpl(requests);
  }

  public static LogEncoder encoderConfig() {
    return new LogEncoderBuilder().setLogSource(LogSourceConfig.DEFAULT_SOURCE).setQosTier(true).build();
  }
}
