/*
 * Adds showUser for a ServerConfig2, the only abstract call.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.user.ServerConfig2;

public interface UserView extends BaseView{

    void showUser(ServerConfig2 config);

}
