/*
 * Lists sticker packs as dashboard cards. Each card shows the pack's title, an author line, a tray
 * icon and up to five preview stickers. A tick or a plus mark comes from looking up the pack's
 * stored identifier in DBHelper and passing it to WhitelistCheck. Tapping a card opens
 * StickerDetailsActivity with the pack passed as a Serializable extra. Because RecyclerView reuses
 * rows, every bind resets the mark and the previews before it fills them again.
 */
package com.brivinor.lol.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brivinor.lol.R;
import com.brivinor.lol.StickerDetailsActivity;
import com.brivinor.lol.WhitelistCheck;
import com.brivinor.lol.models.PackageListDto;
import com.brivinor.lol.utils.DBHelper;

import java.util.List;

public class StickerListAdaptor extends RecyclerView.Adapter<StickerListAdaptor.MyViewHolder> {

    private Context mContext;
    private List<PackageListDto> stickerList;
    /**
     * Assigned a new DBHelper on every onBindViewHolder call, never in the constructor, so it is
     * null until the first row binds.
     */
    private DBHelper dbHelper;


    /**
     * Looks up the card's views once per inflated row so that binds reuse them instead of
     * searching the layout again. The five preview views are filled by position in
     * onBindViewHolder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvStickersTitle, tvStickersAuthorName,tvADDTick;
        public ImageView ivStickersTrayIcon, ivStickers1,ivStickers2, ivStickers3,ivStickers4,ivStickers5;
        public RelativeLayout ShowDetail;

        public MyViewHolder(View view) {
            super(view);
            tvStickersTitle = view.findViewById(R.id.tvStickersTitle);
            tvStickersAuthorName = view.findViewById(R.id.tvStickersAuthorName);
            ivStickersTrayIcon = view.findViewById(R.id.ivStickersTrayIcon);
            ivStickers1 = view.findViewById(R.id.ivStickers1);
            ivStickers2 = view.findViewById(R.id.ivStickers2);
            ivStickers3 = view.findViewById(R.id.ivStickers3);
            ivStickers4 = view.findViewById(R.id.ivStickers4);
            ivStickers5 = view.findViewById(R.id.ivStickers5);
            ShowDetail = view.findViewById(R.id.ShowDetail);
            tvADDTick  = view.findViewById(R.id.tvADDTick);
        }
    }


    public StickerListAdaptor(Context mContext, List<PackageListDto> stickerList) {
        this.mContext = mContext;
        this.stickerList = stickerList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dashboard_card_view, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final PackageListDto packageListDto = stickerList.get(position);
        holder.tvStickersTitle.setText(packageListDto.getS_pack());
        // The author line joins the publisher, the declared sticker count and the size text. For
        // example, publisher "Pub", 12 and "1.4 MB" give "Pub - (12 Stickers) 1.4 MB".
        holder.tvStickersAuthorName.setText(packageListDto.getS_publisher() + " - (" + packageListDto.getTotal_stickers() + " Stickers) "+packageListDto.getTotal_size());

        dbHelper = new DBHelper(mContext);

        // The whitelist check uses the identifier stored locally under the pack's numeric id, not
        // the s_identifier field that the image URLs use.
        String sidentifier = dbHelper.getIdentifier(packageListDto.getS_id());
        Log.d("sidentifier",sidentifier);
        boolean result = WhitelistCheck.isWhitelisted(mContext,sidentifier);
        // Both branches set the colour and the text, so a recycled row never keeps the mark of the
        // pack it showed before.
        if(result){
            holder.tvADDTick.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            holder.tvADDTick.setText("\u2713");
        }else{
            holder.tvADDTick.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            holder.tvADDTick.setText("+");
        }

        // A new listener is attached on every bind and captures this position's pack. Because
        // PackageListDto is Serializable, the whole pack, including its nested image lists,
        // travels in the "package_details" extra.
        holder.ShowDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, StickerDetailsActivity.class);
                intent.putExtra("package_details", packageListDto);
                mContext.startActivity(intent);
            }
        });

        // Only the first entry of the pack's tray icon list is shown as the tray icon.
        Glide.with(mContext)
                .load("http://stickers-api.example/wastickers_1/package/assets/" + packageListDto.getS_identifier() + "/"+packageListDto.getS_tray_icons().get(0).getImage_file())
                .into(holder.ivStickersTrayIcon);

        // Clears the previews that a recycled row still shows from its previous pack.
        for (ImageView ivStickers : new ImageView[]{holder.ivStickers1, holder.ivStickers2, holder.ivStickers3, holder.ivStickers4, holder.ivStickers5}) {
            Glide.with(mContext).clear(ivStickers);
        }
        // Indices 0 to 4 map in order to the five preview views, and any later images are skipped.
        // For example, a pack with 3 images fills ivStickers1 to ivStickers3, and ivStickers4 and
        // ivStickers5 stay empty after the clear above.
        for (int j = 0; j < packageListDto.getS_sticker_images().size(); j++) {
            if(j == 0){
                Glide.with(mContext)
                        .load("http://stickers-api.example/wastickers_1/package/assets/" + packageListDto.getS_identifier() + "/"+packageListDto.getS_sticker_images().get(j).getImage_file())
                        .into(holder.ivStickers1);
            }else if(j == 1){
                Glide.with(mContext)
                        .load("http://stickers-api.example/wastickers_1/package/assets/" + packageListDto.getS_identifier() + "/"+packageListDto.getS_sticker_images().get(j).getImage_file())
                        .into(holder.ivStickers2);
            }else if(j == 2){
                Glide.with(mContext)
                        .load("http://stickers-api.example/wastickers_1/package/assets/" + packageListDto.getS_identifier() + "/"+packageListDto.getS_sticker_images().get(j).getImage_file())
                        .into(holder.ivStickers3);
            }else if(j == 3){
                Glide.with(mContext)
                        .load("http://stickers-api.example/wastickers_1/package/assets/" + packageListDto.getS_identifier() + "/"+packageListDto.getS_sticker_images().get(j).getImage_file())
                        .into(holder.ivStickers4);
            }else if(j == 4){
                Glide.with(mContext)
                        .load("http://stickers-api.example/wastickers_1/package/assets/" + packageListDto.getS_identifier() + "/"+packageListDto.getS_sticker_images().get(j).getImage_file())
                        .into(holder.ivStickers5);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One card for each pack in the list that was passed to the constructor.
        return stickerList.size();
    }
}
