/*
 * An immutable value holding a network type and a mobile subtype; the constructor is private, so
 * instances come only from the nested Builder. equals and hashCode both use the same two fields,
 * and a null field counts as equal to another null.
 */
package com.ixletro.app;

final class AutoValueNetworkConnectionInfo extends NetworkInfo2 {
    private final NetworkType networkType;
    private final MobileSubtype mobileSubtype;

    private AutoValueNetworkConnectionInfo(NetworkType networkType, MobileSubtype mobileSubtype) {
        this.networkType = networkType;
        this.mobileSubtype = mobileSubtype;
    }

    @Override
    public NetworkType getType() {
        return this.networkType;
    }

    @Override
    public MobileSubtype getSubtype() {
        return this.mobileSubtype;
    }

    public String toString() {
        return "NetworkConnectionInfo{networkType=" + this.networkType + ", mobileSubtype=" + this.mobileSubtype + "}";
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof NetworkInfo2) {
            NetworkInfo2 that = (NetworkInfo2) o;
            // The other side is read through its getters, so any NetworkInfo2 with an equal type
            // and subtype is equal, not just instances of this class.
            return (this.networkType == null ? that.getType() == null : this.networkType.equals(that.getType())) && (this.mobileSubtype == null ? that.getSubtype() == null : this.mobileSubtype.equals(that.getSubtype()));
        } else {
            return false;
        }
    }

    public int hashCode() {
        int h = 1;
        // Each step multiplies the running value by 1000003 and XORs in one field's hash, with a
        // null field adding 0; equal objects under equals therefore get equal hashes.
        h = h * 1000003 ^ (this.networkType == null ? 0 : this.networkType.hashCode());
        h = h * 1000003 ^ (this.mobileSubtype == null ? 0 : this.mobileSubtype.hashCode());
        return h;
    }

  /**
   * A mutable builder: any field left unset stays null and is passed to the value as it is, with
   * no check in build.
   */
  static final class Builder extends NetworkInfo2.Builder{
        private NetworkInfo2.NetworkType networkType;
        private NetworkInfo2.MobileSubtype mobileSubtype;

        @Override
        public NetworkInfo2.Builder setType(NetworkInfo2.NetworkType type) {
            this.networkType = type;
            return this;
        }

        @Override
        public NetworkInfo2.Builder setSubtype(NetworkInfo2.MobileSubtype subtype) {
            this.mobileSubtype = subtype;
            return this;
        }

        @Override
        public NetworkInfo2 build() {
            return new AutoValueNetworkConnectionInfo(this.networkType, this.mobileSubtype);
        }
    }
}
