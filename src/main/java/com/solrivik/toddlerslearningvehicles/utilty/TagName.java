/*
 * Shared constants: integer content-type codes and a font file name.
 */
package com.solrivik.toddlerslearningvehicles.utilty;

public class TagName {

    public static final int TRANSPORT = 0;
    public static final int SETTINGS = 100;
    public static final String FONT_NAME_ENGLISH = "DroidSerif.ttf";

}
