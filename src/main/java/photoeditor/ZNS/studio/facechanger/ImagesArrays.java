/*
 * Holds, per sticker category, the array of drawable resource ids to offer, with two ids in every
 * category. The arrays are public, static and not final, so any code can read, replace or change
 * them.
 */
package photoeditor.ZNS.studio.facechanger;

/**
 * The sticker catalogue: the drawables of each category that ShownImage lists.
 * The art is missing: each drawable is a plain placeholder picture.
 */
public class ImagesArrays {
    /**
     * Order in each array is the order of the ids, starting at the first entry.
     */
    public static int[] beared_images = {R.drawable.beared_1, R.drawable.beared_2};
    public static int[] hair_images = {R.drawable.hair_1, R.drawable.hair_2};
    public static int[] mustache_images = {R.drawable.mustache_1, R.drawable.mustache_2};
    public static int[] caps_images = {R.drawable.caps_1, R.drawable.caps_2};
    public static int[] googles_images = {R.drawable.googles_1, R.drawable.googles_2};
    public static int[] mask_images = {R.drawable.mask_1, R.drawable.mask_2};
    public static int[] lip_images = {R.drawable.lip_1, R.drawable.lip_2};
    public static int[] funny_images = {R.drawable.funny_1, R.drawable.funny_2};
    public static int[] tatous_images = {R.drawable.tatous_1, R.drawable.tatous_2};
    public static int[] hat_images = {R.drawable.hat_1, R.drawable.hat_2};
    public static int[] tie_images = {R.drawable.tie_1, R.drawable.tie_2};
    public static int[] emoji_images = {R.drawable.emoji_1, R.drawable.emoji_2};
    public static int[] birthday_images = {R.drawable.birthday_1, R.drawable.birthday_2};
}
