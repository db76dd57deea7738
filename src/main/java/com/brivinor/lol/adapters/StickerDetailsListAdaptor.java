/*
 * Shows every sticker image of a single pack as a grid of tiles. The constructor takes the pack
 * and keeps its nested image list as the rows. Each bind loads one image with Glide from a URL
 * built from the pack's identifier and that image's file name.
 */
package com.brivinor.lol.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brivinor.lol.R;
import com.brivinor.lol.models.PackageListDto;

import java.util.List;

public class StickerDetailsListAdaptor extends RecyclerView.Adapter<StickerDetailsListAdaptor.MyViewHolder> {

    private Context mContext;
    private List<PackageListDto> stickerList;
    /**
     * The whole pack is kept as well as its image list, because the image entries carry only a
     * file name and the folder segment of the URL comes from this object's identifier.
     */
    PackageListDto packageListDto;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivStickersTrayIcon;
        public MyViewHolder(View view) {
            super(view);
            ivStickersTrayIcon = view.findViewById(R.id.ivStickersTrayIcon);

        }
    }


    public StickerDetailsListAdaptor(Context mContext, PackageListDto packageListDto) {
        this.mContext = mContext;
        this.packageListDto = packageListDto;
        // The rows are the pack's nested image list itself, so getItemCount and every bind read
        // this same list.
        stickerList= packageListDto.getS_sticker_images();
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.details_list_card_view, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final PackageListDto sticker = stickerList.get(position);

        // The URL is the assets base, then the pack identifier, a slash and the file name. For
        // example, identifier "p7" and file "3.webp" give ".../assets/p7/3.webp".
        Glide.with(mContext)
                .load("http://stickers-api.example/wastickers_1/package/assets/" + packageListDto.getS_identifier() + "/"+sticker.getImage_file())
                .into(holder.ivStickersTrayIcon);

    }

    @Override
    public int getItemCount() {
        return stickerList.size();
    }
}
