package com.ixletro.app;

/**
 * One page of the lucky draw log; PageConverter fills it.
 */
public class DailyLuckyLog extends PageResult<DailyLuckyLogModel> {
}
