/*
 * Adds showLoginResult for a LoginResult, the only abstract call.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.user.LoginResult;

public interface UserAccountView extends BaseView{

    void showLoginResult(LoginResult data);

}
