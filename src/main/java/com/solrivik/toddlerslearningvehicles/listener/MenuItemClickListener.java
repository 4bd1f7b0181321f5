/*
 * Reports a chosen menu position, either to open that item or its test.
 */
package com.solrivik.toddlerslearningvehicles.listener;

public interface MenuItemClickListener {

    void onMenuItemClick(int position);
    void onTestClick(int position);
}
