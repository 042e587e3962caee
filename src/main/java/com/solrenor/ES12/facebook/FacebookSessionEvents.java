/*
 * Callback interfaces for the outcome of a Facebook login, which carries a failure reason, and of
 * a logout.
 */
package com.solrenor.ES12.facebook;

public class FacebookSessionEvents {
    public static interface LoginListener {
        public void onLoginSucceed();
        public void onLoginFail(String reason);
    }

    public static interface LogoutListener {
        public void onLogoutSucceed();
        public void onLogoutFail();
    }
}
