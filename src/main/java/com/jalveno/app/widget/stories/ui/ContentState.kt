/*
 * Three display states: None hides the stories block, Loading adds skeleton placeholders.
 */
package com.jalveno.app.widget.stories.ui

enum class ContentState {
    None, Data, Loading
}
