/*
 * Adds showProfile for a UserProfile, the only abstract call.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.user.UserProfile;

public interface WalletView extends BaseView{

    void showProfile(UserProfile profile);

}
