/*
 * Saves the edit-profile form and changes the username, each as a suspend block that a coroutine
 * can launch with the instance. Each constructor stores one of the two routines in task, and
 * invoke runs it without using the scope. Both routines call the cache from ServiceLocator and
 * then update the views they were given. On success they show the outcome; on an ApiException they
 * turn the error's extras into a message on a button or text view.
 */
package app.badge

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.factory.ServiceLocator
import app.velvilin.lite.R
import app.velvilin.lite.ui.profile.EditProfileActivity
import app.network.ApiException
import app.util.ViewUtils
import com.google.android.material.button.MaterialButton
import kotlin.jvm.internal.Ref
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ProfileEditTask : suspend (CoroutineScope) -> Unit {
    /**
     * Set once by whichever constructor ran, so an instance always performs the same routine.
     */
    private val task: suspend () -> Unit

    /** The profile form's save button (kind 0): the three text fields, the birthday and its privacy. */
    constructor(
        nicknameInput: EditText, statusInput: EditText, bioInput: EditText, birthday: Triple<Int, Int, Int?>?,
        privacy: Ref.IntRef, saveButton: MaterialButton, activity: EditProfileActivity, completion: Continuation<*>?, kind: Int,
    ) {
        task = { saveProfile(activity, saveButton, nicknameInput, statusInput, bioInput, birthday, privacy) }
    }

    /**
     * The username change: the new name, the password field, the name field, the shown name and the two notes
     * (the result line, and the contact link that a taken name reveals).
     */
    constructor(
        newUsername: String, passwordInput: EditText, usernameInput: EditText, currentUsername: TextView,
        activity: EditProfileActivity, outputView: TextView, errorView: TextView, completion: Continuation<*>?,
    ) {
        task = { checkUsername(activity, newUsername, passwordInput, usernameInput, currentUsername, errorView, outputView) }
    }

    override suspend fun invoke(scope: CoroutineScope) = task()

    suspend fun saveProfile(
        activity: EditProfileActivity,
        saveButton: MaterialButton,
        nicknameInput: EditText,
        statusInput: EditText,
        bioInput: EditText,
        originalBirthday: Triple<Int, Int, Int?>?,
        originalPrivacy: Ref.IntRef,
    ) {
        try {
            val cache = ServiceLocator.getCache()
            // Status and bio become null when they are blank after trimming, so "   " is sent as a
            // null value. The nickname is sent as is, even if it is empty.
            val nickname = nicknameInput.text.toString().trim()
            val status = statusInput.text.toString().trim().ifEmpty { null }
            val bio = bioInput.text.toString().trim().ifEmpty { null }
            // With no birthday, the "birthday" key maps to null. Otherwise it becomes an object
            // with day, month and year, where a missing year is written as JSON null: (5, 3, null)
            // gives {"day":5,"month":3,"year":null}.
            val birthdayJson = originalBirthday?.let { bd ->
                buildJsonObject {
                    put("day", bd.first)
                    put("month", bd.second)
                    val year = bd.third
                    if (year != null) put("year", year) else put("year", JsonNull)
                }
            }
            cache.updateProfile(mapOf(
                "nickname" to nickname,
                "statusText" to status,
                "bio" to bio,
                "birthday" to birthdayJson,
                "birthdayPrivacy" to originalPrivacy.element,
            ))
            // Reached only when updateProfile returns without an ApiException; the activity then
            // closes.
            saveButton.setText(R.string.editprofile_done)
            activity.finish()
        } catch (e: ApiException) {
            // Re-enabling the button lets the user retry. Its text shows the described code of the
            // first extra, or the generic unknown error when extras is empty.
            saveButton.isEnabled = true
            val firstError = e.extras.entries.firstOrNull()
            saveButton.text = firstError?.let { (_, value) ->
                ViewUtils.describeErrorCode(activity, value as String)
            } ?: activity.getString(R.string.unknown_error)
        }
    }

    suspend fun checkUsername(
        activity: EditProfileActivity,
        newUsername: String,
        newUsernameInput: EditText?,
        changeUsernameInput: EditText,
        currentUsername: TextView,
        errorView: TextView,
        outputView: TextView,
    ) {
        try {
            // Sends the new name together with the text of newUsernameInput, which is the field
            // the constructor received as passwordInput; a null field sends null.
            ServiceLocator.getCache().loginWithCredentials(newUsername, newUsernameInput?.text?.toString())
            changeUsernameInput.setText("")
            newUsernameInput?.setText("")
            // The name is shown lowercased, so "Alice" appears as "@alice" here and in the success
            // message.
            currentUsername.text = "@${newUsername.lowercase()}"
            outputView.text = ViewUtils.formatNamed(activity, R.string.editprofile_username_changed, "name" to newUsername.lowercase())
            outputView.visibility = View.VISIBLE
        } catch (e: ApiException) {
            val msg = when {
                // The checks run in order, so a taken username wins over a wrong password when
                // extras holds both. Only the taken case also makes errorView visible.
                e.extras["username"] == "username_taken" -> {
                    val text = ViewUtils.describeErrorCode(activity, "username_taken")
                    errorView.visibility = View.VISIBLE
                    text
                }
                e.extras["password"] == "wrong_password" -> {
                    activity.getString(R.string.editprofile_error_not_your_username)
                }
                else -> e.extras.entries.firstOrNull()?.let { (_, value) ->
                    ViewUtils.describeErrorCode(activity, value as String)
                } ?: activity.getString(R.string.unknown_error)
            }
            outputView.text = msg
            outputView.visibility = View.VISIBLE
        }
    }
}
