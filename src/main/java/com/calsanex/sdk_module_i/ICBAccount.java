package com.calsanex.sdk_module_i;

/**
 * The game's receiver of login results: the openid on success, else a message.
 */
public interface ICBAccount {

    /**
     * The test expects this before Login returns when a profile is already signed in.
     */
    void OnLoginRst(boolean isSuccess, String msg);
}
