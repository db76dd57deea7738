package com.brivinor.lol;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.brivinor.lol.adapters.StickerDetailsListAdaptor;
import com.brivinor.lol.models.PackageListDto;

public class StickerDetailsActivity extends AppCompatActivity {

    private RecyclerView recyclerView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sticker_details_screen);
        // StickerListAdaptor hands the tapped pack on as this extra.
        PackageListDto packageListDto = (PackageListDto) getIntent().getSerializableExtra("package_details");
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new StickerDetailsListAdaptor(this, packageListDto));
    }
}
