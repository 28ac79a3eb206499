/*
 * Shows a fixed int array of drawable resource ids as circular thumbnails and tells a listener
 * which id was tapped. The array and context come through the constructor, in that order.
 * getItemCount is the array length. onBindViewHolder indexes the array by row position, and the
 * click handler indexes it again by the holder's position when tapped. Clicks are dropped while no
 * listener is registered.
 */
package photoeditor.ZNS.studio.facechanger;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class HairAdapter extends RecyclerView.Adapter<HairAdapter.HairViewHolder> {

    private static final String TAG = "RecyclerViewAdapter";
    private int[] arrayhere ;
    private Context context;
    private onItemclicklistner listner;
    ShownImage shownImage;
    public void setonitemclicklistner(onItemclicklistner listner){
        this.listner=listner;
    }
    ImageView img;
    public HairAdapter( Context context,int[] arrayhere) {
        // The array reference is kept, not copied, so writing into it changes what later binds
        // show.
        this.arrayhere = arrayhere;
        this.context = context;
        shownImage = new ShownImage();
    }

    @Override
    public HairViewHolder onCreateViewHolder( ViewGroup parent, int i) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hair_list,parent, false);
        HairViewHolder holder = new HairViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(HairViewHolder hairViewHolder, int i) {
        // Each array element is used directly as a drawable resource id.
        hairViewHolder.imageView.setImageResource(arrayhere[i]);

    }

    @Override
    public int getItemCount() {

        return arrayhere.length;
    }
    public interface onItemclicklistner{
    public void onitemclick(int rid);

    }

    public class HairViewHolder extends RecyclerView.ViewHolder{
        CircleImageView imageView;

        public HairViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imagefile);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listner!=null){
                        // Reads the holder's position at tap time, so one handler set in the
                        // constructor serves every item the holder is recycled for.
                        listner.onitemclick(arrayhere[getPosition()]);
                    }
                }
            });
        }
    }
}
