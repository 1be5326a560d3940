/*
 * Adds showCourses for a list of CourseCatalog, the only abstract call.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.user.CourseCatalog;

import java.util.List;

public interface RecordListView extends BaseView{

    void showCourses(List<CourseCatalog> items);

}
