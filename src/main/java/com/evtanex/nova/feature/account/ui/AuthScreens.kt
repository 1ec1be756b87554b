/*
 * Sign-in and sign-up share one form. It checks the input locally, then posts the account and
 * password to the backend path the caller gives. A successful answer becomes the stored profile in
 * ProfileRepository, which the profile tab collects, and the screen then pops itself. Any failure
 * shows its message in red under the fields.
 */
package com.evtanex.nova.feature.account.ui

import androidx.compose.foundation.layout.*
import androidx.compose.material.*
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.*
import androidx.compose.ui.unit.dp
import com.evtanex.nova.core.ui.component.*
import com.evtanex.nova.core.ui.navigation.NavigationManager
import com.evtanex.nova.data.*
import com.evtanex.nova.feature.account.ui.theme.LocalAuthScreenTheme
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

/**
 * Posts to "signin" and offers a link to sign up.
 */
@Composable
fun SignInScreen() = AuthScreen("登录", "signin", signUp = false)

/**
 * Posts to "signup" and adds the repeat-password field.
 */
@Composable
fun SignUpScreen() = AuthScreen("注册", "signup", signUp = true)

/** Account and password (twice to sign up); success keeps the profile and goes back. */
@Composable
private fun AuthScreen(title: String, path: String, signUp: Boolean) {
    val theme = LocalAuthScreenTheme.current
    val api = koinInject<Api>()
    val repository = koinInject<ProfileRepository>()
    // navController() throws until the NavHost has made its controller, so these screens only work
    // inside it.
    val nav = koinInject<NavigationManager>().navController()
    val scope = rememberCoroutineScope()
    val account = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val again = remember { mutableStateOf("") }
    // One flag serves both password fields, so toggling either one shows or hides both.
    var shown by remember { mutableStateOf(false) }
    var message by remember { mutableStateOf<String?>(null) }

    // A local composable that writes each keystroke straight into the MutableState it is given.
    @Composable
    fun Field(state: MutableState<String>, label: String, icon: Int, secret: Boolean) = OutlinedTextField(
        state.value, { state.value = it }, Modifier.fillMaxWidth(),
        label = { Text(label) },
        leadingIcon = { Icon(painterResource(icon), null, tint = Color.Unspecified) },
        trailingIcon = if (secret) {
            {
                IconButton({ shown = !shown }) {
                    Icon(painterResource(if (shown) theme.hidePasswordIcon else theme.showPasswordIcon), if (shown) "隐藏密码" else "显示密码", tint = Color.Unspecified)
                }
            }
        } else null,
        visualTransformation = if (secret && !shown) PasswordVisualTransformation() else VisualTransformation.None,
        singleLine = true,
    )

    ScreenBackgroundContainer(theme.background) {
        CompositionLocalProvider(LocalContentColor provides theme.textColor) {
            Column(Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // Back leaves the screen without touching the stored profile.
                AppBar(title) { nav.popBackStack() }
                Field(account, "帐号", theme.accountIcon, false)
                Field(password, "密码", theme.passwordIcon, true)
                if (signUp) Field(again, "再次输入密码", theme.passwordAgainIcon, true)
                message?.let { Text(it, color = Color.Red) }
                PositiveButton(
                    Modifier.fillMaxWidth(), title, LocalButtonStyles.current.positive.copy(shape = theme.loginButtonShape)
                ) {
                    // The checks run in order, so empty fields are reported before a mismatch.
                    // Signing up with account "a", password "1" and repeat "2" gets the mismatch
                    // message.
                    message = when {
                        account.value.isEmpty() || password.value.isEmpty() -> "请输入帐号和密码"
                        signUp && again.value != password.value -> "两次输入的密码不一致"
                        else -> null.also {
                            // Launched from the else branch, so the message is already null when
                            // the request starts.
                            scope.launch {
                                try {
                                    // Passing a form makes Api send a POST; the returned Profile
                                    // replaces the stored one.
                                    repository.set(api.get(path, mapOf("account" to account.value, "password" to password.value)))
                                    // Pops only after the profile is stored, so the screen below
                                    // already sees it.
                                    nav.popBackStack()
                                } catch (e: Throwable) {
                                    // A failure with no message sets null, which shows nothing.
                                    message = e.message
                                }
                            }
                        }
                    }
                }
                // Pushes sign-up on top of sign-in, so a successful sign-up pops back to the
                // sign-in screen.
                if (!signUp) TextButton({ nav.navigate("/account/signUp") }) { Text("没有帐号？注册") }
            }
        }
    }
}
