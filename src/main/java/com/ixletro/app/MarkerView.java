/*
 * Marker type that adds nothing to BaseView, whose calls all have defaults.
 */
package com.ixletro.app;

public interface MarkerView extends BaseView {

}
