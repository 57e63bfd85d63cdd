/*
 * Hosts a LiveChat ChatWindowView inside a fragment and serves as the window's event listener.
 * onCreate injects from a Toothpick scope named by scopeName() and builds ChatViewModel with a
 * factory for that same name. onViewCreated then sets up the Compose content, two flow collections
 * tied to the view being STARTED, window insets and a back callback. Emissions from authState set
 * up the window once and then show it, and emissions from bottomPadding animate the window's
 * bottom padding. The keyboard flag from the Compose theme is passed back to the ViewModel, and
 * onResume and onPause work as a pair around the status bar icon state.
 */
package com.jalveno.app.ui.feature.chat.ui

import android.animation.ValueAnimator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.base.presentation.compose.setFragmentContent
import com.jalveno.app.base.presentation.fragment.isStatusBarLightForFragment
import com.jalveno.app.base.presentation.fragment.setStatusBarDarkIcons
import com.jalveno.app.base.presentation.fragment.snackbars.showUnrecoverableErrorSnackbar
import com.jalveno.app.base.resources.extensions.dpToPx
import com.jalveno.app.ui.feature.chat.R
import com.jalveno.app.ui.feature.chat.databinding.FragmentLivechatBinding
import com.livechatinc.inappchat.ChatWindowConfiguration
import com.livechatinc.inappchat.ChatWindowErrorType
import com.livechatinc.inappchat.ChatWindowView
import com.livechatinc.inappchat.models.NewMessageModel
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactory
import com.valsarex.system.toothpick.scopeName
import dev.chrisbanes.insetter.InsetterDsl
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.launch
import javax.inject.Inject
import kotlin.properties.Delegates
import toothpick.Scope
import toothpick.Toothpick

private const val CHAT_TAG = "CHNGCHAT"
/**
 * Passed as the first argument of each ChatWindowConfiguration that createChatConfig builds.
 */
private const val LICENCE_NUMBER = "YOUR_LIVECHAT_LICENCE_NUMBER"

class ChatFragment : RealDestroyFragment(R.layout.fragment_livechat), ChatWindowView.ChatWindowEventsListener {

    @Inject
    lateinit var scope: Scope

    private val binding: FragmentLivechatBinding by viewBinding(FragmentLivechatBinding::bind)
    /**
     * Assigned in onResume and read in onPause by restoreSystemBars; Delegates.notNull makes any
     * read before the first assignment throw.
     */
    private var isStatusBarsDarkIcons: Boolean by Delegates.notNull()
    /**
     * Assigned in onCreate, so it is available to every later lifecycle callback and listener
     * method.
     */
    lateinit var viewModel: ChatViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        val name = scopeName()
        // Opens the named scope, creating it if it does not exist, and fills the scope field;
        // setupComposeUi later reads scope.name, so this must happen before onViewCreated.
        Toothpick.inject(this, Toothpick.openScope(name))
        super.onCreate(savedInstanceState)
        val factory = createViewModelFactory(name, ChatViewModel::class.java)
        // ViewModelProvider keyed on this fragment returns the existing ChatViewModel when one is
        // already stored for it, rather than always creating a new one.
        viewModel = ViewModelProvider(this, factory)[ChatViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupComposeUi()
        observeEmail()
        observeUiState()
        applyWindowInsets()
        registerBackHandler()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so tracking happens each time the screen returns to the
        // foreground, not just once.
        viewModel.trackSupportChatScreen()
        applySystemBarsForChat()
    }

    override fun onPause() {
        restoreSystemBars()
        super.onPause()
    }

    /**
     * Receives results from file pickers started in onStartFilePickerActivity and forwards them to
     * the chat window. Any exception is logged and, if a view exists, shown in an error snackbar;
     * super is called in both cases.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            binding.chatWindow.onActivityResult(requestCode, resultCode, data)
            Log.d(CHAT_TAG, "Chat's onActivityResult success")
        } catch (e: Exception) {
            view?.let {
                showUnrecoverableErrorSnackbar(
                    anchor = it,
                    text = getString(R.string.chat_file_error),
                    duration = 0
                )
            }
            Log.w(CHAT_TAG, "Chat's onActivityResult - an error occurred", e)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onError(
        errorType: ChatWindowErrorType?,
        errorCode: Int,
        errorDescription: String?
    ): Boolean {
        Log.e(CHAT_TAG, "onError name=${errorType?.name}, code=$errorCode, description=$errorDescription")
        return false
    }

    /**
     * Incoming messages are ignored here.
     */
    override fun onNewMessage(message: NewMessageModel?, windowVisible: Boolean) = Unit

    override fun onStartFilePickerActivity(intent: Intent?, requestCode: Int) {
        Log.d(CHAT_TAG, "onStartFilePickerActivity")
        // A null intent is dropped silently; otherwise the result comes back through
        // onActivityResult with the same requestCode.
        intent?.let { startActivityForResult(it, requestCode) }
    }

    override fun handleUri(uri: Uri?): Boolean = false

    override fun onChatWindowVisibilityChanged(visible: Boolean) {
        // Only hiding the window triggers navigation back; becoming visible does nothing.
        if (!visible) {
            viewModel.navigateBack()
        }
    }

    private fun registerBackHandler() {
        val dispatcher = requireActivity().onBackPressedDispatcher
        // The callback is owned by the fragment's lifecycle, not the view's, and receives itself
        // so it can disable itself during re-dispatch.
        dispatcher.addCallback(this) { handleBackPressed(this) }
    }

    private fun handleBackPressed(callback: OnBackPressedCallback) {
        Log.d(CHAT_TAG, "onBackPressed (BackButtonListener)")
        // When the chat window does not consume the press, this callback is briefly disabled so
        // that re-dispatching reaches the next handler instead of calling itself again. It is then
        // re-enabled so later presses reach the chat window first.
        if (!binding.chatWindow.onBackPressed()) {
            callback.isEnabled = false
            requireActivity().onBackPressedDispatcher.onBackPressed()
            callback.isEnabled = true
        }
    }

    private fun createChatConfig(email: String?): ChatWindowConfiguration {
        // Besides the licence number, only the email is filled in; the other three arguments are
        // null.
        return ChatWindowConfiguration(LICENCE_NUMBER, null, null, email, null)
    }

    private fun observeEmail() {
        lifecycleScope.launch {
            // repeatOnLifecycle cancels collection when the view drops below STARTED and restarts
            // it on return, so loadChatWindow can run again; its isInitialized check stops
            // repeated setup.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.authState.collect { loadChatWindow(it) }
            }
        }
    }

    private fun observeUiState() {
        lifecycleScope.launch {
            // viewLifecycleOwner throws when there is no view, so the whole collection is skipped
            // in that case; the check is made only once, when the coroutine starts.
            if (view != null) {
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.bottomPadding.collect { animateBottomPadding(it) }
                }
            }
        }
    }

    /**
     * Плавно меняет нижний отступ окна чата до заданного значения в dp.
     */
    private fun animateBottomPadding(paddingDp: Int) = with(binding) {
        val from = chatWindow.paddingBottom
        // The start value is the current bottom padding in px. For example, going from 0 to 48 px
        // over 300 ms, each frame sets an intermediate Int and leaves start, top and end padding
        // unchanged.
        val to = requireContext().dpToPx(paddingDp)
        ValueAnimator.ofInt(from, to).apply {
            addUpdateListener { animator ->
                chatWindow.setPadding(
                    chatWindow.paddingStart,
                    chatWindow.paddingTop,
                    chatWindow.paddingEnd,
                    animator.animatedValue as Int
                )
            }
            duration = 300L
            start()
        }
    }

    /**
     * При первом вызове настраивает окно LiveChat и подключает [ChatWindowView.ChatWindowEventsListener],
     * затем показывает окно.
     */
    private fun loadChatWindow(email: String?) = with(binding) {
        // The email is used only on the first setup; later authState emissions do not reconfigure
        // the window, they only show it again.
        if (chatWindow.isInitialized().not()) {
            chatWindow.setUpWindow(createChatConfig(email))
            chatWindow.setUpListener(this@ChatFragment)
            chatWindow.initialize()
        }
        chatWindow.showChatWindow()
    }

    private fun setupComposeUi() = with(binding) {
        // The cast assumes the injected scope was opened with a String name; any other name type
        // throws here.
        composeView.setFragmentContent(scope.name as String) {
            ChMainTheme { isKeyboardOpen ->
                // Передаёт значение из темы во ViewModel при каждом его изменении
                LaunchedEffect(isKeyboardOpen) {
                    viewModel.setChatOpened(isKeyboardOpen)
                }
            }
        }
    }

    /**
     * Настраивает обработку insets для корневого view и окна чата.
     */
    private fun applyWindowInsets() = with(binding) {
        root.applyInsetter(::configureRootInsets)
        chatWindow.applyInsetter(::configureChatInsets)
    }

    private fun configureRootInsets(builder: InsetterDsl) {
        // The root is padded on all sides for the status bar, display cutout, navigation bar and
        // IME.
        builder.type(ime = true, navigationBars = true, statusBars = true, displayCutout = true) {
            padding(horizontal = true, vertical = true)
        }
    }

    private fun configureChatInsets(builder: InsetterDsl) {
        // The chat window is also padded for the IME and navigation bar, on top of the root's
        // padding.
        builder.type(ime = true, navigationBars = true) {
            padding(horizontal = true, vertical = true)
        }
    }

    /**
     * Запоминает текущее состояние иконок статус-бара и включает тёмные иконки, если они были выключены.
     */
    private fun applySystemBarsForChat() {
        isStatusBarsDarkIcons = isStatusBarLightForFragment
        // If the stored flag is false, dark icons are forced on now and restoreSystemBars turns
        // them off in onPause; if it is true, neither call changes anything.
        if (isStatusBarsDarkIcons.not()) {
            setStatusBarDarkIcons(true)
        }
    }

    /**
     * Снова выключает тёмные иконки статус-бара, если они были выключены до открытия чата.
     */
    private fun restoreSystemBars() {
        if (isStatusBarsDarkIcons.not()) {
            setStatusBarDarkIcons(false)
        }
    }
}
