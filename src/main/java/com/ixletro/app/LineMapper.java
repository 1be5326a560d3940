/*
 * Converts a TrendItem into a UserTheme by copying seven getters into seven setters. A null source
 * yields null rather than an empty theme.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.user.UserTheme;

import javax.inject.Inject;

public class LineMapper extends BaseConverter<TrendItem, UserTheme> {

    @Inject
    LineMapper() {
    }

    @Override
    public UserTheme convert(TrendItem source) {
        if (source == null) {
            return null;
        }
        // UserTheme fields that are not set below keep whatever the UserTheme constructor gives
        // them.
        UserTheme nil = new UserTheme();
        nil.setThemeId(source.getId());
        nil.setName(source.getName());
        nil.setPrimaryColor(source.getTextColor());
        nil.setSecondaryColor(source.getBackColor());
        nil.setLogoUrl(source.getBtnOpen());
        nil.setWallpaperUrl(source.getBtnUpdate());
        nil.setImages(source.getRecommends());
        return nil;
    }
}
