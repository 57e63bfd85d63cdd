/*
 * Inflates an XML resource into a c_2.a_2 value holding the built result and the merged
 * changing-configuration bits, rethrowing any failure unchanged.
 */
package resources;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;

import resources.c_2;

public abstract class XmlResourcesKt {

    // Builds a vector from the XML parser and returns it with its changing configurations.
    public static final c_2.a_2 inflateComplexColor(Resources.Theme theme, Resources res, XmlResourceParser parser, int changingConfigs) {
        try {
            AttributeSet attrs = Xml.asAttributeSet(parser);
            int type = 0;
            n3.a_2 parser2 = new n3.a_2(parser, 0, 2, null);
            m3.d_2.a_2 builder = n3.c_2.a(parser2, res, theme, attrs);

            // Starting from 0, each pass hands the previous n3.c_2.g result back in and keeps the
            // new one, then advances the parser until n3.c_2.d reports the end.
            int type2 = type;
            while (!n3.c_2.d(parser)) {
                int colorChangeConfigs = type2;
                int addedColorChangeBits = n3.c_2.g(parser2, res, attrs, theme, builder, colorChangeConfigs);
                parser.next();
                type2 = addedColorChangeBits;
            }

            // Bits gathered by parser2 are ORed in, so the flags passed in are kept.
            int changingConfigs2 = changingConfigs | parser2.a();
            return new c_2.a_2(builder.f(), changingConfigs2);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable escapes unwrapped, including
        // checked ones.
        throw (T) thrown;
    }
}
