package com.ixletro.app;

import com.ixletro.app.presentation.bean.user.UserTheme;

import javax.inject.Inject;

/**
 * Maps a TrendItem into a new UserTheme, including the selected flag read through isSelected.
 */
public class LineMapper extends BaseConverter<TrendItem, UserTheme> {

    @Inject
    LineMapper() {
    }

    @Override
    public UserTheme convert(TrendItem source) {
        // Null in, null out; callers must handle a null theme.
        if (source == null) {
            return null;
        }
        UserTheme nil = new UserTheme();
        nil.setId(source.getId());
        nil.setType(source.getType());
        nil.setName(source.getName());
        nil.setTitle(source.getTitle());
        nil.setIconUrl(source.getIconUrl());
        nil.setColor(source.getColor());
        nil.setSelected(source.isSelected());
        return nil;
    }
}
