/*
 * Base class for converting a paged list entity into a paged result model. It copies the paging
 * fields and converts each item with a per-item converter. Subclasses supply the concrete types
 * and the item converter, and the result object is made by reflection.
 */
package com.ixletro.app;

import com.ixletro.app.data.entity.PageListEntity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class PageConverter<TE, TM, TEL extends PageListEntity<TE>, TML extends PageResult<TM>, TLM extends BaseConverter<TE, TM>>
        extends BaseConverter<TEL, TML> {

    /**
     * Converts each element of the page, and is given by the subclass through the constructor.
     */
    private TLM itemMapper;

    protected PageConverter(TLM itemMapper) {
        this.itemMapper = itemMapper;
    }

    @Override
    public TML convert(TEL entity) {
        TML item = createItem();
        item.setCurrentPage(entity.getCurrentPage());
        item.setTotal(entity.getTotal());
        item.setPageNumber(entity.getPageNumber());
        item.setItems(itemMapper.convertList(entity.getItems()));
        item.setEnd(entity.isEnd());
        return item;
    }

    // Instantiates the page model class given as the fourth type argument of the subclass.
    @SuppressWarnings("unchecked")
    protected TML createItem() {
        try {
            // Precondition: the runtime class must directly extend PageConverter with concrete
            // type arguments. Otherwise this cast fails, or argument 3 is a type variable rather
            // than a Class.
            ParameterizedType superclass = (ParameterizedType) getClass().getGenericSuperclass();
            Type type = superclass.getActualTypeArguments()[3];
            Class<TML> clazz = (Class<TML>) type;
            // The page model class needs an accessible no-argument constructor. Any reflective
            // failure is rethrown wrapped in a RuntimeException.
            return clazz.newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
