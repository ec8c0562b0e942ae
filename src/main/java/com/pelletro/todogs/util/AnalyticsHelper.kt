/*
 * Sends Firebase Analytics events for user actions, with one public method per event. Each method
 * gets the FirebaseAnalytics instance for the given Context, builds a Bundle of parameters and
 * passes both to logEvent. The object keeps no state of its own, so the methods can be called in
 * any order and as often as needed. Login, sign-up and share use the FirebaseAnalytics.Event
 * names, while the other eight events use the custom names in the private constants at the bottom.
 */
package com.pelletro.todogs.util

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsHelper {

    /**
     * Sends an empty Bundle, so the event carries no parameters of its own; every method here
     * except trackEventSaveDog follows these same steps and differs only in the event name.
     */
    fun trackEventLogin(context: Context) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val params = Bundle()
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, params)
    }

    fun trackEventSignUp(context: Context) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val params = Bundle()
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, params)
    }

    fun trackEventRecognizeDog(context: Context) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val params = Bundle()
        firebaseAnalytics.logEvent(RECOGNIZE_DOG_ANALYTICS_EVENT, params)
    }

    /**
     * This is the only event with a parameter, which lets save_dog events be split by the dog that
     * was saved.
     */
    fun trackEventSaveDog(context: Context, dogId: String) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val params = Bundle().apply {
            // dogId is stored under the key dog_id exactly as passed, with no check or trimming.
            putString(DOG_ID, dogId)
        }
        firebaseAnalytics.logEvent(SAVE_DOG_ANALYTICS_EVENT, params)
    }

    fun trackEventSharePhoto(context: Context) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val params = Bundle()
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SHARE, params)
    }

    fun trackEventViewInstructions(context: Context) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val params = Bundle()
        firebaseAnalytics.logEvent(VIEW_INSTRUCTIONS_ANALYTICS_EVENT, params)
    }

    fun trackEventNotMyDogClicked(context: Context) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val params = Bundle()
        firebaseAnalytics.logEvent(NOT_MY_DOG_CLICKED_ANALYTICS_EVENT, params)
    }

    fun trackEventUserPremiumPay(context: Context) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val params = Bundle()
        firebaseAnalytics.logEvent(USER_PREMIUM_PAY_ANALYTICS_EVENT, params)
    }

    fun trackEventPremiumRefund(context: Context) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val params = Bundle()
        firebaseAnalytics.logEvent(PREMIUM_REFUND_ANALYTICS_EVENT, params)
    }

    fun trackEventMaxDogsReached(context: Context) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val params = Bundle()
        firebaseAnalytics.logEvent(MAX_DOGS_REACHED_ANALYTICS_EVENT, params)
    }

    fun trackEventViewVersionExplanation(context: Context) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val params = Bundle()
        firebaseAnalytics.logEvent(VIEW_VERSION_EXPLANATION_ANALYTICS_EVENT, params)
    }

    /**
     * These strings are the names that reach analytics, so renaming one logs a new, separate event
     * or parameter rather than continuing the old one.
     */
    private const val DOG_ID = "dog_id"
    private const val RECOGNIZE_DOG_ANALYTICS_EVENT = "recognize_dog"
    private const val SAVE_DOG_ANALYTICS_EVENT = "save_dog"
    private const val MAX_DOGS_REACHED_ANALYTICS_EVENT = "max_dogs_reached"
    private const val VIEW_INSTRUCTIONS_ANALYTICS_EVENT = "view_instructions"
    private const val NOT_MY_DOG_CLICKED_ANALYTICS_EVENT = "not_my_dog_clicked"
    private const val USER_PREMIUM_PAY_ANALYTICS_EVENT = "user_premium_pay"
    private const val PREMIUM_REFUND_ANALYTICS_EVENT = "premium_refund"
    private const val VIEW_VERSION_EXPLANATION_ANALYTICS_EVENT = "view_version_explanation"

}
