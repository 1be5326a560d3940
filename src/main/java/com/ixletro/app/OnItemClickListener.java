/*
 * Callback for a tapped list item, given the real index of the item, modulo the list size in
 * LoopAdapter.
 */
package com.ixletro.app;

public interface OnItemClickListener {
    void onItemClick(int position);
}
