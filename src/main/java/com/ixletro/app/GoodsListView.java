/*
 * Adds showThemes for a list of UserTheme, the only abstract call.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.user.UserTheme;

import java.util.List;

public interface GoodsListView extends BaseView{

    void showThemes(List<UserTheme> items);

}
