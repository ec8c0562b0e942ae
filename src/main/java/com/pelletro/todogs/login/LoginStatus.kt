/*
 * Sign-in steps and outcomes that the login screen reacts to.
 */
package com.pelletro.todogs.login

enum class LoginStatus {
    LOADING,
    GOOGLE_ERROR,
    USER_NULL_ERROR,
    DONE_LOGIN,
    DONE_SIGN_UP,
}
