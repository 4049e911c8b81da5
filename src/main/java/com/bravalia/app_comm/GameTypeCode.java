package com.bravalia.app_comm;

/**
 * Game ids of the builds.
 */
public class GameTypeCode {
    /**
     * The name and the value hold the same number, so change both together.
     */
    public static final int Game_3100104 = 3100104;
}
