/*
 * Turns a paged domain result into a paged presentation list: convert builds the list object by
 * reflection, copies the paging fields across and hands the items to the per-item converter given
 * to the constructor.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.PagedList;

import java.lang.reflect.ParameterizedType;

public abstract class AbstractModelConverter<TM, TP, TML extends PageResult<TM>, TPL extends PagedList<TP>,
        TLM extends BaseConverter<TM, TP>> extends BaseConverter<TML, TPL> {
    private TLM delegate;

    protected AbstractModelConverter(TLM converter) {
        delegate = converter;
    }

    @Override
    public TPL convert(TML domainModel) {
        TPL endpoint = createBean();
        endpoint.setPageIndex(domainModel.getCurrentPage());
        endpoint.setPageSize(domainModel.getPageNumber());
        endpoint.setTotalCount(domainModel.getTotal());
        endpoint.setItems(delegate.convertList(domainModel.getItems()));
        endpoint.setLoaded(domainModel.isEnd());
        return endpoint;
    }

    // Instantiates the fourth type argument (TPL) declared by the concrete subclass.
    @SuppressWarnings("unchecked")
    protected TPL createBean() {
        try {
            // Reads the generic superclass of the runtime class, so a subclass must extend this
            // class directly with concrete type arguments; ItemConverter, for example, gives
            // SummaryPage at index 3.
            Class<TPL> clz = (Class<TPL>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[3];
            return clz.newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
