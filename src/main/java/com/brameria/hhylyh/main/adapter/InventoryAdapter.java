/*
 * Lists certificate entries in a RecyclerView as text lines of the form begin--end--name. Taps on
 * each row's delete view go to an optional OnDeleteClickLister along with the row position. The
 * position lives in the view's tag and is refreshed on every bind, while the click listener is
 * installed only once per view.
 */
package com.brameria.hhylyh.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.main.bean.CertificateTypeBean;

import java.util.List;

public class InventoryAdapter extends BaseRecyclerViewAdapter<CertificateTypeBean.DataBean> {
    private OnDeleteClickLister mDeleteClickListener;
    public InventoryAdapter(Context context, List<CertificateTypeBean.DataBean> list) {
        super(context, list, R.layout.social_item);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, CertificateTypeBean.DataBean dataEntity, int
            position) {
        View delete = holder.getView(R.id.tv_delete);
        // The tag is rewritten on each bind, so a recycled view reports the row it now shows.
        delete.setTag(position);
        // Attached once per view. The listener reads the tag at click time, so it does not need
        // replacing when the view is reused.
        if (!delete.hasOnClickListeners()) {
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDeleteClickListener != null) {
                        mDeleteClickListener.onDeleteClick(v, (Integer) v.getTag());
                    }
                }
            });
        }
        ((TextView)holder.getView(R.id.tv_detail)).setText(dataEntity.officiateBeginTime+"--"+dataEntity.officiateEndTime+"--"+dataEntity.officiateName);
    }


    public void setOnDeleteClickListener(OnDeleteClickLister deleteClickListener) {
        this.mDeleteClickListener = deleteClickListener;
    }
    public interface OnDeleteClickLister {
        void onDeleteClick(View v, int position);
    }
}
