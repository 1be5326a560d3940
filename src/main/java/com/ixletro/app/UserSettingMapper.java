package com.ixletro.app;

/** The setting mapper UserPreferenceRepositoryFactory passes on; nothing maps through it yet. */
public class UserSettingMapper {
}
