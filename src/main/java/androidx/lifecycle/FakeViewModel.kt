package androidx.lifecycle

/** The placeholder that SharedViewModelProvider puts in a store to clear the model it held. */
internal object FakeViewModel : ViewModel()
