package app.theme

import j4.c4_2
import n4.e0
import w4.x_2

/**
 * Holds the app's set of text styles. Every property has a default, so Typography() needs no
 * arguments, and copy() can replace single styles while keeping the rest. Kotlin evaluates default
 * expressions on each constructor call, so each new instance calls createTextStyle again for every
 * style not passed in. The number at the end of each name equals the value given to x_2.h for
 * fontSize, for example 24 in TitleMedium24. Keep the two in step when editing. Line height is
 * never below font size here: 9 to 12, 34 to 41. Styles of the same size share one line height and
 * letter spacing whatever the font family. The exceptions are TitleMedium24 (28) and TitleBold24
 * (40), and CaptionSemibold13, which uses 0.01 where the other size-13 styles use 0.02. Some
 * entries take identical arguments, such as CaptionCapsMedium13 and CaptionMedium13, or
 * TitleBoldLarge34 and HeadlineBold34. Each is built separately, so changing one leaves the other
 * as it is.
 */
data class Typography(
  val TitleMedium24: c4_2 =
    TextStyleDefaults.createTextStyle(
      fontFamily = e0.b.e(),
      fontSize = x_2.h(24),
      lineHeight = x_2.h(28),
    ),
  val TitleBold24: c4_2 =
    TextStyleDefaults.createTextStyle(
      fontFamily = e0.b.b(),
      fontSize = x_2.h(24),
      lineHeight = x_2.h(40),
    ),
  val TitleRegular20: c4_2 =
    TextStyleDefaults.createTextStyle(
      fontFamily = e0.b.f(),
      fontSize = x_2.h(20),
      lineHeight = x_2.h(24),
    ),
  val TitleMedium20: c4_2 =
    TextStyleDefaults.createTextStyle(
      fontFamily = e0.b.e(),
      fontSize = x_2.h(20),
      lineHeight = x_2.h(24),
    ),
  val TitleBold20: c4_2 =
    TextStyleDefaults.createTextStyle(
      fontFamily = e0.b.b(),
      fontSize = x_2.h(20),
      lineHeight = x_2.h(24),
      letterSpacing = x_2.c(0.02),
    ),
  val TitleHeavy20: c4_2 =
    TextStyleDefaults.createTextStyle(
      fontFamily = e0.b.c(),
      fontSize = x_2.h(20),
      lineHeight = x_2.h(24),
      letterSpacing = x_2.c(0.02),
    ),
  val SubheaderRegular14: c4_2 =
    TextStyleDefaults.createTextStyle(
      fontFamily = e0.b.f(),
      fontSize = x_2.h(14),
      lineHeight = x_2.h(18),
      letterSpacing = x_2.c(0.01),
    ),
  val SubheaderMedium14: c4_2 =
    TextStyleDefaults.createTextStyle(
      fontFamily = e0.b.e(),
      fontSize = x_2.h(14),
      lineHeight = x_2.h(18),
      letterSpacing = x_2.c(0.01),
    ),
  val SubheaderBold14: c4_2 =
    TextStyleDefaults.createTextStyle(
      fontFamily = e0.b.b(),
      fontSize = x_2.h(14),
      lineHeight = x_2.h(18),
      letterSpacing = x_2.c(0.01),
    ),
  val CaptionRegular13: c4_2 =
    TextStyleDefaults.createTextStyle(
      fontFamily = e0.b.f(),
      fontSize = x_2.h(13),
      lineHeight = x_2.h(16),
      letterSpacing = x_2.c(0.02),
    ),
  val CaptionCapsMedium13: c4_2 =
    TextStyleDefaults.createTextStyle(
      fontFamily = e0.b.e(),
      fontSize = x_2.h(13),
      lineHeight = x_2.h(16),
      letterSpacing = x_2.c(0.02),
    ),
  val CaptionMedium13: c4_2 =
    TextStyleDefaults.createTextStyle(
      fontFamily = e0.b.e(),
      fontSize = x_2.h(13),
      lineHeight = x_2.h(16),
      letterSpacing = x_2.c(0.02),
    ),
  val CaptionRegular12: c4_2 =
    TextStyleDefaults.createTextStyle(
      fontFamily = e0.b.f(),
      fontSize = x_2.h(12),
      lineHeight = x_2.h(14),
      letterSpacing = x_2.c(0.02),
    ),
  val CaptionMedium12: c4_2 =
    TextStyleDefaults.createTextStyle(
      fontFamily = e0.b.e(),
      fontSize = x_2.h(12),
      lineHeight = x_2.h(14),
      letterSpacing = x_2.c(0.02),
    ),
  val CaptionCapsMedium11: c4_2 =
    TextStyleDefaults.createTextStyle(
      fontFamily = e0.b.e(),
      fontSize = x_2.h(11),
      lineHeight = x_2.h(14),
      letterSpacing = x_2.c(0.03),
    ),
  val CaptionRegular11: c4_2 =
    TextStyleDefaults.createTextStyle(
      fontFamily = e0.b.f(),
      fontSize = x_2.h(11),
      lineHeight = x_2.h(14),
      letterSpacing = x_2.c(0.03),
    ),
  val CaptionRegular9: c4_2 =
    TextStyleDefaults.createTextStyle(
      fontFamily = e0.b.f(),
      fontSize = x_2.h(9),
      lineHeight = x_2.h(12),
      letterSpacing = x_2.c(0.03),
    ),
  val CaptionBold9: c4_2 =
    TextStyleDefaults.createTextStyle(
      fontFamily = e0.b.b(),
      fontSize = x_2.h(9),
      lineHeight = x_2.h(12),
      letterSpacing = x_2.c(0.03),
    ),
  val HeadlineRegular16: c4_2 =
    TextStyleDefaults.createTextStyle(
      fontFamily = e0.b.f(),
      fontSize = x_2.h(16),
      lineHeight = x_2.h(20),
      letterSpacing = x_2.c(0.01),
    ),
  val HeadlineMedium16: c4_2 =
    TextStyleDefaults.createTextStyle(
      fontFamily = e0.b.e(),
      fontSize = x_2.h(16),
      lineHeight = x_2.h(20),
      letterSpacing = x_2.c(0.01),
    ),
  val TextRegular15: c4_2 =
    TextStyleDefaults.createTextStyle(
      fontFamily = e0.b.f(),
      fontSize = x_2.h(15),
      lineHeight = x_2.h(20),
      letterSpacing = x_2.c(0.01),
    ),
  val TextMedium15: c4_2 =
    TextStyleDefaults.createTextStyle(
      fontFamily = e0.b.e(),
      fontSize = x_2.h(15),
      lineHeight = x_2.h(20),
      letterSpacing = x_2.c(0.01),
    ),
  val M3DisplaySmall36: c4_2 =
    TextStyleDefaults.createTextStyle(
      fontFamily = e0.b.f(),
      fontSize = x_2.h(36),
      lineHeight = x_2.h(44),
    ),
  val M3HeadlineMedium28: c4_2 =
    TextStyleDefaults.createTextStyle(
      fontFamily = e0.b.f(),
      fontSize = x_2.h(28),
      lineHeight = x_2.h(36),
    ),
  val M3HeadlineSmall24: c4_2 =
    TextStyleDefaults.createTextStyle(
      fontFamily = e0.b.f(),
      fontSize = x_2.h(24),
      lineHeight = x_2.h(32),
    ),
  val M3TitleLarge22: c4_2 =
    TextStyleDefaults.createTextStyle(
      fontFamily = e0.b.f(),
      fontSize = x_2.h(22),
      lineHeight = x_2.h(28),
    ),
  val M3TitleLarge40: c4_2 =
    TextStyleDefaults.createTextStyle(
      fontFamily = e0.b.b(),
      fontSize = x_2.h(40),
      lineHeight = x_2.h(44),
    ),
  val TitleBoldLarge34: c4_2 =
    TextStyleDefaults.createTextStyle(fontFamily = e0.b.b(), fontSize = x_2.h(34), lineHeight = x_2.h(41)),
  val CaptionSemibold13: c4_2 =
    TextStyleDefaults.createTextStyle(
      fontFamily = e0.b.g(),
      fontSize = x_2.h(13),
      lineHeight = x_2.h(16),
      letterSpacing = x_2.c(0.01),
    ),
  val HeadlineBold34: c4_2 =
    TextStyleDefaults.createTextStyle(
      fontFamily = e0.b.b(),
      fontSize = x_2.h(34),
      lineHeight = x_2.h(41),
    ),
)
