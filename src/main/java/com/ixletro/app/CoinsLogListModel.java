package com.ixletro.app;

/**
 * One page of the coin log; PageConverter fills it.
 */
public class CoinsLogListModel extends PageResult<CoinsLogModel> {
}
