/*
 * Runs the e-sign step on screen by turning each ESignViewModel state into views. handleState
 * picks what to show: a FormContent child in the content container, a bottom sheet with title,
 * progress, warning and retry button, or an OtpInputFragment. The OTP fragment is placed by the
 * parent fragment manager into a container inside this fragment's own view. Its result comes back
 * through the "esign_otp" fragment result registered in onCreate and goes into the view model.
 * lastScreenInfo and inflatedContent are kept between state updates so that screen analytics fire
 * only on change and the bottom sheet layout is inflated once per showing.
 */
package com.ixrevan.sns.internal.features.presentation.esign

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.ixrevan.sns.R
import com.ixrevan.sns.core.data.listener.SNSIconHandler
import com.ixrevan.sns.core.presentation.base.BaseFormFragment
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.presentation.base.BaseViewModel
import com.ixrevan.sns.core.presentation.form.FormContent
import com.ixrevan.sns.core.widget.SNSCommonBottomSheetView
import com.ixrevan.sns.core.widget.SNSProgressBarView
import com.ixrevan.sns.core.widget.SNSWarningView
import com.ixrevan.sns.internal.core.analytics.Control
import com.ixrevan.sns.internal.core.analytics.Screen
import com.ixrevan.sns.internal.core.common.FinishReason
import com.ixrevan.sns.internal.core.common.SnsContext
import com.ixrevan.sns.internal.core.common.bindText
import com.ixrevan.sns.internal.core.common.disableDoubleClick
import com.ixrevan.sns.internal.core.common.findView
import com.ixrevan.sns.internal.core.presentation.form.FormHost
import com.ixrevan.sns.internal.core.presentation.form.FormViewModel
import com.ixrevan.sns.internal.core.presentation.screen.ScreenParams
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.presentation.otp.OtpInputFragment
import com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.logEid
import com.ixrevan.sns.internal.log.SnsLogger

internal class ESignFragment : BaseFormFragment<ESignViewModel.State, ESignViewModel>(), FormHost {

    /**
     * The screen info from the previous state. handleState compares against it and only assigns it
     * after updateScreenAnalytics runs, so that method still sees the old screen.
     */
    private var lastScreenInfo: ESignViewModel.ScreenInfo? = null

    private val bottomSheet by findView<SNSCommonBottomSheetView>(R.id.sns_esign_bottom_sheet)

    private val button by findView<Button>(R.id.sns_button)

    private val content by findView<ViewGroup>(R.id.sns_content)

    /**
     * Holds the bottom sheet layout after it is inflated. hideBottomSheet sets it back to null, so
     * the next showBottomSheetState inflates it again.
     */
    private var inflatedContent: ViewGroup? = null

    override val viewModel by viewModels<ESignViewModel> { ESignViewModelFactory(this, serviceLocator, arguments) }

    override val closePayload: Map<String, Any?>?
        get() = viewModel.analyticsPayload

    override val idDocSetType: String?
        get() = viewModel.idDocSetType

    override val layoutId: Int?
        get() = R.layout.sns_fragment_esign

    override val openPayload: Map<String, Any?>?
        get() = viewModel.analyticsPayload

    override val screen: Screen?
        get() = viewModel.analyticsScreen

    /**
     * The container sits in this fragment's view, but the fragments put into it come from
     * parentFragmentManager, not childFragmentManager.
     */
    private val childContentView: ViewGroup?
        get() = view?.findViewById(R.id.sns_child_content)

    /**
     * Looks up whatever the parent manager placed in the child container, which is where
     * showOtpScreen puts the OTP fragment.
     */
    private val parentContentFragment: Fragment?
        get() = parentFragmentManager.findFragmentById(childContentView?.id ?: 0)

    /**
     * This is null when the content container holds nothing or holds a fragment that is not a
     * FormContent.
     */
    private val childContentFragment: FormContent?
        get() = childFragmentManager.findFragmentById(content?.id ?: 0) as? FormContent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner. The key must match the
        // forResult("esign_otp") call in showOtpScreen, or OTP results never arrive.
        parentFragmentManager.setFragmentResultListener("esign_otp", this) { _, result ->
            handleOtpInputResult(result)
        }
    }

    override fun onFinishCalled(finishReason: FinishReason): Boolean {
        logESign("SNSESignFragment", "onFinishCalled: $finishReason")
        // Returning false swallows Back while the view model blocks finishing. Every other reason,
        // and Back when not blocked, goes to the base class.
        if (finishReason == FinishReason.Back && viewModel.isFinishBlocked) {
            return false
        }
        return super.onFinishCalled(finishReason)
    }

    override fun handleEvent(event: BaseViewModel.Event) {
        logESign("SNSESignFragment", "handleEvent: $event")
        when (event) {
            is ESignViewModel.DocumentPreview -> {
                // Opens the preview screen through the app listener with the document name in the
                // payload. The bottom sheet is then hidden so it is not left open behind the
                // preview.
                appListener?.onOpenScreen(
                    event.documentId,
                    0,
                    idDocSetType,
                    screen = Screen.ESignDocumentPreviewScreen,
                    payload = mapOf(
                        "docName" to event.docName,
                    ),
                )
                hideBottomSheet()
            }
            else -> super.handleEvent(event)
        }
    }

    private fun hideBottomSheet() {
        logESign("SNSESignFragment", "hideBottomSheet")
        // Clearing the callback first means this hide cannot report back to the view model through
        // onBottomSheetClosed.
        bottomSheet?.setStateCallback(null)
        bottomSheet?.hide()
        bottomSheet?.visibility = View.GONE
        inflatedContent = null
    }

    private fun removeCurrentFragment() {
        val currentFragment = parentContentFragment
        if (currentFragment != null) {
            val transaction = parentFragmentManager.beginTransaction()
            transaction.remove(currentFragment)
            // commitNow finishes the removal at once, so a replace that follows starts from an
            // empty container.
            transaction.commitNow()
        }
    }

    override fun getFormViewModel(): FormViewModel? = viewModel

    override fun handleState(state: ESignViewModel.State, savedInstanceState: Bundle?) {
        // Skips logging Otp states while the OTP screen is already showing, since those repeat on
        // every update.
        if (parentContentFragment !is OtpInputFragment || state.contentState !is ESignViewModel.Otp) {
            logESign("SNSESignFragment", state.toString())
        }
        // The host shows loading either for a Progress content state or when isLoading is set.
        appListener?.onLoadingChanged(state.contentState is ESignViewModel.Progress || state.isLoading)
        if (state.screenInfo != lastScreenInfo) {
            updateScreenAnalytics(state)
            lastScreenInfo = state.screenInfo
        }
        val contentState = state.contentState
        // This runs before the branch below, so states such as Error, Hidden or Otp also drop a
        // bottom sheet that was open.
        if (!contentState.isBottomSheetVisible) {
            hideBottomSheet()
        }
        // Progress and any other state fall into the else branch and leave the current content as
        // it is.
        when (contentState) {
            is ESignViewModel.Hidden,
            is ESignViewModel.BottomSheet,
            is ESignViewModel.Error -> {
                showContentState(contentState)
            }

            is ESignViewModel.Otp -> {
                showOtpScreen(contentState)
            }

            else -> Unit
        }
        button?.let { bindText(it, state.buttonText) }
        // The old listener is always cleared, so a state without button text leaves the button
        // with no click action.
        button?.setOnClickListener(null)
        button?.isEnabled = state.buttonEnabled
        if (state.buttonText != null) {
            button?.setOnClickListener {
                // Guards against double taps before tracking the click and calling onContinue.
                it.disableDoubleClick()
                analyticsDelegate.trackControl(
                    screen = viewModel.analyticsScreen,
                    idDocSetType = idDocSetType,
                    control = Control.ContinueButton,
                    payload = viewModel.analyticsPayload
                )
                viewModel.onContinue()
            }
        }
    }

    private fun updateScreenAnalytics(state: ESignViewModel.State) {
        // Tracking happens only when both a previous and a next screen exist. For example, null to
        // A only stores A, while A to B tracks B.
        state.screenInfo?.let { nextScreen ->
            lastScreenInfo?.let { prevScreen ->
                SnsLogger.i("SNSESignFragment", "Screen closed ${prevScreen.screen} ${prevScreen.payload}")
                logEid("SNSESignFragment", "Screen changed ${nextScreen.screen} ${nextScreen.payload}")
                analyticsDelegate.trackScreen(
                    screen = nextScreen.screen,
                    idDocSetType = idDocSetType,
                    payload = nextScreen.payload,
                )
            }
        }
    }

    private fun handleOtpInputResult(result: Bundle) {
        logESign("SNSESignFragment", "handleOtpInputResult: $result")
        // 10: code entered, 11: input dismissed
        when (BaseFragment.getResultCode(result)) {
            10 -> {
                // A missing code reaches the view model as an empty string.
                val otp = result.getString("result_key_code").orEmpty()
                viewModel.onOtpCodeEntered(otp)
            }

            11 -> {
                viewModel.onOtpDismissed()
            }
        }
    }

    private fun showOtpScreen(stateView: ESignViewModel.Otp) {
        val currentFragment = parentContentFragment
        // An OTP fragment that is already present and visible is kept. Otherwise a new one is
        // built, which replaces any other fragment in the container.
        if (currentFragment !is OtpInputFragment || !currentFragment.isVisible) {
            // Without a document no OTP screen is opened and the state is ignored.
            val document = viewModel.document ?: return
            removeCurrentFragment()
            val submitter = stateView.participant
            val info = if (submitter != null) ScreenParams.Info(submitter.name, submitter.role) else null
            val dialog = OtpInputFragment
                .newInstance(
                    otpTypeName = "ESIGN",
                    document = document,
                    uid = "esign",
                    screenParams = ScreenParams(
                        title = stateView.title,
                        info = info,
                        description = stateView.subtitle,
                    )
                )
                .forResult("esign_otp")
            val transaction = parentFragmentManager.beginTransaction()
            // Adding to the back stack lets Back pop the OTP screen back out of the child
            // container.
            transaction.replace(childContentView?.id ?: 0, dialog, "SNSOtpInputFragment")
            transaction.addToBackStack("SNSOtpInputFragment")
            transaction.commit()
        }
    }

    private fun showContentState(stateView: ESignViewModel.ContentState) {
        // Removes any OTP screen first. FormContent is created only when none is present, so
        // repeated states reuse it.
        removeCurrentFragment()
        if (childContentFragment == null) {
            val transaction = childFragmentManager.beginTransaction()
            transaction.replace(content?.id ?: 0, FormContent.newInstance("SNSESignFragment", idDocSetType))
            transaction.commitNow()
        }
        when (stateView) {
            is ESignViewModel.BottomSheet -> {
                showBottomSheetState(stateView)
            }
            else -> Unit
        }
    }

    private fun showBottomSheetState(stateView: ESignViewModel.BottomSheet) {
        // A BottomSheet state with null content hides the sheet rather than showing an empty one.
        val data = stateView.content ?: run {
            hideBottomSheet()
            return
        }

        bottomSheet?.visibility = View.VISIBLE

        if (inflatedContent == null) {
            // Inflated only when not already cached, so repeated states rebind the same views.
            inflatedContent = bottomSheet?.inflate(R.layout.sns_esign_bottom_sheet) as ViewGroup?
        }

        // true means the sheet opened. false reports the close and hides the view, matching what
        // hideBottomSheet leaves behind.
        bottomSheet?.setStateCallback {
            if (it) {
                viewModel.onBottomSheetOpened()
            } else {
                viewModel.onBottomSheetClosed()
                bottomSheet?.visibility = View.GONE
            }
        }

        val button = inflatedContent?.findViewById<Button>(R.id.sns_button)
        val title = inflatedContent?.findViewById<TextView>(R.id.sns_title)
        val progress = inflatedContent?.findViewById<SNSProgressBarView>(R.id.sns_esign_bottom_progress_bar)
        val warning = inflatedContent?.findViewById<SNSWarningView>(R.id.sns_warning)

        if (title != null) {
            bindText(title, data.title)
        }

        progress?.visibility = if (data.progressVisible) View.VISIBLE else View.GONE

        if (warning != null) {
            // The warning shows only when a subtitle is non-empty, but the subtitle and icon are
            // assigned either way.
            warning.visibility = if (data.subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
            warning.subtitle = data.subtitle

            warning.iconStart = SnsContext.iconHandler.onResolveIcon(
                requireContext(),
                SNSIconHandler.SNSCommonIcons.WARNING.imageName
            )
        }

        if (button != null) {
            bindText(button, data.buttonText)
            // The sheet's button always triggers a retry, whatever its text says.
            button.setOnClickListener { viewModel.onRetry() }
        }

        bottomSheet?.show()
    }

    companion object {

        /**
         * The document, which may be null, is stored under "ARG_DOCUMENT". These arguments are
         * what the fragment hands to ESignViewModelFactory.
         */
        fun newInstance(document: Document?): ESignFragment {
            val fragment = ESignFragment()
            val args = Bundle()
            args.putParcelable("ARG_DOCUMENT", document)
            fragment.arguments = args
            return fragment
        }
    }
}
