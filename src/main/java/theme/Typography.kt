package theme

import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * Holds the app's set of text styles. Every property has a default, so Typography() needs no
 * arguments, and copy() can replace single styles while keeping the rest. Kotlin evaluates default
 * expressions on each constructor call, so each new instance calls textStyle again for every
 * style not passed in. The number at the end of each name equals its fontSize, for
 * example 24 in TitleMedium24. Keep the two in step when editing. Line height is never below font size here: 9 to 12, 34 to 41. Styles of the same size share one line height and
 * letter spacing whatever the weight. The exceptions are TitleMedium24 (28) and TitleBold24
 * (40), and CaptionSemibold13, which uses 0.01 where the other size-13 styles use 0.02. Some
 * entries take identical arguments, such as CaptionCapsMedium13 and CaptionMedium13, or
 * TitleBoldLarge34 and HeadlineBold34. Each is built separately, so changing one leaves the other
 * as it is.
 */
data class Typography(
  val TitleMedium24: TextStyle = textStyle(FontWeight.Medium, 24.sp, 28.sp),
  val TitleBold24: TextStyle = textStyle(FontWeight.Bold, 24.sp, 40.sp),
  val TitleRegular20: TextStyle = textStyle(FontWeight.Normal, 20.sp, 24.sp),
  val TitleMedium20: TextStyle = textStyle(FontWeight.Medium, 20.sp, 24.sp),
  val TitleBold20: TextStyle = textStyle(FontWeight.Bold, 20.sp, 24.sp, 0.02.em),
  val TitleHeavy20: TextStyle = textStyle(FontWeight.ExtraBold, 20.sp, 24.sp, 0.02.em),
  val SubheaderRegular14: TextStyle = textStyle(FontWeight.Normal, 14.sp, 18.sp, 0.01.em),
  val SubheaderMedium14: TextStyle = textStyle(FontWeight.Medium, 14.sp, 18.sp, 0.01.em),
  val SubheaderBold14: TextStyle = textStyle(FontWeight.Bold, 14.sp, 18.sp, 0.01.em),
  val CaptionRegular13: TextStyle = textStyle(FontWeight.Normal, 13.sp, 16.sp, 0.02.em),
  val CaptionCapsMedium13: TextStyle = textStyle(FontWeight.Medium, 13.sp, 16.sp, 0.02.em),
  val CaptionMedium13: TextStyle = textStyle(FontWeight.Medium, 13.sp, 16.sp, 0.02.em),
  val CaptionRegular12: TextStyle = textStyle(FontWeight.Normal, 12.sp, 14.sp, 0.02.em),
  val CaptionMedium12: TextStyle = textStyle(FontWeight.Medium, 12.sp, 14.sp, 0.02.em),
  val CaptionCapsMedium11: TextStyle = textStyle(FontWeight.Medium, 11.sp, 14.sp, 0.03.em),
  val CaptionRegular11: TextStyle = textStyle(FontWeight.Normal, 11.sp, 14.sp, 0.03.em),
  val CaptionRegular9: TextStyle = textStyle(FontWeight.Normal, 9.sp, 12.sp, 0.03.em),
  val CaptionBold9: TextStyle = textStyle(FontWeight.Bold, 9.sp, 12.sp, 0.03.em),
  val HeadlineRegular16: TextStyle = textStyle(FontWeight.Normal, 16.sp, 20.sp, 0.01.em),
  val HeadlineMedium16: TextStyle = textStyle(FontWeight.Medium, 16.sp, 20.sp, 0.01.em),
  val TextRegular15: TextStyle = textStyle(FontWeight.Normal, 15.sp, 20.sp, 0.01.em),
  val TextMedium15: TextStyle = textStyle(FontWeight.Medium, 15.sp, 20.sp, 0.01.em),
  val M3DisplaySmall36: TextStyle = textStyle(FontWeight.Normal, 36.sp, 44.sp),
  val M3HeadlineMedium28: TextStyle = textStyle(FontWeight.Normal, 28.sp, 36.sp),
  val M3HeadlineSmall24: TextStyle = textStyle(FontWeight.Normal, 24.sp, 32.sp),
  val M3TitleLarge22: TextStyle = textStyle(FontWeight.Normal, 22.sp, 28.sp),
  val M3TitleLarge40: TextStyle = textStyle(FontWeight.Bold, 40.sp, 44.sp),
  val TitleBoldLarge34: TextStyle = textStyle(FontWeight.Bold, 34.sp, 41.sp),
  val CaptionSemibold13: TextStyle = textStyle(FontWeight.SemiBold, 13.sp, 16.sp, 0.01.em),
  val HeadlineBold34: TextStyle = textStyle(FontWeight.Bold, 34.sp, 41.sp),
) {
  // The names the screens read, each on the style it stands for.
  val body get() = TextRegular15
  val body1 get() = TextRegular15
  val body2 get() = SubheaderRegular14
  val b1 get() = TextRegular15
  val text get() = TextRegular15
  val textStyle get() = TextRegular15
  val bodyMedium get() = TextMedium15
  val bodySmall get() = SubheaderRegular14
  val bodyBold get() = SubheaderBold14
  val subtitle get() = SubheaderRegular14
  val caption get() = CaptionRegular13
  val itemSubtitle get() = CaptionRegular13
  val footnote get() = CaptionRegular12
  val small get() = CaptionRegular12
  val label get() = CaptionMedium13
  val labelStyle get() = CaptionMedium13
  val chipLabel get() = CaptionMedium13
  val ticker get() = CaptionMedium13
  val labelLarge get() = SubheaderMedium14
  val labelMedium get() = CaptionMedium12
  val tinyM get() = CaptionMedium12
  val labelSmall get() = CaptionCapsMedium11
  val tiniestM get() = CaptionCapsMedium11
  val badge get() = CaptionCapsMedium11
  val badgeLabel get() = CaptionCapsMedium11
  val sectionHeader get() = SubheaderBold14
  val headline get() = HeadlineMedium16
  val titleSmall get() = HeadlineMedium16
  val h6 get() = HeadlineMedium16
  val button get() = HeadlineMedium16
  val buttonText get() = HeadlineMedium16
  val itemTitle get() = HeadlineMedium16
  val providerTitle get() = HeadlineMedium16
  val title get() = TitleBold20
  val titleText get() = TitleBold20
  val titleStyle get() = TitleBold20
  val heading get() = TitleBold20
  val h5 get() = TitleBold20
  val titleMedium get() = TitleMedium20
  val amount get() = TitleMedium20
  val title1 get() = TitleBold24
  val headlineSmall get() = M3HeadlineSmall24
}

/** A style in the default font family without the platform's extra font padding. */
internal fun textStyle(
  fontWeight: FontWeight,
  fontSize: TextUnit,
  lineHeight: TextUnit,
  letterSpacing: TextUnit = TextUnit.Unspecified,
) = TextStyle(
  fontWeight = fontWeight,
  fontSize = fontSize,
  lineHeight = lineHeight,
  fontFamily = FontFamily.Default,
  letterSpacing = letterSpacing,
  platformStyle = PlatformTextStyle(includeFontPadding = false),
)
