/*
 * Presents drawable resource ids as circular images in a RecyclerView and passes the tapped
 * image's id to a listener. Unlike the other adapters here, its constructor takes the list first
 * and the context second. The row view is inflated from the stored context with no parent. Binding
 * sets each row's image from the list, and a tap resolves the holder's current adapter position
 * back to the list entry before calling onItemclick.
 */
package photoeditor.ZNS.studio.facechanger;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class GoggleAdapter extends RecyclerView.Adapter<GoggleAdapter.GoggleViewHolder> {
    private ArrayList<Integer> goggle_Urls = new ArrayList<>();
    private Context context;
    private GoggleAdapter.onItemclicklistner listner;
    public void setOnitemclicklistner(GoggleAdapter.onItemclicklistner listner){
        this.listner=listner;
    }
    ShownImage shownImage;
    public GoggleAdapter(ArrayList<Integer> goggle_Urls, Context context) {
        // Stores the caller's list itself, so both share later changes.
        this.goggle_Urls = goggle_Urls;
        this.context = context;

        shownImage = new ShownImage();
    }

    @Override
    public GoggleAdapter.GoggleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Because no parent is given, the inflater does not apply the layout attributes on the
        // row's root element, and the RecyclerView's layout manager supplies the row's layout
        // params.
        View view = View.inflate(context, R.layout.goggles_list,null);
        GoggleViewHolder holder = new GoggleViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(GoggleViewHolder holder, int position) {
        holder.imageView.setImageResource(goggle_Urls.get(position));

    }


    @Override
    public int getItemCount() {
        return goggle_Urls.size();
    }
    public interface onItemclicklistner{
        public void onItemclick(int rid);

    }

    public class GoggleViewHolder extends RecyclerView.ViewHolder {
        CircleImageView imageView;

        public GoggleViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.gogglesfile);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listner != null) {
                        int pos = getAdapterPosition();
                        // Looks up the id at the position current when tapped, which stays correct
                        // after items shift, because the handler is bound once per holder.
                        listner.onItemclick(goggle_Urls.get(pos));
                    }

                }
            });
        }
    }
}
