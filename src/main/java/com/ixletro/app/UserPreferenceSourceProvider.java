package com.ixletro.app;

import android.content.Context;

/** The component pool UserPreferenceRepositoryFactory hands to UserPreferenceRepository. */
public class UserPreferenceSourceProvider extends ComponentPool<Component2> {
    UserPreferenceSourceProvider(Context context) {
        super(context, null, null, null);
    }
}
