/*
 * Presenter for the line-list request that converts the returned ItemInfo list with LineConverter
 * and shows it through showLines.
 */
package com.ixletro.app;

import com.ixletro.app.connect.bean.Line;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class LinesPresenter extends CallbackRequestPresenter<Object, List<ItemInfo>,java.util.List<Line>,LineListView>{
    private LineConverter lineConverter;

    @Inject
    LinesPresenter(@Named("connect_lines") UseCase<Object, List<ItemInfo>> useCase,  LineConverter lineConverter) {
        super(useCase);
        this.lineConverter = lineConverter;
    }

    @Override
    public void onNext(List<ItemInfo> item) {
        super.onNext(item);
        // Conversion happens after super.onNext has shown content and finished the request; the
        // view is not null-checked here.
        getView().showLines(lineConverter.convertList(item));
    }
}
