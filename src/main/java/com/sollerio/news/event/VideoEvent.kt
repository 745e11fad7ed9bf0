/*
 * Mutable holder for a current video and its list position, which default to null and 0.
 */
package com.sollerio.news.event

import com.sollerio.news.mine.model.VideoBean

class VideoEvent {
    var curVideo: VideoBean?=null
    var curVideoPosition:Int = 0
}
