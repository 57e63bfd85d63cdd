// Stand-in for the stories SDK's game callback (com.galvevo.sdk, not served); the stand-in reader
// holds no games, so nothing calls it.
package com.galvevo.sdk.stories.outercallbacks.common.gamereader

import com.galvevo.sdk.game.reader.GameStoryData

interface GameReaderCallback {
    fun startGame(data: GameStoryData?, gameState: String?)
    fun finishGame(data: GameStoryData?, score: String?, gameState: String?)
    fun closeGame(data: GameStoryData?, gameState: String?)
    fun eventGame(data: GameStoryData?, gameState: String?, gameEventType: String?, payload: String?)
    fun gameLoadError(data: GameStoryData?, gameState: String?)
    fun gameOpenError(data: GameStoryData?, gameState: String?)
}
