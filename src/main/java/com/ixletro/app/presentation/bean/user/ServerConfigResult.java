package com.ixletro.app.presentation.bean.user;

import com.ixletro.app.presentation.bean.PagedList;

/**
 * One page of the order list as its screen shows it.
 */
public class ServerConfigResult extends PagedList<ServerConfig2> {
}
