/*
 * Adapts a list of Second entries into tag chips for a FlowLayout. Each chip is inflated from
 * item_tag, labelled with the entry's course type name, and styled as selected or unselected from
 * its isSelect flag. A tap passes the chip's position to OnClickCallBack and then calls
 * notifyDataChanged. The callback is therefore expected to update the isSelect flags first, so
 * that the redraw rebuilds every chip from the new flags.
 */
package com.android.xinlijiankang.model.home.student;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.xinlijiankang.App;
import com.android.xinlijiankang.R;
import com.android.xinlijiankang.common.view.flowlayout.FlowLayout;
import com.android.xinlijiankang.common.view.flowlayout.TagAdapter;
import com.android.xinlijiankang.data.reponse.Second;

import java.util.List;

public class CurriculumTagAdapter extends TagAdapter<Second> {

    private LayoutInflater inflater;

    private OnClickCallBack callBack;

    /**
     * The same list handed to the superclass; getView reads entries from it by position rather
     * than from its data argument, so both must stay the same list.
     */
    private List<Second> dataBean;

    public CurriculumTagAdapter(Context mContext, List<Second> data, OnClickCallBack callBack) {
        super(data);
        this.inflater = LayoutInflater.from(mContext);
        this.callBack = callBack;
        this.dataBean = data;
    }


    @Override
    public View getView(FlowLayout parent, int position, Second data) {
        View tagView = inflater.inflate(R.layout.item_tag, parent, false);
        LinearLayout ll_tag = tagView.findViewById(R.id.ll_tag);
        TextView tv_title = tagView.findViewById(R.id.tv_tag_title);
        tv_title.setText(dataBean.get(position).getCourseTypeName());
        if (dataBean.get(position).isSelect()) {
            ll_tag.setBackground(App.getApp().getResources().getDrawable(R.drawable.bg_button_gradient));
            tv_title.setTextColor(App.getApp().getResources().getColor(R.color.white));
        } else {
            tv_title.setTextColor(App.getApp().getResources().getColor(R.color.color_181F29));
            ll_tag.setBackground(App.getApp().getResources().getDrawable(R.drawable.bg_f0f0f0_radiu));
        }
        ll_tag.setOnClickListener(v -> {
            // With no callback a tap does nothing at all, not even a redraw.
            if (callBack != null) {
                callBack.clickPosition(position);
                notifyDataChanged();
            }
        });

        return tagView;
    }

    public interface OnClickCallBack {
        void clickPosition(int position);
    }
}
