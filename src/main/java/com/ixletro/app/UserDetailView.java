/*
 * Adds showUserDetail for a ServerConfig2, the only abstract call.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.user.ServerConfig2;

public interface UserDetailView extends BaseView{

    void showUserDetail(ServerConfig2 profile);

}
