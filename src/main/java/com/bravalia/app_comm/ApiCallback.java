package com.bravalia.app_comm;

/**
 * Answer of a middleware module (sign-in, billing, logout) back to the game.
 */
public interface ApiCallback {
    /**
     * Called with the answer code from the module, once per request.
     */
    void onSuccess(String code);

    /**
     * Also used when nothing is there, e.g. "no user" from getUserMsg_vungo.
     */
    void onFail(String code);
}
