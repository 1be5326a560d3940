/*
 * Adds showLines for a list of Line, the only abstract call.
 */
package com.ixletro.app;

import com.ixletro.app.connect.bean.Line;

import java.util.List;

public interface LineListView extends BaseView{

    void showLines(List<Line> data);

}
