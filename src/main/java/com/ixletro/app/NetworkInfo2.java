/*
 * Describes a network connection as a NetworkType plus a MobileSubtype, and instances are built
 * through the Builder that newBuilder returns. Each of the two nested enums ties its constants to
 * integer codes and maps a code back to a constant through a SparseArray filled once in a static
 * block.
 */
package com.ixletro.app;

import android.util.SparseArray;

public abstract class NetworkInfo2 {

  /**
   * @return A new {@code Builder} instance.
   */
  public static Builder newBuilder() {
    // The concrete builder comes from AutoValueNetworkConnectionInfo. Callers set the type and
    // subtype on it, then call build.
    return new AutoValueNetworkConnectionInfo.Builder();
  }

  public abstract NetworkType getType();

  public abstract MobileSubtype getSubtype();

  public static abstract class Builder {

    public abstract Builder setSubtype(MobileSubtype subtype);

    public abstract Builder setType(NetworkType type);

    public abstract NetworkInfo2 build();
  }

  public enum MobileSubtype {
    UNKNOWN_MOBILE_SUBTYPE(0),
    GPRS(1),
    EDGE(2),
    UMTS(3),
    CDMA(4),
    EVDO_0(5),
    EVDO_A(6),
    RTT(7),
    HSDPA(8),
    HSUPA(9),
    HSPA(10),
    IDEN(11),
    EVDO_B(12),
    LTE(13),
    EHRPD(14),
    HSPAP(15),
    GSM(16),
    TD_SCDMA(17),
    IWLAN(18),
    LTE_CA(19),
    COMBINED(100);

    private final int value;

    // COMBINED is not registered for lookup
    private static final SparseArray<MobileSubtype> valueMap;

    static {
      // Enum constants are initialized before this static block runs, so every put stores a
      // non-null constant. Each key must match the value in that constant's constructor, and a
      // constant added without a matching put cannot be found by fromValue.
      valueMap = new SparseArray<>();
      valueMap.put(0, UNKNOWN_MOBILE_SUBTYPE);
      valueMap.put(1, GPRS);
      valueMap.put(2, EDGE);
      valueMap.put(3, UMTS);
      valueMap.put(4, CDMA);
      valueMap.put(5, EVDO_0);
      valueMap.put(6, EVDO_A);
      valueMap.put(7, RTT);
      valueMap.put(8, HSDPA);
      valueMap.put(9, HSUPA);
      valueMap.put(10, HSPA);
      valueMap.put(11, IDEN);
      valueMap.put(12, EVDO_B);
      valueMap.put(13, LTE);
      valueMap.put(14, EHRPD);
      valueMap.put(15, HSPAP);
      valueMap.put(16, GSM);
      valueMap.put(17, TD_SCDMA);
      valueMap.put(18, IWLAN);
      valueMap.put(19, LTE_CA);
    }

    MobileSubtype(int value) {
      this.value = value;
    }

    public int getValue() {
      return value;
    }

    /**
     * SparseArray.get yields null for an absent key. So fromValue(13) returns LTE, while
     * fromValue(100) returns null even though COMBINED.getValue() is 100.
     */
    public static MobileSubtype fromValue(int value) {
      return valueMap.get(value);
    }
  }

  public enum NetworkType {
    MOBILE(0),
    WIFI(1),
    MOBILE_MMS(2),
    MOBILE_SUPL(3),
    MOBILE_DUN(4),
    MOBILE_HIPRI(5),
    WIMAX(6),
    BLUETOOTH(7),
    DUMMY(8),
    ETHERNET(9),
    MOBILE_FOTA(10),
    MOBILE_IMS(11),
    MOBILE_CBS(12),
    WIFI_P2P(13),
    MOBILE_IA(14),
    MOBILE_EMERGENCY(15),
    PROXY(16),
    VPN(17),
    NONE(-1);

    private final int value;

    private static final SparseArray<NetworkType> typeMap;

    static {
      // Every constant is registered here, including NONE under the negative key -1, so
      // fromValue(-1) returns NONE.
      typeMap = new SparseArray<>();
      typeMap.put(0, MOBILE);
      typeMap.put(1, WIFI);
      typeMap.put(2, MOBILE_MMS);
      typeMap.put(3, MOBILE_SUPL);
      typeMap.put(4, MOBILE_DUN);
      typeMap.put(5, MOBILE_HIPRI);
      typeMap.put(6, WIMAX);
      typeMap.put(7, BLUETOOTH);
      typeMap.put(8, DUMMY);
      typeMap.put(9, ETHERNET);
      typeMap.put(10, MOBILE_FOTA);
      typeMap.put(11, MOBILE_IMS);
      typeMap.put(12, MOBILE_CBS);
      typeMap.put(13, WIFI_P2P);
      typeMap.put(14, MOBILE_IA);
      typeMap.put(15, MOBILE_EMERGENCY);
      typeMap.put(16, PROXY);
      typeMap.put(17, VPN);
      typeMap.put(-1, NONE);
    }

    NetworkType(int value) {
      this.value = value;
    }

    public int getValue() {
      return value;
    }

    /**
     * Codes other than -1 and 0 through 17 return null; for example, fromValue(18) returns null.
     */
    public static NetworkType fromValue(int value) {
      return typeMap.get(value);
    }
  }
}
