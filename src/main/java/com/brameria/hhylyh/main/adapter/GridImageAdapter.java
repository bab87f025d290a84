/*
 * Shows picked media (pictures, audio and other clips) in a RecyclerView grid, with one trailing
 * add cell while fewer than selectMax items are held. getItemCount and isShowAddItem together put
 * the add cell at index list.size(). onBindViewHolder gives the add cell an upload hint chosen by
 * code or codeName and sends its taps to onAddPicClickListener. Media cells get a thumbnail, a
 * duration label and a delete button. The media list is shared by reference with the caller
 * through setList and the public field, and deletes change it in place before the optional
 * DeletedeListener is told.
 */
package com.brameria.hhylyh.main.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.util.DialogUtil;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DateUtils;
import com.luck.picture.lib.tools.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    /**
     * View-type values returned by getItemViewType: TYPE_CAMERA marks the add cell and
     * TYPE_PICTURE marks a media cell.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    private LayoutInflater mInflater;
    /**
     * Media shown in order. It is public and replaced by reference in setList, so deletes here
     * also change the caller's list.
     */
    public List<LocalMedia> list = new ArrayList<>();
    /**
     * Upper bound on items, 9 by default. Once list.size() reaches it, the add cell is no longer
     * counted.
     */
    private int selectMax = 9;
    private Context context;
    /**
     * 点击添加图片跳转
     */
    private onAddPicClickListener mOnAddPicClickListener;
    private DeletedeListener deleteListen;
    /**
     * Values 1 to 4 select a fixed upload hint and sample image. 0, the default, and any other
     * value fall back to codeName.
     */
    private int code;
    /**
     * Hint shown when code is not 1 to 4. It stays empty unless the String constructor sets it.
     */
    private String codeName = "";

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    /**
     * Variant whose int selects one of the built-in hints and sample images.
     */
    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener, int code) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
        this.code = code;
    }

    /**
     * Variant that supplies the hint text directly. code stays 0, so codeName is always the hint.
     */
    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener, String code) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
        this.codeName = code;
    }


    /**
     * No notify call follows, so the caller must refresh the adapter before the new limit shows.
     */
    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Keeps the given list itself and does not notify. Later deletes remove entries from that same
     * list.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // One extra slot is counted for the add cell while below the limit. With selectMax 9 and 4
        // items the count is 5; with 9 items it is 9 and no add cell exists.
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.item_filter_image, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * The add cell is the slot just past the last media item, so with 4 items position 4 is the
     * add cell. When the list is full, that index is outside getItemCount, so no bound position
     * matches it.
     */
    private boolean isShowAddItem(int position) {
        int size = list.size() == 0 ? 0 : list.size();
        return position == size;
    }

    /**
     * 设置值
     */
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        //未达到最大数量时，显示继续添加的图标
        if (getItemViewType(position) == TYPE_CAMERA) {
            // Add cells and media cells share one layout, so the hint is made visible again here
            // after a media binding may have hidden it.
            viewHolder.tv_title_des.setVisibility(View.VISIBLE);
            if (code == 1) {
                viewHolder.tv_title_des.setText("请点击上传证书");
            } else if (code == 2) {
                viewHolder.tv_title_des.setText("请点击上传证书");
            } else if (code == 3) {
                viewHolder.tv_title_des.setText("请点击上传职称证或其他职称证明");
            } else if (code == 4) {
                viewHolder.tv_title_des.setText("请点击上传胸牌或者其他补充材料");
            } else {
                viewHolder.tv_title_des.setText(codeName);
            }
            // A tap on the add cell's image starts picking. mOnAddPicClickListener must be
            // non-null.
            viewHolder.mImg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });

            // INVISIBLE keeps the delete area's space, so the add cell lines up with media cells.
            viewHolder.ll_del.setVisibility(View.INVISIBLE);
            // Shows a sample image for the kind selected by code. For other codes the tap does
            // nothing.
            viewHolder.ll_sl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (code == 1) {
                        DialogUtil.showServiceDialog(context, R.drawable.ys_zyz);
                    } else if (code == 2) {
                        DialogUtil.showServiceDialog(context, R.drawable.ys_zg);
                    } else if (code == 3) {
                        DialogUtil.showServiceDialog(context, R.drawable.ys_xp);
                    } else if (code == 4) {
                        DialogUtil.showServiceDialog(context, R.drawable.qk_ys);
                    }
                }
            });
        } else {
            // 允许去除
            viewHolder.ll_del.setVisibility(View.VISIBLE);
            viewHolder.tv_title_des.setVisibility(View.GONE);
            viewHolder.ll_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the live adapter position instead of the captured position, because
                    // earlier deletes shift items without rebinding this holder.
                    int index = viewHolder.getAdapterPosition();
                    // 位置可能为-1，需先校验下标
                    if (index != RecyclerView.NO_POSITION && list.size() > index) {
                        // Removes the item, animates the removal, then rebinds the following cells
                        // so their positions and the add cell stay in step.
                        list.remove(index);
                        notifyItemRemoved(index);
                        notifyItemRangeChanged(index, list.size());
                        // 删除前已满时，末尾重新出现添加格
                        if (list.size() == selectMax - 1) {
                            notifyItemInserted(list.size());
                        }

                        // The listener receives the index the item held before it was removed.
                        if(deleteListen!=null){
                            deleteListen.delete(index);
                        }

                        Log.i("delete position:", index + "--->remove after:" + list.size());
                    }
                }
            });
            LocalMedia media = list.get(position);
            int mimeType = media.getMimeType();
            String path = "";
            // Picks the file to display. A cropped but uncompressed item uses its crop path, any
            // compressed item uses its compressed path, and anything else uses its original path.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }


            // Logs the compressed file size in KiB, using integer division by 1024.
            if (media.isCompressed()) {
                String compressPath = media.getCompressPath();
                File file = new File(compressPath);
                Log.i("compress image result:", (file.length() / 1024) + "k");
                Log.i("压缩地址::", media.getCompressPath());
            }
            Log.i("原图地址::", media.getPath());
            // The duration label is shown only when isPictureType returns 2. Audio items force it
            // visible just below.
            int pictureType1 = PictureMimeType.isPictureType(media.getPictureType());
            int dur = pictureType1 == 2 ? View.VISIBLE : View.GONE;
            if (media.isCut()) {
                Log.i("裁剪地址::", media.getCutPath());
            }
            long duration = media.getDuration();
            viewHolder.tv_duration.setVisibility(dur);
            // Audio cells get the audio icon beside the duration and all other cells get the clip
            // icon. The text is the duration formatted by DateUtils.timeParse.
            if (mimeType == PictureMimeType.ofAudio()) {
                viewHolder.tv_duration.setVisibility(View.VISIBLE);
                Drawable drawable = ContextCompat.getDrawable(context,
                        R.drawable.picture_audio);
                StringUtils.modifyTextViewDrawable(viewHolder.tv_duration, drawable, 0);
            } else {
                Drawable drawable = ContextCompat.getDrawable(context,
                        R.drawable.video_icon);
                StringUtils.modifyTextViewDrawable(viewHolder.tv_duration, drawable, 0);
            }
            viewHolder.tv_duration.setText(DateUtils.timeParse(duration));
            // Audio has no thumbnail, so a fixed placeholder is shown. Other media are loaded by
            // Glide from path, center-cropped, and disk-cached in both source and transformed
            // form.
            if (mimeType == PictureMimeType.ofAudio()) {
                viewHolder.mImg.setImageResource(R.drawable.audio_placeholder);
            } else {
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(viewHolder.itemView.getContext())
                        .load(path)
                        .apply(options)
                        .into(viewHolder.mImg);
                if (code == 1) {
                    viewHolder.tv_title_des.setText("请点击上传证书");
                } else if (code == 2) {
                    viewHolder.tv_title_des.setText("请点击上传证书");
                } else if (code == 3) {
                    viewHolder.tv_title_des.setText("请点击上传职称证或其他职称证明");
                } else if (code == 4) {
                    viewHolder.tv_title_des.setText("请点击上传胸牌或者其他补充材料");
                } else {
                    viewHolder.tv_title_des.setText(codeName);
                }
            }
            // Gives media cells the same sample-image behaviour on ll_sl as the add cell.
            viewHolder.ll_sl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (code == 1) {
                        DialogUtil.showServiceDialog(context, R.drawable.ys_zyz);
                    } else if (code == 2) {
                        DialogUtil.showServiceDialog(context, R.drawable.ys_zg);
                    } else if (code == 3) {
                        DialogUtil.showServiceDialog(context, R.drawable.ys_xp);
                    } else if (code == 4) {
                        DialogUtil.showServiceDialog(context, R.drawable.qk_ys);
                    }
                }
            });

            //itemView 的点击事件
            if (mItemClickListener != null) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition = viewHolder.getAdapterPosition();
                        mItemClickListener.onItemClick(adapterPosition, v);
                    }
                });
            }

        }
    }

    /**
     * 自定义的RecyclerView的Item Viewholder
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        LinearLayout ll_del;
        LinearLayout ll_sl;
        TextView tv_title_des;
        TextView tv_sl;
        TextView tv_duration;

        /**
         * Looks up the child views once per inflated item_filter_image layout, so each bind can
         * reuse them.
         */
        ViewHolder(View view) {
            super(view);
            ll_del = (LinearLayout) view.findViewById(R.id.ll_del);
            mImg = (ImageView) view.findViewById(R.id.fiv);
            tv_title_des = (TextView) view.findViewById(R.id.tv_title_des);
            ll_sl = (LinearLayout) view.findViewById(R.id.ll_sl);
            tv_sl = (TextView) view.findViewById(R.id.tv_sl);
            tv_duration = (TextView) view.findViewById(R.id.tv_duration);
        }
    }

    /**
     * Called when the add cell's image is tapped.
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }


    /**
     * 自定义的RecyclerView的Item点击事件
     */
    public interface OnItemClickListener {
        /**
         * itemView 的点击事件
         *
         * @param position
         */
        void onItemClick(int position, View v);

    }

    private OnItemClickListener mItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }


    /**
     * Told after a media item is removed, with the index it held.
     */
    public interface DeletedeListener {
        void delete(int position);

    }

    public void setDeletedeListenerr(DeletedeListener delete) {
        this.deleteListen = delete;
    }

}
