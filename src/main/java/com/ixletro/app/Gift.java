package com.ixletro.app;

/**
 * One page of the gift list; PageConverter fills it.
 */
public class Gift extends PageResult<GiftModel> {
}
