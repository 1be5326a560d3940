/*
 * Implements Call by packing each payload into an EncodedRequest together with the transport, tag,
 * encoder and priority fixed at construction. It then hands that request to a Sender along with an
 * error listener.
 */
package com.ixletro.app;

final class RequestAdapter<T> implements Call<T> {
  private final TransportContext transport;
  private final String url;
  private final Priority encoding;
  private final Encoder<T, byte[]> converter;
  private final Sender callbackExecutor;

  RequestAdapter(
      TransportContext transport, String url, Priority encoding,
      Encoder<T, byte[]> converter, Sender callbackExecutor) {
    this.transport = transport;
    this.url = url;
    this.encoding = encoding;
    this.converter = converter;
    this.callbackExecutor = callbackExecutor;
  }

  @Override
  public void enqueue(Payload2<T> event) {
      // When no listener is given, errors go to the shared ErrorHandler instance.
      enqueue(event, ErrorHandler.getInstance());
  }

  @Override
  public void enqueue(Payload2<T> event, ErrorListener callback) {
    // The field named url becomes the tag and the field named encoding becomes the priority. A new
    // request is built on every enqueue, so the adapter can be reused for many payloads.
    EncodedRequest encodedRequest = EncodedRequest.builder()
            .setKey(transport)
            .setPayload(event)
            .setTag(url)
            .setEncoder(converter)
            .setPriority(encoding)
            .build();
    callbackExecutor.enqueue(encodedRequest, callback);
  }

  static void ignore(Exception ignore) { }
}
