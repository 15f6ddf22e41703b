/*
 * Holds one question node of a response: Gson fills the fields from JSON keys, and a hand-written
 * Parcelable implementation lets the object pass between Android components. writeToParcel writes
 * the fields in constructor order and CREATOR.createFromParcel reads them back in that same order.
 * Nullable Boolean, Int and list fields carry a leading 0/1 presence flag, while strings are
 * written directly. Nested OptionItem entries go through OptionItem's own writeToParcel and
 * CREATOR, so those two must stay in step as well. isAnswer is the only var and can change after
 * construction.
 */
package com.android.xinlijiankang.data.reponse

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * createFromParcel passes these parameters by position, so reordering, adding or removing one
 * means changing both parcel methods to match.
 */
data class Children(
     @SerializedName("content")
     val content: String? = "",
     @SerializedName("hasOption")
     val hasOption: Boolean? = false,
     @SerializedName("id")
     val id: String? = "",
     @SerializedName("index")
     val index: Int? = 0,
     @SerializedName("isDesc")
     val isDesc: Boolean? = false,
     @SerializedName("isMore")
     val isMore: Boolean? = false,
     @SerializedName("optionItemList")
     val optionItemList: List<OptionItem>?,
     @SerializedName("parentId")
     val parentId: String? = "",
     @SerializedName("questionId")
     val questionId: String? = "",
     @SerializedName("questionNo")
     val questionNo: String? = "",
     @SerializedName("questionType")
     val questionType: Int? = 0,
     @SerializedName("totalScore")
     val totalScore: String? = "",

     var isAnswer: Boolean? = false,
) : Parcelable {
     companion object {
          @JvmField
          val CREATOR = object : Parcelable.Creator<Children> {
               // Each read must consume exactly what writeToParcel wrote, or every later field
               // shifts; for example, a null isMore was written as a single 0 and reads back as
               // null, while true was written as 1 then 1.
               override fun createFromParcel(parcel: Parcel): Children {
                    // Nullable values are preceded by a presence flag (0 = null)
                    return Children(
                         parcel.readString(),
                         parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                         parcel.readString(),
                         parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                         parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                         parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                         parcel.readInt().let { if (it == 0) null else {
                              // The size comes from the count written ahead of the items; a list
                              // of two options arrives as flag 1, size 2, then two OptionItem
                              // records read one after another.
                              val size = parcel.readInt()
                              val list = ArrayList<OptionItem>(size)
                              repeat(size) {
                                   list.add(OptionItem.CREATOR.createFromParcel(parcel))
                              }
                              list
                         } },
                         parcel.readString(),
                         parcel.readString(),
                         parcel.readString(),
                         parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                         parcel.readString(),
                         parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 }
                    )
               }

               // Returns an empty array sized for the framework to fill with unparcelled items.
               override fun newArray(size: Int): Array<Children?>? {
                    return arrayOfNulls(size)
               }
          }
     }

     /**
      * 0 declares that the parcel holds no special objects such as file descriptors.
      */
     override fun describeContents(): Int {
          return 0
     }

     override fun writeToParcel(parcel: Parcel, flags: Int) {
          parcel.writeString(content)
          // Only the flag is written for a null Boolean, so the reader must not consume a second
          // int in that case.
          parcel.writeInt(if (hasOption == null) 0 else 1)
          if (hasOption != null) {
               parcel.writeInt(if (hasOption) 1 else 0)
          }
          parcel.writeString(id)
          parcel.writeInt(if (index == null) 0 else 1)
          if (index != null) {
               parcel.writeInt(index)
          }
          parcel.writeInt(if (isDesc == null) 0 else 1)
          if (isDesc != null) {
               parcel.writeInt(if (isDesc) 1 else 0)
          }
          parcel.writeInt(if (isMore == null) 0 else 1)
          if (isMore != null) {
               parcel.writeInt(if (isMore) 1 else 0)
          }
          // An empty list writes flag 1 and size 0, so it reads back as an empty list rather than
          // null.
          parcel.writeInt(if (optionItemList == null) 0 else 1)
          if (optionItemList != null) {
               parcel.writeInt(optionItemList.size)
               optionItemList?.forEach {
                    it.writeToParcel(parcel, flags)
               }
          }
          parcel.writeString(parentId)
          parcel.writeString(questionId)
          parcel.writeString(questionNo)
          parcel.writeInt(if (questionType == null) 0 else 1)
          if (questionType != null) {
               parcel.writeInt(questionType)
          }
          parcel.writeString(totalScore)
          // isAnswer is written last, which matches its final position in the constructor read.
          parcel.writeInt(if (isAnswer == null) 0 else 1)
          if (isAnswer != null) {
               parcel.writeInt(if (isAnswer == true) 1 else 0)
          }
     }
}
