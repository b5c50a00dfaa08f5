/*
 * Plain holder for the login fields that SdkInstance saves and loads from SharedPreferences.
 */
package com.rennevel.sdk;

public class LoginState {
    public String username;
    public String password;
    public String userId;
    public String tokenData;
}
