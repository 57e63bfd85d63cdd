// Stand-in for the stories SDK's game data (com.galvevo.sdk, not served): the slide a game is on.
package com.galvevo.sdk.game.reader

import com.galvevo.sdk.stories.outercallbacks.common.reader.SlideData

class GameStoryData(val slideData: SlideData?)
