/*
 * Adds showUserProfile for a ServerConfig2, the only abstract call.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.user.ServerConfig2;

public interface UserProfileView extends BaseView{

    void showUserProfile(ServerConfig2 profile);

}
