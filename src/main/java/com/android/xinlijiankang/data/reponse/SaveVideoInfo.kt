/*
 * Mutable holder pairing a video id with an integer progress value.
 */
package com.android.xinlijiankang.data.reponse

class SaveVideoInfo{
    var videoId:String? = ""
    var progress:Int? = 0
}
