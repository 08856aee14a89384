package com.evrario.lib.nxdesign.imguploader.album;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import b.Unit;
import b.f.b.DefaultConstructorMarker;
import b.f.b.Intrinsics;

import com.evrario.imguploader.R;

import java.util.HashMap;

@b.Metadata(a = {1, 1, 13}, b = "\u00002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\0 \u00142\u00020\u0001:\u0001\u0014B\u0005\u00a2\u0006\u0002\u0010\u0002J&\u0010\n\u001a\u0004\u0018\u00010\u000b2\u0006\u0010\f\u001a\u00020\r2\b\u0010\u000e\u001a\u0004\u0018\u00010\u000f2\b\u0010\u0010\u001a\u0004\u0018\u00010\u0011H\u0016J\u001a\u0010\u0012\u001a\u00020\u00052\u0006\u0010\u0013\u001a\u00020\u000b2\b\u0010\u0010\u001a\u0004\u0018\u00010\u0011H\u0016R\"\u0010\u0003\u001a\n\u0012\u0004\u0012\u00020\u0005\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0006\u0010\u0007\"\u0004\b\b\u0010\t\u00a8\u0006\u0015", c = {"Lcom/evrario/lib/nxdesign/imguploader/album/AlbumImageFragment;", "Landroidx/fragment/app/Fragment;", "()V", "onItemClickListener", "Lkotlin/Function0;", "", "getOnItemClickListener", "()Lkotlin/jvm/functions/Function0;", "setOnItemClickListener", "(Lkotlin/jvm/functions/Function0;)V", "onCreateView", "Landroid/view/View;", "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;", "savedInstanceState", "Landroid/os/Bundle;", "onViewCreated", "view", "Companion", "lib-imguploader_release"})
public final class AlbumImageFragment extends androidx.fragment.app.Fragment {
    public static final com.evrario.lib.nxdesign.imguploader.album.AlbumImageFragment.Companion Companion = new Companion(null);
    private b.f.a.Function0<Unit> onItemClickListener;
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

    public final b.f.a.Function0<Unit> getOnItemClickListener() {
        return this.onItemClickListener;
    }

    public final void setOnItemClickListener(b.f.a.Function0<Unit> onItemClickListener) {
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
        Intrinsics.c(inflater, ("inflater"));
        return inflater.inflate(R.layout.fragment_album_image, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        Intrinsics.c(view, ("view"));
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
                    b.f.a.Function0<Unit> listener = AlbumImageFragment.this.getOnItemClickListener();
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

    @b.Metadata(a = {1, 1, 13}, b = "\0\"\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J \u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0010\b\u0002\u0010\u0007\u001a\n\u0012\u0004\u0012\u00020\t\u0018\u00010\b\u00a8\u0006\n", c = {"Lcom/evrario/lib/nxdesign/imguploader/album/AlbumImageFragment$Companion;", "", "()V", "newInstance", "Lcom/evrario/lib/nxdesign/imguploader/album/AlbumImageFragment;", "albumImageThumbnailModel", "Lcom/evrario/lib/nxdesign/imguploader/album/AlbumImageThumbnailModel;", "onItemClickListener", "Lkotlin/Function0;", "", "lib-imguploader_release"})
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final com.evrario.lib.nxdesign.imguploader.album.AlbumImageFragment newInstance(
                com.evrario.lib.nxdesign.imguploader.album.AlbumImageThumbnailModel albumImageThumbnailModel,
                b.f.a.Function0<Unit> onItemClickListener) {
            Intrinsics.c(albumImageThumbnailModel, ("albumImageThumbnailModel"));
            com.evrario.lib.nxdesign.imguploader.album.AlbumImageFragment fragment = new com.evrario.lib.nxdesign.imguploader.album.AlbumImageFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("image_model", (java.io.Serializable)albumImageThumbnailModel);
            fragment.setArguments(bundle);
            fragment.setOnItemClickListener(onItemClickListener);
            return fragment;
        }
    }
}
