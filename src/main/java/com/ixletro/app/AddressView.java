/*
 * Adds setAddressText, the one call implementers must write; inherited calls have defaults.
 */
package com.ixletro.app;

public interface AddressView extends BaseView{

    void setAddressText(String addressText);

}
