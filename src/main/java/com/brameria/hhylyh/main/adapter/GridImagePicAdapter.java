/*
 * Adapts a delete callback without a position to GridImageAdapter's positional one by wrapping it.
 */
package com.brameria.hhylyh.main.adapter;

import android.content.Context;

/**
 * 上传证书图片的宫格：与 GridImageAdapter 相同（末尾一格为“添加”，其余格可删除），
 * 只是删除回调不带位置，调用方删除后从 list 重新取全部图片。
 */
public class GridImagePicAdapter extends GridImageAdapter {

    public GridImagePicAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        super(context, mOnAddPicClickListener);
    }

    public interface DeletedeListener {
        void delete();
    }

    public void setDeletedeListenerr(final DeletedeListener delete) {
        // Null stays null so the listener can still be cleared; the wrapper drops the position it
        // receives.
        super.setDeletedeListenerr(delete == null ? null : new GridImageAdapter.DeletedeListener() {
            @Override
            public void delete(int position) {
                delete.delete();
            }
        });
    }
}
