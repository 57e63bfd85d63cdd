/*
 * Hosts an embedded chat window in a fragment and routes the window's callbacks to ChatViewModel.
 * onCreate opens an injection scope and builds the view model from it. onViewCreated then
 * configures and starts the window and applies window insets. The fragment registers itself as the
 * window's listener. Intents the window hands to b are launched for a result, and those results go
 * back to the window in onActivityResult. A false report from d leads to the view model exiting
 * through the router.
 */
package com.jalveno.app.features.settings.ui.chat

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalveno.app.R
import com.jalveno.app.base.presentation.fragment.snackbars.showSnackbar
import com.jalveno.app.databinding.FragmentLivechatBinding
import com.livechatinc.inappchat.ChatWindowView
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.viewModelFactory
import com.valsarex.system.navigation.BackButtonListener
import com.valsarex.system.toothpick.scopeName
import di.Injector
import insets.applyInsets
import vf.b_2

class ChatFragment : RealDestroyFragment(R.layout.fragment_livechat), ChatWindowView.k_2, BackButtonListener {
    companion object {
        private const val ARG_EMAIL = "ARG_EMAIL"
        private const val LICENSE_NUMBER = "YOUR_LIVECHAT_LICENSE_NUMBER"
        /**
         * Stores email under ARG_EMAIL even when it is null, so requireArguments() in the email
         * delegate always finds a bundle for instances made here.
         */
        fun newInstance(email: String?) = ChatFragment().apply {
            arguments = Bundle().apply { putString(ARG_EMAIL, email) }
        }
    }

    private val binding by viewBinding(FragmentLivechatBinding::bind)
    private val email: String? by lazy { requireArguments().getString(ARG_EMAIL) }
    /**
     * Built lazily, once per fragment instance, from LICENSE_NUMBER and email with the other three
     * arguments null, and reused if the view is recreated.
     */
    private val liveChatConfiguration: vf.a_2 by lazy { vf.a_2(LICENSE_NUMBER, null, null, email, null) }

    /**
     * Assigned in onCreate; any use before that throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ChatViewModel

    override fun onCreate(bundle: Bundle?) {
        // The same scope name is used both for injection and for viewModelFactory, so the view
        // model is built within this fragment's scope.
        val name = scopeName()
        Injector.inject(this, Injector.openScope(name))
        super.onCreate(bundle)
        viewModel = ViewModelProvider(this, viewModelFactory(name, ChatViewModel::class.java))
            .get(ChatViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so each return to this screen logs another screen-shown event.
        viewModel.trackScreenShown()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        setupChatWindow()
        setupInsets()
    }

    private fun setupChatWindow() {
        binding.apply {
            // The configuration, listener registration and s() run only when t() returns false,
            // while O() below runs on every view creation.
            if (!chatWindow.t()) {
                chatWindow.setUpWindow(liveChatConfiguration)
                chatWindow.setUpListener(this@ChatFragment)
                chatWindow.s()
            }
            chatWindow.O()
        }
    }

    private fun setupInsets() {
        binding.root.applyInsets {
            // The root receives padding on top, left and right only, not on the bottom.
            types(true, true, true, cutout = true) {
                applyPadding(top = true, right = true, left = true)
            }
        }
        binding.chatWindow.applyInsets {
            types(true) {
                applyMargin()
            }
        }
    }

    override fun b(intent: Intent, requestCode: Int) {
        Log.d("CHNGCHAT", "onStartFilePickerActivity")
        startActivityForResult(intent, requestCode)
    }

    override fun c(uri: Uri): Boolean = false

    /**
     * Only logs the type name, code and description; a null errorType prints as "null", and false
     * is returned for every error.
     */
    override fun f(errorType: b_2?, errorCode: Int, errorDescription: String?): Boolean {
        Log.e("CHNGCHAT", "onError name=" + errorType?.name + ", code=" + errorCode + ", description=" + errorDescription)
        return false
    }

    override fun a(chatMessageVO: wf.b_2, visible: Boolean) {
        viewModel.onNewMessage()
    }

    override fun d(visible: Boolean) {
        // Only a false value triggers navigation; true is ignored.
        if (!visible) viewModel.goBack()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            binding.chatWindow.x(requestCode, resultCode, data)
            Log.d("CHNGCHAT", "Chat's onActivityResult success")
        } catch (e: Exception) {
            view?.let { showSnackbar(it, getString(R.string.Error_General), duration = 0) }
            Log.w("CHNGCHAT", "Chat's onActivityResult - an error occurred", e)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        Log.d("CHNGCHAT", "onBackPressed (BackButtonListener)")
        // Hands the back press entirely to y(); this method never falls back to default back
        // handling.
        binding.chatWindow.y()
    }
}
