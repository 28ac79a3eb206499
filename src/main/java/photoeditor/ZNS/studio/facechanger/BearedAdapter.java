/*
 * Shows a list of drawable resource ids as round thumbnails in a RecyclerView and reports which
 * one the user tapped. The caller passes the id list to the constructor and registers a listener
 * with setonitemclicklistner. Each bound row displays the id at its position. A tap looks the id
 * up again using the holder's current adapter position and hands it to the listener, and taps made
 * before any listener is set do nothing.
 */
package photoeditor.ZNS.studio.facechanger;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class BearedAdapter extends RecyclerView.Adapter<BearedAdapter.BearedViewHolder> {

    /**
     * The constructor replaces this with the caller's own list reference, so later edits to that
     * list become visible once the RecyclerView is told about them.
     */
    private ArrayList<Integer> beared_Urls = new ArrayList<>();
    private Context context;
    private BearedAdapter.onItemclicklistner listner;
    public void setonitemclicklistner(BearedAdapter.onItemclicklistner listner){
        this.listner=listner;
    }
    ShownImage shownImage;
    public BearedAdapter(Context context,ArrayList<Integer> beared_Urls) {
        this.beared_Urls = beared_Urls;
        this.context = context;

        shownImage = new ShownImage();
    }

    @Override
    public BearedAdapter.BearedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.beared_list,parent, false);
        BearedViewHolder holder = new BearedViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(BearedViewHolder holder, int position) {
        // Each entry must be a valid drawable resource id, because it goes straight into
        // setImageResource.
        holder.imageView.setImageResource(beared_Urls.get(position));

    }


    @Override
    public int getItemCount() {
        return beared_Urls.size();
    }
    public interface onItemclicklistner{
        public void onitemclick(int rid);

    }
    public class BearedViewHolder extends RecyclerView.ViewHolder {
        CircleImageView imageView;

        public BearedViewHolder(View itemView) {

            super(itemView);

            imageView = itemView.findViewById(R.id.bearedfile);
            // The click handler is attached once per holder rather than per bind, so it reads the
            // position at tap time instead of capturing it.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listner != null) {
                        int pos = getAdapterPosition();
                        // Passes the resource id rather than the index, so the listener receives
                        // the same value the row displays.
                        listner.onitemclick(beared_Urls.get(pos));
                    }
                }
            });


        }

    }
}
