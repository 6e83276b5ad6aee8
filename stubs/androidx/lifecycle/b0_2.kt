// Stand-in: lifecycle-viewmodel-ktx's viewModelScope getter under its R8 name
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

object b0_2 {
    @JvmStatic
    fun j(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
