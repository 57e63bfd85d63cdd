/*
 * Shows the photo preview screen for a proof-of-address document. newInstance puts the Document
 * into the fragment arguments, and the lazy document property reads it back. That document then
 * feeds both the view model factory and idDocSetType.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.poa

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.ixrevan.sns.internal.core.analytics.Screen
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.presentation.preview.photo.SNSPreviewPhotoFragment

internal class ProofOfAddressPreviewFragment : SNSPreviewPhotoFragment<ProofOfAddressViewModel>() {

    companion object {

        /**
         * Stores the document under the same key that the document property reads, so this is the
         * only supported way to create the fragment.
         */
        fun newInstance(document: Document): Fragment {
            return ProofOfAddressPreviewFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("ARGS_DOCUMENT", document)
                }
            }
        }

    }

    /**
     * Reads the Document back on first access and throws NullPointerException if the arguments or
     * the parcel are missing; NONE mode adds no synchronization, so it assumes single-threaded
     * access.
     */
    private val document: Document by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.let {
            BundleCompat.getParcelable(it, "ARGS_DOCUMENT", Document::class.java)
        }!!
    }

    /**
     * Creating the view model is what first reads document, and the factory also receives the raw
     * arguments.
     */
    override val viewModel by viewModels<ProofOfAddressViewModel> { ProofOfAddressViewModelFactory(document, this, serviceLocator, arguments) }
    override val screen: Screen = Screen.ProofOfAddressFormScreen
    override val idDocSetType: String?
        get() = document.type.b()

    override fun onClose() {
        finish()
    }

}
