/*
 * Creates RequestAdapter calls that all share one transport and one Sender. It accepts only
 * priorities from a fixed set given at construction.
 */
package com.ixletro.app;

import java.util.Set;

final class SupportedEncodingConverterFactory implements CallFactory {
  private final Set<Priority> supportedEncodings;
  private final TransportContext transport;
  private final Sender responseFactory;

  SupportedEncodingConverterFactory(
      Set<Priority> supportedEncodings, TransportContext transport,
      Sender responseFactory) {
    this.supportedEncodings = supportedEncodings;
    this.transport = transport;
    this.responseFactory = responseFactory;
  }

  @Override
  public <T> Call<T> create(String name, Class<T> type, Priority encoding, Encoder<T, byte[]> converter) {
    // Set membership is the only check made. The name becomes the adapter's url. A priority
    // outside the set throws IllegalArgumentException, and its message names both the rejected
    // value and the whole supported set.
    if (supportedEncodings.contains(encoding)) {
      return new RequestAdapter<>(transport, name, encoding, converter, responseFactory);
    }

    throw new IllegalArgumentException(String.format(
        "%s is not supported byt this factory. Supported encodings are: %s.",
        encoding, supportedEncodings));
  }
}
