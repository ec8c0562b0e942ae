/*
 * Holds the login status and drives sign-in. signIn only sets LOADING for the activity to act on.
 * firebaseAuthWithGoogle passes the sign-in intent to the repository and checks the returned user.
 * A known trainer ends in DONE_LOGIN; otherwise a trainer record is created and the status becomes
 * DONE_SIGN_UP. Coroutines run in viewModelScope, so statuses are set on the main thread and the
 * work stops when the view model is cleared.
 */
package com.pelletro.todogs.login

import android.content.Intent
import androidx.hilt.Assisted
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.FirebaseUser
import com.pelletro.todogs.login.LoginStatus.*
import com.pelletro.todogs.repositories.TrainerTasks
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LoginViewModel @ViewModelInject constructor(
    private val loginRepository: LoginTasks,
    private val trainerRepository: TrainerTasks,
    @Assisted private val savedStateHandle: SavedStateHandle) : ViewModel() {

    /**
     * Starts with no value, so a new observer gets nothing until signIn sets LOADING.
     */
    private val _loginStatus = MutableLiveData<LoginStatus>()
    val loginStatus: LiveData<LoginStatus>
        get() =_loginStatus

    fun signIn() {
        _loginStatus.value = LOADING
    }

    fun firebaseAuthWithGoogle(data: Intent?): Job =
        viewModelScope.launch {
            try {
                val result = loginRepository.firebaseAuthWithGoogle(data)
                evaluateUser(result.user)
            } catch (e: ApiException) {
                _loginStatus.value = GOOGLE_ERROR
            }
        }

    /**
     * If Firebase returns no user, the status becomes USER_NULL_ERROR and no trainer lookup
     * happens.
     */
    private fun evaluateUser(user: FirebaseUser?) {

        if (user != null) {
            val userId = user.uid
            createTrainerIfNotExist(userId, user.email)

        } else {
            _loginStatus.value = USER_NULL_ERROR
        }
    }

    /**
     * Runs in its own coroutine, so the auth coroutine ends once this one is launched.
     */
    private fun createTrainerIfNotExist(userId: String, userEmail: String?): Job =
        viewModelScope.launch {

            if (trainerRepository.isTrainerExist(userId)) {
                _loginStatus.value = DONE_LOGIN
            } else {
                createTrainer(userId, userEmail)
            }
        }

    private fun createTrainer(userId: String, userEmail: String?) {
        // A new trainer is stored under the Firebase uid, with the email (which may be null) and
        // an empty dog list.
        val trainer = hashMapOf<String, Any?>(
            "email" to userEmail,
            "dog_list" to arrayListOf<String>()
        )
        trainerRepository.createTrainer(userId, trainer)
        // Set as soon as the createTrainer call returns.
        _loginStatus.value = DONE_SIGN_UP
    }
}
