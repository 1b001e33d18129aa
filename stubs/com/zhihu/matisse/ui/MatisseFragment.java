// Stand-in for the app's Matisse fork (com.zhihu.matisse): not served; only the members this app calls.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.internal.ui.widget.AlbumsSpinner;
import com.zhihu.matisse.internal.ui.widget.CheckView;
import com.zhihu.matisse.internal.ui.widget.SquareFrameLayout;
import com.zhihu.matisse.internal.utils.PathUtils;
import com.zhihu.matisse.listener.IParentActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The picker grid: the images and videos of the device's media store (of the types the selection
 * spec allows), newest first, by album. A tap on an image checks or unchecks it, up to the maximum
 * (and, when types are exclusive, only one kind at a time); a tap on a video goes to the spec's
 * media listener when there is one. The host activity (IParentActivity) is given the album choice
 * and told the selection count.
 */
public class MatisseFragment extends Fragment implements AlbumsSpinner.OnAlbumSelectedListener {
    private final SelectionSpec mSpec = SelectionSpec.getInstance();
    private final List<Item> mAllItems = new ArrayList<>();
    private final Map<Item, String> mBuckets = new LinkedHashMap<>();
    private final List<Item> mShown = new ArrayList<>();
    private final List<Item> mSelected = new ArrayList<>();
    private Album mAlbum;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter = new GridAdapter();

    public static MatisseFragment newInstance() {
        return new MatisseFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView grid = new RecyclerView(inflater.getContext());
        grid.setLayoutManager(new GridLayoutManager(inflater.getContext(), mSpec.spanCount > 0 ? mSpec.spanCount : 4));
        grid.setAdapter(mAdapter);
        return grid;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        List<Album> albums = loadMedia();
        AlbumsSpinner spinner = new AlbumsSpinner(requireContext(), this);
        if (getActivity() instanceof IParentActivity) {
            ((IParentActivity) getActivity()).showAlbumsSpinnerDialog(spinner);
        }
        spinner.setAlbums(albums);
        onAlbumSelected(albums.get(0));
    }

    /** Reads the media store; returns the albums, "all" first. */
    private List<Album> loadMedia() {
        List<String> types = new ArrayList<>();
        StringBuilder selection = new StringBuilder();
        if (mSpec.mimeTypeSet != null) {
            for (MimeType type : mSpec.mimeTypeSet) {
                selection.append(selection.length() == 0 ? "" : ",").append('?');
                types.add(type.getMimeTypeName());
            }
        }
        String[] projection = {MediaStore.Files.FileColumns._ID, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE,
                MediaStore.MediaColumns.DURATION, MediaStore.MediaColumns.BUCKET_ID, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME};
        Map<String, Album> albums = new LinkedHashMap<>();
        Album all = new Album(Album.ALL, "All");
        albums.put(Album.ALL, all);
        // The query has no size > 0 condition, so empty media entries come into the grid here;
        // Matisse's own loaders leave out rows whose size is zero.
        try (Cursor cursor = requireContext().getContentResolver().query(MediaStore.Files.getContentUri("external"), projection,
                types.isEmpty() ? null : MediaStore.MediaColumns.MIME_TYPE + " IN (" + selection + ")",
                types.isEmpty() ? null : types.toArray(new String[0]), MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                Item item = new Item(cursor.getLong(0), cursor.getString(1), cursor.getLong(2), cursor.getLong(3));
                String bucketId = cursor.getString(4);
                Album album = albums.get(bucketId);
                if (album == null) {
                    album = new Album(bucketId, cursor.getString(5));
                    albums.put(bucketId, album);
                }
                album.count++;
                all.count++;
                mAllItems.add(item);
                mBuckets.put(item, bucketId);
            }
        }
        return new ArrayList<>(albums.values());
    }

    @Override
    public void onAlbumSelected(Album album) {
        mAlbum = album;
        mShown.clear();
        for (Item item : mAllItems) {
            if (Album.ALL.equals(album.id) || album.id.equals(mBuckets.get(item))) {
                mShown.add(item);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private void onItemClick(Item item, int position) {
        if (item.isVideo() && mSpec.onSelectMediaListener != null) {
            mSpec.onSelectMediaListener.onSelectVideo(requireActivity(), false, mAlbum, item, position);
            return;
        }
        if (mSelected.contains(item)) {
            mSelected.remove(item);
        } else {
            boolean otherKind = mSpec.mediaTypeExclusive && !mSelected.isEmpty() && mSelected.get(0).isVideo() != item.isVideo();
            // A refused tap is dropped silently here, whereas Matisse tells the user why an item
            // cannot be added, such as when the maximum is reached.
            if (otherKind || mSelected.size() >= maxSelectable()) {
                return;
            }
            mSelected.add(item);
        }
        mAdapter.notifyDataSetChanged();
        if (getActivity() instanceof IParentActivity) {
            ((IParentActivity) getActivity()).updateUiStatusBySelected(mSelected.size(), maxSelectable(), !mSelected.isEmpty());
        }
        if (mSpec.onSelectedListener != null) {
            Intent data = resultData();
            mSpec.onSelectedListener.onSelected(data.getParcelableArrayListExtra("extra_result_selection"),
                    data.getStringArrayListExtra("extra_result_selection_path"));
        }
    }

    private int maxSelectable() {
        return mSpec.maxSelectable > 0 ? mSpec.maxSelectable : 1;
    }

    /** The selection as the app reads it: content URIs, file paths, and the original flag. */
    Intent resultData() {
        ArrayList<Uri> uris = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        for (Item item : mSelected) {
            uris.add(item.getContentUri());
            paths.add(PathUtils.getPath(requireContext(), item.getContentUri()));
        }
        Intent data = new Intent();
        data.putParcelableArrayListExtra("extra_result_selection", uris);
        data.putStringArrayListExtra("extra_result_selection_path", paths);
        // The original flag is always false here; Matisse sends the user's choice of the
        // original-image option.
        data.putExtra("extra_result_original_enable", false);
        return data;
    }

    private class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            SquareFrameLayout cell = new SquareFrameLayout(parent.getContext());
            cell.setPadding(2, 2, 2, 2);
            ImageView image = new ImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(Color.LTGRAY);
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            CheckView check = new CheckView(parent.getContext());
            check.setCountable(mSpec.countable);
            cell.addView(check, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            TextView duration = new TextView(parent.getContext());
            duration.setTextColor(Color.WHITE);
            cell.addView(duration, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Item item = mShown.get(position);
            ViewGroup cell = (ViewGroup) holder.itemView;
            Glide.with(cell).load(item.getContentUri()).into((ImageView) cell.getChildAt(0));
            CheckView check = (CheckView) cell.getChildAt(1);
            int index = mSelected.indexOf(item);
            check.setChecked(index >= 0);
            check.setCheckedNum(index >= 0 ? index + 1 : CheckView.UNCHECKED);
            check.setVisibility(item.isVideo() && !mSpec.showVideoCheck ? View.GONE : View.VISIBLE);
            long seconds = item.duration / 1000;
            ((TextView) cell.getChildAt(2)).setText(item.isVideo() ? String.format(Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60) : "");
            cell.setOnClickListener(v -> onItemClick(item, holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return mShown.size();
        }
    }
}
