/*
 * Album activity on the shared mall base activity that overrides only the layout id.
 */
package com.sytera.gallery.album;

import com.allavio.mall.common.android.BaseMallActivity;

public class PetPhotoAlbumActivity  extends BaseMallActivity {

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
