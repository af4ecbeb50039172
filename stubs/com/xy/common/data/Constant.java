// Small working replacement for the older XY SDK API (com.xy.common); no XY code or server.
package com.xy.common.data;

public class Constant {
    /** The role that the game reported last. */
    public static GameUser gameUser;
}
