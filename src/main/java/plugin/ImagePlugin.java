package plugin;

import a3.m_2;

import h3.k2_2;

import l2.r_2;

import l3.d_2;

import l60.n_2;

import x20.j_2;

/**
 * Base type for image plugins.
 */
public interface ImagePlugin {

  /**
   * Plugin that creates another plugin from the modifier, options and content it is given.
   */
  interface Factory extends ImagePlugin {
    /**
     * Creates a plugin for the given inputs.
     *
     * @param modifier Modifier applied to the content
     * @param requestSize Options for the request
     * @param content The content lambda
     * @param composer Compose composer
     * @param $changed Change tracking flags
     * @return The created plugin
     */
    ImagePlugin create(
            m_2 modifier,
            j_2 requestSize,
            n_2 content,
            r_2 composer,
            int $changed);
  }

  /**
   * Interface for plugins that can transform the painter used to display images.
   */
  interface PainterPlugin extends ImagePlugin {
    /**
     * Transforms the base painter before it's used to render the image.
     *
     * @param bitmap The loaded bitmap
     * @param basePainter The painter to be transformed
     * @param $composer Compose composer
     * @param $changed Change tracking flags
     * @return The transformed painter
     */
    d_2 transform(
            k2_2 bitmap,
            d_2 basePainter,
            r_2 $composer,
            int $changed);
  }
}
