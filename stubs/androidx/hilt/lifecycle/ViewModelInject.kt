// Stand-in for androidx.hilt:hilt-lifecycle-viewmodel (not served): marks the constructor that a
// ViewModel's assisted factory calls.
package androidx.hilt.lifecycle

@Target(AnnotationTarget.CONSTRUCTOR)
annotation class ViewModelInject
