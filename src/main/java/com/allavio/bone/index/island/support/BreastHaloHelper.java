/*
 * Sets one of five challenge-success halo drawables on an ImageView by level; a null context or
 * view does nothing.
 */
package com.allavio.bone.index.island.support;

import android.content.Context;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.allavio.bone.index.R;

public class BreastHaloHelper {

    private static final int[] BREAST_BOTTOM_HALO_RES = new int[]{
            R.drawable.index_map_challenge_succeed_anim_bg_1,
            R.drawable.index_map_challenge_succeed_anim_bg_2,
            R.drawable.index_map_challenge_succeed_anim_bg_3,
            R.drawable.index_map_challenge_succeed_anim_bg_4,
            R.drawable.index_map_challenge_succeed_anim_bg_5,
    };

    public static void setHaloRes(Context context, ImageView halo, int level){
        if(context == null || halo == null){
            return;
        }
        // The level is clamped to index 0..4: level 3 uses the third image, level 0 or below the
        // first, level 7 the fifth.
        halo.setImageDrawable(ContextCompat.getDrawable(context, BREAST_BOTTOM_HALO_RES[Math.min(Math.max(level-1, 0), 4)]));
    }

}
