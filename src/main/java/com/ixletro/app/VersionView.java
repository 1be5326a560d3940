/*
 * Adds showVersion for a Version, the only abstract call.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.general.Version;

public interface VersionView extends BaseView {

    void showVersion(Version data);

}
