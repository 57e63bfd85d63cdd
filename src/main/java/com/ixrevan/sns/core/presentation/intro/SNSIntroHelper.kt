/*
 * Builds the views and button text for an instructions screen from configured dynamic strings.
 * Every label goes through getLabelResource, which composes three candidate keys (step with
 * document type, step alone, then the "defaults" step) and hands them to LabelResolver. getContent
 * returns five slots in a fixed order (title, subtitle, single item, "do" item, "don't" item),
 * each null when its controlling label resolves empty. hasResources decides whether the screen has
 * anything to show. The helper keeps no mutable state, so every call resolves its labels again.
 */
package com.ixrevan.sns.core.presentation.intro

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spanned
import android.view.Gravity
import android.view.View
import com.ixrevan.sns.core.R
import com.ixrevan.sns.core.common.LabelResolver
import com.ixrevan.sns.core.common.SNSCoreHandlers
import com.ixrevan.sns.core.data.source.dynamic.DynamicSource
import com.ixrevan.sns.core.data.source.extensions.ExtensionProvider
import com.ixrevan.sns.core.widget.SNSH1TextView
import com.ixrevan.sns.core.widget.SNSIntroItemView
import com.ixrevan.sns.core.widget.SNSIntroLivenessItemView
import com.ixrevan.sns.core.widget.SNSStepState
import com.ixrevan.sns.core.widget.SNSSubtitle2TextView
import com.ixrevan.sns.core.widget.snsStepState

/**
 * Helper class around Intro page.
 *
 * @param extensionProvider Extension provider.
 * @param strings Configured [DynamicSource.DynamicStrings].
 * @property step Current StepPage.
 * @property scene Current Scene.
 * @property idDocType String localization configuration. Specify null for default values.
 */
class SNSIntroHelper(
    private val extensionProvider: ExtensionProvider,
    private val strings: DynamicSource.DynamicStrings,
    private val step: String,
    private val scene: String,
    private val idDocType: String?
) {

    companion object {
        private fun formatResourceId(
            step: String,
            scene: String,
            label: Label,
            documentType: String
        ): String {
            // Example: step "identity", scene "scan_frontSide", label title and type "PASSPORT"
            // give "sns_step_identity_scan_frontSide_instructions_title::PASSPORT"; an empty type
            // drops the "::" part entirely.
            val idDocTypeSuffix = documentType.takeIf { it.isNotEmpty() }
                ?.let { "::$documentType" }
                .orEmpty()
            return "sns_step_${step}_${scene}_instructions_${label.name}${idDocTypeSuffix}"
        }
        /**
         * sceneName holds the string form that scene values are compared against, as isBackScene
         * does; it differs in case and underscores from the constant's name.
         */
        enum class IntroScene(val sceneName: String) {
            FACESCAN("facescan"),
            VIDEOSELFIE("videoSelfie"),
            PHOTOSELFIE("photoSelfie"),
            SCAN_FRONTSIDE("scan_frontSide"),
            SCAN_BACKSIDE("scan_backSide"),
            DATA("data"),
            CONFIRMATION("confirmation"),
            QUESTIONNAIRE("questionnaire"),
            VIDEO_IDENT("videoident"),
            GEO("geo"),
            MRTD_PREPARING("mrtd_preparing"),
            MRTD_SCANNING("mrtd_scanning"),
            MRTD_SCANNED("mrtd_scanned"),
            MRTD_FAILED("mrtd_failed"),
            PORTRAIT_SELFIE("portraitSelfie")
        }

        /**
         * The constants are lowercase with underscores because name is placed verbatim into the
         * key, so renaming one changes which string is looked up.
         */
        internal enum class Label {
            title, subtitle, header, text, doHeader, doText,
            dontHeader, dontText, action_continue, image, doImage, dontImage
        }

        data class Instructions(
            val available: Boolean,
            val step: String,
            val scene: String,
            val idDocType: String?,
            val countryCode: String?,
            val cancelOnBackPressed: Boolean = false
        )
    }

    private fun getDoIntro(context: Context): View? {
        // Only doHeader decides whether the section exists; doText is not checked, so the subtitle
        // may end up empty.
        if (getLabelResource(Label.doHeader).isNotEmpty()) {
            return SNSIntroItemView(context).apply {
                // The looked-up text is passed through LabelResolver a second time, now with the
                // context, to produce what is displayed.
                title = getLabelResource(Label.doHeader).let {
                    LabelResolver.resolve(it.toString(), context)
                }
                subtitle = getLabelResource(Label.doText).let {
                    LabelResolver.resolve(it.toString(), context)
                }
                iconStart = resolveDoIcon(context)
                // APPROVED marks the "do" item, while the "don't" item below uses REJECTED.
                snsStepState = SNSStepState.APPROVED
            }
        }
        return null
    }

    private fun getDontIntro(context: Context): View? {
        if (getLabelResource(Label.dontHeader).isNotEmpty()) {
            return SNSIntroItemView(context).apply {
                title = getLabelResource(Label.dontHeader).let {
                    LabelResolver.resolve(it.toString(), context)
                }
                subtitle = getLabelResource(Label.dontText).let {
                    LabelResolver.resolve(it.toString(), context)
                }
                iconStart = resolveDontIcon(context)
                snsStepState = SNSStepState.REJECTED
            }
        }
        return null
    }

    private fun getLabelResource(label: Label): CharSequence {
        // Keys run from most to least specific; a null idDocType becomes empty, so id then equals
        // fallbackId.
        val id = formatResourceId(step, scene, label, idDocType.orEmpty())
        val fallbackId = formatResourceId(step, scene, label, "")
        val defaultFallbackId = formatResourceId("defaults", scene, label, "")
        return LabelResolver.resolve(strings, id, fallbackId, defaultFallbackId)
    }

    // Shown only when there is a header and neither a "do" nor a "don't" section.
    private fun getSingleIntro(context: Context): View? {
        // Because this needs both doHeader and dontHeader empty, in getContent this slot never
        // holds a view when the "do" slot does, nor when the "don't" slot does.
        if (
            getLabelResource(Label.header).isNotEmpty()
            && getLabelResource(Label.doHeader).isEmpty()
            && getLabelResource(Label.dontHeader).isEmpty()
        ) {
            return SNSIntroLivenessItemView(context).apply {
                title = getLabelResource(Label.header).let {
                    LabelResolver.resolve(it.toString(), context)
                }
                subtitle = getLabelResource(Label.text).let {
                    LabelResolver.resolve(it.toString(), context)
                }
                iconStart = resolveSingleIcon(context)
            }
        }

        return null
    }

    private fun getSubtitle(context: Context): View? {
        if (getLabelResource(Label.subtitle).isNotEmpty()) {
            return SNSSubtitle2TextView(context).apply {
                gravity = Gravity.CENTER
                text = getLabelResource(Label.subtitle).let {
                    LabelResolver.resolve(it.toString(), context)
                }
                val margin = context.resources.getDimensionPixelSize(R.dimen.sns_margin_small)
                // Unlike the title, the subtitle also gets bottom padding, separating it from the
                // items below.
                setPadding(margin, 0, margin, margin)
            }
        }
        return null
    }

    private fun getTitle(context: Context): View? {
        if (getLabelResource(Label.title).isNotEmpty()) {
            return SNSH1TextView(context).apply {
                gravity = Gravity.CENTER
                text = getLabelResource(Label.title).let {
                    LabelResolver.resolve(it.toString(), context)
                }
                val margin = context.resources.getDimensionPixelSize(R.dimen.sns_margin_small)
                setPadding(margin, 0, margin, 0)
            }
        }
        return null
    }

    private fun resolveDoIcon(context: Context): Drawable? {
        // The doImage label's text is treated as an icon name; the registered icon handler turns
        // it into a drawable or null.
        return SNSCoreHandlers.iconHandler.onResolveIcon(context, getLabelResource(Label.doImage).toString())
    }

    private fun resolveDontIcon(context: Context): Drawable? {
        return SNSCoreHandlers.iconHandler.onResolveIcon(context, getLabelResource(Label.dontImage).toString())
    }

    private fun resolveSingleIcon(context: Context): Drawable? {
        return SNSCoreHandlers.iconHandler.onResolveIcon(context, getLabelResource(Label.image).toString())
    }

    /**
     * Get action button text.
     *
     * @return styled spanned text
     */
    fun getButtonText(): Spanned {
        // The continue label goes through extensionProvider.toSpanned instead of the context-based
        // LabelResolver pass the views use.
        return extensionProvider.toSpanned(getLabelResource(Label.action_continue).toString())
    }

    /**
     * Get [View]s content: title, subtitle, single intro, "do" and "don't" sections.
     */
    fun getContent(context: Context): List<View?> {
        // Nulls stay in the list so each position keeps its meaning; callers must skip the null
        // entries.
        return listOf(
            getTitle(context),
            getSubtitle(context),
            getSingleIntro(context),
            getDoIntro(context),
            getDontIntro(context)
        )
    }

    /**
     * Check if has needed dynamics of Intro scene.
     *
     * @return if scene is supported
     */
    fun hasResources(): Boolean {
        // A registered instructionsViewHandler counts as support even when no title label
        // resolves; otherwise a non-empty title is required.
        return SNSCoreHandlers.instructionsViewHandler != null || getLabelResource(Label.title).isNotEmpty()
    }
}
