// Stand-in for the app's Matisse fork (com.zhihu.matisse): not served; only the members this app calls.
package com.zhihu.matisse.internal.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.zhihu.matisse.internal.entity.Album;

import java.util.ArrayList;
import java.util.List;

/**
 * The album choice: the text view shows the chosen album; a click on it (or on the arrow) opens a
 * list of the albums at the anchor view, and picking one tells the listener.
 */
public class AlbumsSpinner {
    public interface OnAlbumSelectedListener {
        void onAlbumSelected(Album album);
    }

    private final ListPopupWindow mPopup;
    private final List<Album> mAlbums = new ArrayList<>();
    private final ArrayAdapter<String> mAdapter;
    private TextView mSelectedTextView;

    public AlbumsSpinner(Context context, OnAlbumSelectedListener listener) {
        mPopup = new ListPopupWindow(context);
        mAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        mPopup.setAdapter(mAdapter);
        mPopup.setModal(true);
        mPopup.setOnItemClickListener((parent, view, position, id) -> {
            select(position);
            mPopup.dismiss();
            listener.onAlbumSelected(mAlbums.get(position));
        });
    }

    public void setAlbums(List<Album> albums) {
        mAlbums.clear();
        mAlbums.addAll(albums);
        mAdapter.clear();
        for (Album album : albums) {
            mAdapter.add(album.displayName + " (" + album.count + ")");
        }
        if (!albums.isEmpty()) {
            select(0);
        }
    }

    private void select(int position) {
        if (mSelectedTextView != null) {
            mSelectedTextView.setText(mAlbums.get(position).displayName);
        }
    }

    public void setSelectedTextView(TextView textView, View arrowView) {
        mSelectedTextView = textView;
        View.OnClickListener open = v -> {
            if (mAdapter.getCount() > 0) {
                mPopup.show();
            }
        };
        textView.setOnClickListener(open);
        if (arrowView != null) {
            arrowView.setOnClickListener(open);
        }
    }

    public void setPopupAnchorView(View anchorView) {
        mPopup.setAnchorView(anchorView);
    }
}
