package com.pelletro.todogs;

public interface TodogsApplication_GeneratedInjector {
  void injectTodogsApplication(TodogsApplication todogsApplication);
}
