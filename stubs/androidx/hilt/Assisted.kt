// Stand-in for androidx.hilt:hilt-common (not served): marks the ViewModel constructor parameter
// that its assisted factory hands in.
package androidx.hilt

@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class Assisted
