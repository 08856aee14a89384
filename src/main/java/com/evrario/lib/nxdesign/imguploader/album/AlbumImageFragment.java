package com.evrario.lib.nxdesign.imguploader.album;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.evrario.imguploader.R;

import java.util.HashMap;

public final class AlbumImageFragment extends androidx.fragment.app.Fragment {
    public static final com.evrario.lib.nxdesign.imguploader.album.AlbumImageFragment.Companion Companion = new Companion(null);

    // Kotlin callers cannot reach the Companion field; this forwards to it.
    public static AlbumImageFragment newInstance(AlbumImageThumbnailModel albumImageThumbnailModel, kotlin.jvm.functions.Function0<Unit> onItemClickListener) {
        return Companion.newInstance(albumImageThumbnailModel, onItemClickListener);
    }
    private kotlin.jvm.functions.Function0<Unit> onItemClickListener;
    private java.util.HashMap viewCache;

    public View findCachedViewById(int id){
        if (this.viewCache==null){
            viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view==null){
            View root = this.getView();
            if (root==null){
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id,view);
        }
        return view;
    }

    public final kotlin.jvm.functions.Function0<Unit> getOnItemClickListener() {
        return this.onItemClickListener;
    }

    public final void setOnItemClickListener(kotlin.jvm.functions.Function0<Unit> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void clearFindViewByIdCache() {
        java.util.HashMap cache = this.viewCache;
        if (cache!=null){
            cache.clear();
        }
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container,
            android.os.Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, ("inflater"));
        return inflater.inflate(R.layout.fragment_album_image, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, ("view"));
        Bundle arguments = getArguments();
        Object argument=null;
        if (arguments!=null){
            argument = arguments.get("image_model");
        }
        if (!(argument instanceof AlbumImageThumbnailModel)) {
            argument = null;
        }
        AlbumImageThumbnailModel imageBean = (com.evrario.lib.nxdesign.imguploader.album.AlbumImageThumbnailModel)argument;
        if (imageBean != null) {
            ((android.widget.ImageView)this.findCachedViewById(R.id.imageIv)).setOnClickListener((android.view.View.OnClickListener)(new android.view.View.OnClickListener() {
                @Override
                public final void onClick(android.view.View it) {
                    kotlin.jvm.functions.Function0<Unit> listener = AlbumImageFragment.this.getOnItemClickListener();
                    if (listener!=null){
                        listener.invoke();
                    }
                }
            }));
            com.bumptech.glide.Glide.with((Fragment)this).asBitmap().load(imageBean.getImageSource()).into((android.widget.ImageView)this.findCachedViewById(R.id.imageIv));
        }
    }

    public AlbumImageFragment() {
        super();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final com.evrario.lib.nxdesign.imguploader.album.AlbumImageFragment newInstance(
                com.evrario.lib.nxdesign.imguploader.album.AlbumImageThumbnailModel albumImageThumbnailModel,
                kotlin.jvm.functions.Function0<Unit> onItemClickListener) {
            Intrinsics.checkParameterIsNotNull(albumImageThumbnailModel, ("albumImageThumbnailModel"));
            com.evrario.lib.nxdesign.imguploader.album.AlbumImageFragment fragment = new com.evrario.lib.nxdesign.imguploader.album.AlbumImageFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("image_model", (java.io.Serializable)albumImageThumbnailModel);
            fragment.setArguments(bundle);
            fragment.setOnItemClickListener(onItemClickListener);
            return fragment;
        }
    }
}
