/*
 * Page-list entity for NewsEntity items; it adds nothing to PageListEntity.
 */
package com.ixletro.app.data.entity.discovery;

import com.ixletro.app.data.entity.PageListEntity;

public class NewsListEntity extends PageListEntity<NewsEntity> {
}
