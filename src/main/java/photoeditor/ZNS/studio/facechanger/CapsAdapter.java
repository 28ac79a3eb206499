/*
 * Fills a RecyclerView with circular thumbnails built from a list of drawable resource ids and
 * forwards the id of a tapped thumbnail to a registered listener. The constructor takes the
 * context first and the list second. onBindViewHolder sets each row's image from the list entry at
 * its position. The click handler, installed once when the holder is created, reads the holder's
 * adapter position at tap time and looks the id up in the same list. Without a listener, taps are
 * ignored.
 */
package photoeditor.ZNS.studio.facechanger;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class CapsAdapter extends RecyclerView.Adapter<CapsAdapter.CapsViewHolder> {

    private ArrayList<Integer> caps_Urls = new ArrayList<>();
    private Context context;
    private CapsAdapter.onIemclicklistner listner;
    ImageView img;
    ShownImage shownImage;
    public void setOnitemClicklistner(CapsAdapter.onIemclicklistner listner){
        this.listner=listner;
    }
    public CapsAdapter(Context context,ArrayList<Integer> caps_Urls) {
        // Keeps the caller's list reference instead of the empty list created at declaration, so
        // the caller and adapter share one list.
        this.caps_Urls = caps_Urls;
        this.context = context;

        shownImage = new ShownImage();
    }

    @Override
    public CapsAdapter.CapsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.caps_list,parent, false);
        CapsViewHolder holder = new CapsViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(CapsViewHolder holder, int position) {
        // The stored Integer is unboxed and must be a drawable resource id for setImageResource to
        // succeed.
        holder.imageView.setImageResource(caps_Urls.get(position));

    }


    @Override
    public int getItemCount() {
        return caps_Urls.size();
    }
    public interface onIemclicklistner{
        public void onItemclick(int rid);

    }
    public class CapsViewHolder extends RecyclerView.ViewHolder {
        CircleImageView imageView;

        public CapsViewHolder(View itemView) {

            super(itemView);

            imageView = itemView.findViewById(R.id.capsfile);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listner != null) {
                        int pos = getAdapterPosition();
                        // The listener gets the drawable id shown in the tapped row, not its
                        // index.
                        listner.onItemclick(caps_Urls.get(pos));
                    }
                }
            });


        }

    }
}
