// Stand-in for androidx.hilt:hilt-lifecycle-viewmodel (not served): builds one ViewModel type.
package androidx.hilt.lifecycle

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

interface ViewModelAssistedFactory<T : ViewModel> {
    fun create(handle: SavedStateHandle): T
}
