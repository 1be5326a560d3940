/*
 * Checks for an app update through the general_version use case. It records the latest version in
 * ConfigManager, then either reports that the app is current or shows the newer version on the
 * view.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.general.Version;

import javax.inject.Inject;
import javax.inject.Named;

public class VersionPresenter extends CallbackRequestPresenter<Object, ClearRequest, Version, VersionView> {

    private VersionConverter versionMapper;

    @Inject
    VersionPresenter(
            @Named("general_version") UseCase<Object, ClearRequest> useCase, VersionConverter mapper) {
        super(useCase);
        versionMapper = mapper;
    }

    @Override
    public void onSuccess(ClearRequest result) {
        super.onSuccess(result);

        Version version = versionMapper.convert(result);

        // Saved before the comparison, so the latest version is recorded even when no update is
        // offered.
        ConfigManager.getInstance().setLastVersion(version);

        // A server code not above the installed one means no update. For example, server 12 with
        // installed 12 shows the newest-version message, while server 13 falls through to
        // showVersion.
        if (result.getCode() <= DeviceInfo.getVersionCode()) {
            showMessage(R.string.version_newest);
            return;
        }

        // The newer version is shown only if a view is attached.
        if (getView() != null) {
            getView().showVersion(version);
        }
    }
}
