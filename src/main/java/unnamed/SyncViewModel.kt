/*
 * Holds three LiveData fields that start with no value, so observers are not called until
 * something sets one.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The outcomes of the checks the home screen shows: too little space, a newer app version needed,
 * and a version check that failed.
 */
class SyncViewModel : ViewModel() {
    val spaceCheckLiveData = MutableLiveData<Boolean>()
    val appVersionLiveData = MutableLiveData<Boolean>()
    val appVersionErrorLiveData = MutableLiveData<Throwable>()
}
