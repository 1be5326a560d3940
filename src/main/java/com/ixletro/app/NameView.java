/*
 * Adds setName, the only method implementers must supply over BaseView.
 */
package com.ixletro.app;

public interface NameView extends BaseView{

    void setName(String name);

}
