/*
 * Binds stadium rows with name, city and a picture loaded by Glide, and opens
 * StadiumDetailsActivity when the details label is tapped. The flag given at construction selects
 * the image folder and is passed on to the details screen together with the whole Stadium object.
 */
package com.fentario.fifa2022.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fentario.fifa2022.R;
import com.fentario.fifa2022.activities.StadiumDetailsActivity;
import com.fentario.fifa2022.models.Stadium;

import java.util.List;

public class StadiumListAdapter extends RecyclerView.Adapter<StadiumListAdapter.MyViewHolder> {

    Context context;
    List<Stadium> stadiumList;
    /**
     * Compared case-insensitively with "fac" and "women"; any other value uses the default stadium
     * image folder.
     */
    String flag;

    public StadiumListAdapter(Context context, List<Stadium> stadiumList, String flag) {
        this.context = context;
        this.stadiumList = stadiumList;
        this.flag = flag;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_stadium_list_view_row,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        final Stadium stadium = stadiumList.get(position);

        holder.tv_stadium_name.setText(stadium.getName());
        holder.tv_city_name.setText(stadium.getCity());

        // The listener is replaced on each bind and captures this row's Stadium; putting it into
        // the Intent as an extra requires Stadium to be Serializable or Parcelable.
        holder.tv_action_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, StadiumDetailsActivity.class);
                intent.putExtra("Stadium",stadium);
                intent.putExtra("Flag",flag);
                v.getContext().startActivity(intent);
            }
        });

        String img_url;
        // For example, flag "women" loads from the women_stadium path, "fac" from fac_stadium, and
        // "fifa" or any other value from stadium; the image name is appended unchanged, with no
        // extension added.
        if (flag.equalsIgnoreCase("fac")){
            img_url = "http://sportsdata.example/fifa2022/uploads/fac_stadium/" + stadium.getImage();
        }else if (flag.equalsIgnoreCase("women")){
            img_url = "http://sportsdata.example/fifa2022/uploads/women_stadium/" + stadium.getImage();
        }else {
            img_url = "http://sportsdata.example/fifa2022/uploads/stadium/" + stadium.getImage();
        }
        Log.e("ImageUrl",img_url);

        // Disk caching of all image variants lets a rebound row reuse the stored picture.
        Glide.with(context)
                .load(img_url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.iv_stadium);


    }

    @Override
    public int getItemCount() {
        return stadiumList.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder{

        ImageView iv_stadium;
        TextView tv_stadium_name,tv_city_name,tv_action_details;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            iv_stadium = itemView.findViewById(R.id.iv_stadium);
            tv_stadium_name = itemView.findViewById(R.id.tv_stadium_name);
            tv_city_name = itemView.findViewById(R.id.tv_city_name);
            tv_action_details = itemView.findViewById(R.id.tv_action_details);
        }
    }
}
