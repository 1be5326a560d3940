package com.ixletro.app;

/**
 * One page of the order list; PageConverter fills it.
 */
public class ArticleDetail extends PageResult<ArticleModel> {
}
