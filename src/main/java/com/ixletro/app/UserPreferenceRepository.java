package com.ixletro.app;

/** The repository UserPreferenceRepositoryFactory builds (a BaseRepository on its source pool). */
public class UserPreferenceRepository extends BaseRepository<Component2, UserPreferenceSourceProvider> {
    UserPreferenceRepository(UserPreferenceSourceProvider source, UserPreferenceMapper preferenceMapper,
                             UserSettingMapper settingMapper) {
        super(source);
    }
}
