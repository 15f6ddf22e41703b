/*
 * Holds one list item, built from an Int with an optional title, or from an image string and a
 * file name.
 */
package com.android.xinlijiankang.common.response

class MyItemBean {
    var src: Int? =0
    var img: String? =""
    var title: String? =""
    var fileName: String? =""


    constructor(src: Int?){
        this.src=src
    }
    constructor(src: Int?,title: String?){
        this.src=src
        this.title=title
    }

    /**
     * With this constructor, src stays 0 and title stays an empty string.
     */
    constructor(img: String,fileName:String){
        this.img=img
        this.fileName=fileName
    }
}
