package com.ixletro.app;

/** The preference mapper UserPreferenceRepositoryFactory passes on; nothing maps through it yet. */
public class UserPreferenceMapper {
}
