/*
 * Lists drawable resource ids as circular thumbnails in a RecyclerView and notifies a listener
 * with the id of the thumbnail tapped. The constructor takes the list and then the context. Each
 * row is inflated without a parent and shows the list entry at its position. A single click
 * handler per holder maps the holder's current adapter position back to the list and calls
 * onitemclick, and it does nothing while no listener is set.
 */
package photoeditor.ZNS.studio.facechanger;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class MustacheAdapter extends RecyclerView.Adapter<MustacheAdapter.MustacheViewHolder> {

    private ArrayList<Integer> mustache_Urls= new ArrayList<>();
    private Context context;
    private  onItemclicklistner listner;
    ShownImage shownImage;
    public void setonitemclicklistner(onItemclicklistner listner){
        this.listner=listner;
    }
    public MustacheAdapter(ArrayList<Integer> mustache_Urls, Context context) {
        // Holds on to the caller's list, so the caller and adapter see the same contents.
        this.mustache_Urls = mustache_Urls;
        this.context = context;

        shownImage = new ShownImage();
    }


    @Override
    public MustacheViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // With a null root and attach false, the inflater ignores the layout attributes on the
        // row's root element, and the RecyclerView's layout manager assigns the row default layout
        // params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mustache_list,null,false);
        MustacheViewHolder holder = new MustacheViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MustacheViewHolder holder, int position) {
        // The entry is unboxed to an int and used as a drawable resource id.
        holder.imageView.setImageResource(mustache_Urls.get(position));

    }

    @Override
    public int getItemCount() {
        return mustache_Urls.size();
    }

    public interface onItemclicklistner {
        void onitemclick(int rid);
    }

    public class MustacheViewHolder extends RecyclerView.ViewHolder{
        CircleImageView imageView;
        public MustacheViewHolder(View itemView) {

            super(itemView);
            imageView = itemView.findViewById(R.id.mustachefile);
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if(listner!=null){
                        // Position is read when the tap happens, so the handler stays correct as
                        // the holder is rebound to other items.
                        int pos=getAdapterPosition();
                        listner.onitemclick(mustache_Urls.get(pos));
                    }

                }
            });
        }



    }
}
