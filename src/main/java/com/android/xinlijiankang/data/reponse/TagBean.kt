/*
 * Plain holder of a title and a nullable selection flag.
 */
package com.android.xinlijiankang.data.reponse

class TagBean(var title:String?,
 var isSelect:Boolean?)
