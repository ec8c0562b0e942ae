package com.pelletro.todogs.login;

// The Hilt library injector for com.pelletro.todogs.login.LoginActivity.
public interface LoginActivity_GeneratedInjector {
  /**
   * Fills the given activity's injected fields with instances from its component.
   */
  void injectLoginActivity(LoginActivity loginActivity);
}
