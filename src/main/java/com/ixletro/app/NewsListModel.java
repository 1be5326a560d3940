package com.ixletro.app;

/**
 * A page of news items (NewsListMapper's output).
 */
public class NewsListModel extends PageResult<NewsModel> {
}
