/*
 * Models a region tree for a picker view, where each node's label is its name, or an empty string
 * when name is null. Properties have private setters, so outside code can only read them.
 */
package com.android.xinlijiankang.common.response

import com.contrarywind.interfaces.IPickerViewData

class DistrictBean : IPickerViewData {
    override fun getPickerViewText(): String {
        return name ?: ""
    }

    var childList: List<ChildListBean>? = null
        private set
    var code: String? = null
        private set
    var id: String? = null
        private set
    var level = 0
        private set
    var name: String? = null
        private set
    var parentCode: String? = null
        private set
    var parentId: String? = null
        private set

    /**
     * Child nodes repeat the parent's fields and hold further ChildListBean lists, so the tree can
     * be any depth.
     */
    class ChildListBean : IPickerViewData {
        override fun getPickerViewText(): String {
            return name ?: ""
        }

        var childList: List<ChildListBean>? = null
            private set
        var code: String? = null
            private set
        var id: String? = null
            private set
        var level = 0
            private set
        var name: String? = null
            private set
        var parentCode: String? = null
            private set
        var parentId: String? = null
            private set

    }
}
