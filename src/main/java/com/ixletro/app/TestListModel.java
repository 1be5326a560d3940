package com.ixletro.app;

/**
 * A page of TestModel items (TestListMapper's result).
 */
public class TestListModel extends PageResult<TestModel> {
}
