/*
 * Fetches the user's line, converts it with LineConverter, records it as the current line in
 * ConnectManager and reports it to the view with onLineChanged2.
 */
package com.ixletro.app;

import com.ixletro.app.connect.ConnectManager;
import com.ixletro.app.connect.bean.Line;

import javax.inject.Inject;
import javax.inject.Named;

public class UserLinePresenter extends SimpleRequestPresenter<Object,ItemInfo,Line,LineCallback >{

    private LineConverter lineConverter;

    @Inject
    UserLinePresenter(@Named("connect_user_line") UseCase<Object, ItemInfo> useCase,LineConverter converter) {
        super(useCase);
        this.lineConverter = converter;
    }

    @Override
    public void onNext(ItemInfo item) {
        super.onNext(item);
        Line line = lineConverter.convert(item);
        // Stored before the view is notified, so the view already sees the new current line.
        ConnectManager.INSTANCE.setCurrentLine(line);
        getView().onLineChanged2(line);
    }
}
